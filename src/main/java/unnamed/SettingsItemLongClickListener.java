/*
 * Long-click handler for the settings list that performs no action of its own; it only decides
 * whether the long press is consumed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.SettingsFragmentNextItem;

public class SettingsItemLongClickListener implements AdapterView.OnItemLongClickListener 
{
	
	final SettingsFragmentNextItem fragment;
	
	public SettingsItemLongClickListener(final SettingsFragmentNextItem fragment)
	{
		super();
		this.fragment = fragment;
		return;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		boolean isLongClick = false;
		
		final SettingsManager.Item item = (SettingsManager.Item)parent.getAdapter().getItem(position);
		// True for every real row, consuming the press; false for the adapter's next-item
		// placeholder, letting the event pass on.
		if(SettingsFragmentNextItem.getNextItem(fragment) != item)
		{
			isLongClick = true;
		}
		
		return isLongClick;
	}

}
