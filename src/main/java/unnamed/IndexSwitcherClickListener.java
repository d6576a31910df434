/*
 * Item-click handler for a list of switch entries: the clicked position picks a child of
 * secondItem, that child's index is matched against the IndexSwitcherSubItem values, and the
 * matching switch stored under firstItem in SettingsManager is flipped and saved through the
 * activity. The fragment's views are then redrawn.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.SettingsFragmentNextItem;

public class IndexSwitcherClickListener implements AdapterView.OnItemClickListener
{
	
	 final SettingsManager.Item firstItem;
	 final SettingsManager.Item secondItem;
	 final FragmentActivity activity;
	 final SettingsFragmentNextItem fragment;
	
	public IndexSwitcherClickListener(final SettingsFragmentNextItem fragment, final SettingsManager.Item firstItem, 
			final SettingsManager.Item secondItem, final FragmentActivity activity)
	{
		super();
		this.fragment = fragment;
		this.firstItem = firstItem;
		this.secondItem = secondItem;
		this.activity = activity;
		return;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Both items are required; with either null the click changes nothing and no redraw
		// happens.
		if((firstItem != null) && (secondItem != null))
		{
			// Positions past the end of secondItem's children skip the toggle but still reach the
			// redraw below.
			if(position < secondItem.items.size())
			{
				final SettingsManager.Item subItem = secondItem.items.get(position);
			
				for(SettingsManager.Item.IndexSwitcherSubItem itemSub : SettingsManager.Item.IndexSwitcherSubItem.values())
                {
                	// Example: a child with index 3 flips each constant whose getValue() is 3;
                	// with no match nothing is saved.
                	if(itemSub.getValue() == subItem.index)
                	{
                		boolean isSwitcherOn = SettingsManager.getInstance().isSettingContentSubItemOn(
                				firstItem, itemSub);
                		SettingsManager.getInstance().setSettingContentSubItemOn(activity, firstItem, 
                				itemSub, !isSwitcherOn);
                		
                		fragment.updateViews(fragment.getView());
                	}
                }
			}
			
			fragment.updateViews(fragment.getView());
		}
		
		return;
	}

}
