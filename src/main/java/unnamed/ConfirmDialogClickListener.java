/*
 * Opens a cancelable dialog with the refresh-cancel message. Accepting it runs
 * ConfirmDialogAction, which reads this object's fields to reset the way points and go back.
 */
package unnamed;

import com.talsavia.apps.pno.R;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;

public class ConfirmDialogClickListener implements View.OnClickListener
{
final MapsFragment fragment;
final FragmentActivity activity;
final View view;

public ConfirmDialogClickListener(final MapsFragment fragment,
                                  final FragmentActivity activity,
                                  final View view)
	{
	this.fragment = fragment;
	this.activity = activity;
	this.view = view;
	}

@Override
public void onClick(final View v)
	{
	this.fragment.gotoDialogWithCancel(this.activity.getString(R.string.navigate_maps_selected_refresh_cancel),
			new ConfirmDialogAction(this));
	}
}
