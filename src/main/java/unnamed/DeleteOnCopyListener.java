/*
 * Copy listener that ignores every event except the end of a copy, when it deletes the first file
 * passed to onCopyStop; onCopyError returns false for every error.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import oc.file.CopyFileListener;

public class DeleteOnCopyListener
	implements CopyFileListener
{
	public void onCopyFolderIntoFile(File file, File file2)
	{
	}

	public void onCopyStart(File file, File file2)
	{
	}

	public boolean onCopyError(File file, File file2, IOException ioexception)
	{
		return false;
	}

	public void onSourceNotExists(File file)
	{
	}

	public void onCopy(File file, File file2, int i)
	{
	}

	public void onCopyStop(File file, File file2)
	{
		file.delete();
	}
}
