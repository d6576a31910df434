/*
 * Touch handler for a repair-screen tab: on finger down it stores 0 as the fragment's selected tab
 * and has SettingsRepairFragment apply that selection to the stored view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.SettingsRepairFragment;

public class ModeZeroTouchListener implements View.OnTouchListener
{
	
	final SettingsRepairFragment fragment;
	final View view;
	
	public ModeZeroTouchListener(final SettingsRepairFragment fragment, final View view)
	{
		super();
		this.fragment = fragment;
		this.view = view;
		return;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			fragment.selectedTab = 0;
			SettingsRepairFragment.applyTabSelection(fragment, view);
		}
		
		// Returning false leaves the event to the view's normal handling.
		return false;
	}

}
