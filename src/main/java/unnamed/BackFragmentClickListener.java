/*
 * Click handler that asks NavigateFragments to step back from the given SettingsRepairFragment;
 * the clicked view itself is ignored.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SettingsRepairFragment;

public class BackFragmentClickListener implements View.OnClickListener
{
	
	final SettingsRepairFragment fragment;
	
	public BackFragmentClickListener(final SettingsRepairFragment fragment)
	{
		super();
		this.fragment = fragment;
		return;
	}

	@Override
	public void onClick(View view) 
	{
		NavigateFragments.onBackFragment(fragment);
		
		return;
	}

}
