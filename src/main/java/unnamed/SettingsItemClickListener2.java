/*
 * Item-click handler for the settings list: a real row either opens its next settings level
 * through NavigateFragments or, when it has none, passes the click on to the fragment's
 * itemClickListener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SettingsFragmentNextItem;

public class SettingsItemClickListener2 implements AdapterView.OnItemClickListener
{
	
	final SettingsFragmentNextItem fragment;
	
	public SettingsItemClickListener2(final SettingsFragmentNextItem fragment)
	{
		super();
		this.fragment = fragment;
		return;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		final SettingsManager.Item item = (SettingsManager.Item)parent.getAdapter().getItem(position);
		// The placeholder the adapter returns past the end is the next item itself, so a reference
		// check is enough to ignore it.
		if(SettingsFragmentNextItem.getNextItem(fragment) != item)
		{
		
			if(item.hasNext())
			{
				NavigateFragments.gotoSettingsNextItem(fragment, item.nextItem, item, null);
			}
			else
			{
				if(fragment.itemClickListener != null)
				{
					fragment.itemClickListener.onItemClick(parent, view, position, id);
				}
			}
		}
		
		return;
	}

}
