/*
 * Click handler that works like the system back key for the screen hosting a
 * SettingsFragmentNextItem.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.SettingsFragmentNextItem;

public class BackClickListener4 implements View.OnClickListener
{
	
	final SettingsFragmentNextItem fragment;
	
	public BackClickListener4(final SettingsFragmentNextItem fragment)
	{
		super();
		this.fragment = fragment;
		return;
	}

	@Override
	public void onClick(View view) 
	{
		final FragmentActivity activity = fragment.getActivity();
		
		// getActivity() is null once the fragment is detached, so a click arriving then does
		// nothing.
		if(activity != null)
		{
			activity.onBackPressed();
		}
		
		return;
	}

}
