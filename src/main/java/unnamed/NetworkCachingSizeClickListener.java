/*
 * Item-click handler for the network caching size list: the clicked child's index becomes a
 * NetworkCachingSize, which is saved through CameraManager with the activity; the fragment is
 * redrawn and a success result is shown under the current item's name.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.SettingsFragmentNextItem;

public class NetworkCachingSizeClickListener implements AdapterView.OnItemClickListener
{
	
	final SettingsFragmentNextItem fragment;
	final FragmentActivity activity;
	final SettingsManager.Item item;
	
	public NetworkCachingSizeClickListener(final SettingsFragmentNextItem fragment, final SettingsManager.Item item, final FragmentActivity activity)
	{
		super();
		this.fragment = fragment;
		this.activity = activity;
		this.item = item;
		return;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Clicks past the end of item's children do nothing, with no save and no result message.
		if(position < item.items.size())
		{
            CameraManager.NetworkCachingSize setting = CameraManager.NetworkCachingSize.valueOfIndex(item.items.get(position).index);
        	CameraManager.getInstance().setNetworkCachingSize(activity, setting);
            
            fragment.updateViews(fragment.getView());
        	
        	// true is passed unconditionally once the save call has run; the label is the name of
        	// the fragment's current item.
        	CameraManager.getInstance().showSettingResult(true, SettingsFragmentNextItem.getCurrentItem(fragment).name);
        }
		
		return;
	}

}
