/*
 * Item-click handler for the distance unit list: it saves the choice in SettingsManager through
 * the activity and redraws the fragment's views.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.SettingsFragmentNextItem;

public class MetersUnitClickListener implements AdapterView.OnItemClickListener
{
	
	final SettingsFragmentNextItem fragment;
	final FragmentActivity activity;
	
	public MetersUnitClickListener(final SettingsFragmentNextItem fragment, final FragmentActivity activity)
	{
		super();
		this.fragment = fragment;
		this.activity = activity;
		return;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Only position 1 selects meters; position 0 and any other position store false.
		SettingsManager.getInstance().setMetersUnit(activity, (position == 1));
    	fragment.updateViews(fragment.getView());
		return;
	}

}
