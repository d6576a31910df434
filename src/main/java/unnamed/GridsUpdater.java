/*
 * Runnable that asks the fragment to refresh its grids, using the root view it has at the moment
 * run executes.
 */
package unnamed;

import com.talsavia.apps.pno.ui.SettingsFragmentNextItem;

public class GridsUpdater implements Runnable
{
	
    final SettingsFragmentNextItem fragment;
	
	public GridsUpdater(final SettingsFragmentNextItem fragment)
	{
		super();
		this.fragment = fragment;
		return;
	}
	
	@Override
	public void run() 
	{
		fragment.notifyGridsUpdate(fragment.getView());
		return;
	}

}
