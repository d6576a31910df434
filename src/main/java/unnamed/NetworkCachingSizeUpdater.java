/*
 * Runnable that reads the saved network caching size through CameraManager and marks the matching
 * child of item as checked, clearing the rest, then refreshes the fragment's grids.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.SettingsFragmentNextItem;

public class NetworkCachingSizeUpdater implements Runnable
{

	 final FragmentActivity activity;
	 final SettingsManager.Item item;
	 final SettingsFragmentNextItem fragment;
	
	public NetworkCachingSizeUpdater(final SettingsFragmentNextItem fragment, final FragmentActivity activity, final SettingsManager.Item item)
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
		CameraManager.NetworkCachingSize setting = CameraManager.getInstance().getNetworkCachingSize(activity);
        // With no saved setting the check marks and grids are left untouched.
        if(setting != null)
        {
            for(int index = 0; index < item.items.size(); index++)
            {
                SettingsManager.Item subItem = item.items.get(index);
                // Example: a saved setting with index 2 checks only children whose index is 2; if
                // none match, every child ends up unchecked.
                if(subItem.index == setting.getIndex())
                {
                    subItem.isChecker = true;
                }
                else
                {
                    subItem.isChecker = false;
                }
            }
            
            fragment.notifyGridsUpdate(fragment.getView());
        }

		return;
	}
 
}
