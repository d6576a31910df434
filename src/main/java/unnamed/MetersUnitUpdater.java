/*
 * Runnable that marks the child of item matching the saved meters setting as checked, clearing all
 * others, then refreshes the fragment's grids.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.SettingsFragmentNextItem;

public class MetersUnitUpdater implements Runnable
{

	 final FragmentActivity activity;
	 final SettingsManager.Item item;
	 final SettingsFragmentNextItem fragment;
	
	public MetersUnitUpdater(final SettingsFragmentNextItem fragment, final FragmentActivity activity, final SettingsManager.Item item)
	{
		super();
		this.fragment = fragment;
		this.activity = activity;
		this.item = item;
		return;
	}
	
	@Override
	public void run() 
	{
		boolean isMetersUnit = SettingsManager.getInstance().isMetersUnit(activity);
		// All check marks are cleared first so at most one child ends up checked.
		for(SettingsManager.Item subItem : item.items)
        {
            subItem.isChecker = false;
        }
		
		// The loop only acts at the target index, 1 for meters or 0 otherwise, then breaks; if
		// item has too few children none is checked but the grids still refresh.
		for(int index = 0; index < 5; index++)
        {
			if(index == (isMetersUnit ? 1 : 0))
			{
				if(index < item.items.size())
				{
					
					final SettingsManager.Item subItem = item.items.get(index);
					subItem.isChecker = true;
				}
				
				fragment.notifyGridsUpdate(fragment.getView());
				break;
			}
        }
		
		return;
	}

}
