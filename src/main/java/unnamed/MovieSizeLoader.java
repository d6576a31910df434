/*
 * Runnable that requests the current movie live size from CameraManager; the answer goes to
 * MovieSizeUpdateCallback, which reads this object's item and fragment to mark the matching child
 * and refresh the grids.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.SettingsFragmentNextItem;

public class MovieSizeLoader implements Runnable
{

	 final SettingsManager.Item item;
	 final SettingsFragmentNextItem fragment;
	
	public MovieSizeLoader(final SettingsFragmentNextItem fragment, 
			final SettingsManager.Item item)
	{
		super();
		this.fragment = fragment;
		this.item = item;
		return;
	}
	
	@Override
	public void run() 
	{
		CameraManager.getInstance().getMovieLiveSize(new MovieSizeUpdateCallback(this));
		return;
	}

}
