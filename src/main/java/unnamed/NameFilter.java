/*
 * File filter that rejects files whose name exactly equals one of the given names and accepts all
 * others.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public class NameFilter
	implements FileFilter
{
	private final String[] names;

	public NameFilter(String[] names)
	{
		this.names = names;
	}

	public boolean accept(File file)
	{
		for (String name : names)
		{
			if (file.getName().equals(name))
				return false;
		}
		return true;
	}
}
