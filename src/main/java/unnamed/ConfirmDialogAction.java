/*
 * Runs when the dialog opened by ConfirmDialogClickListener is accepted, reading that listener's
 * fragment, activity and view.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

class ConfirmDialogAction implements View.OnClickListener
{
final ConfirmDialogClickListener owner;

ConfirmDialogAction(final ConfirmDialogClickListener owner)
	{
	this.owner = owner;
	}

@Override
public void onClick(final View clickView)
	{
	// The reset, with all three flags true, runs first; only then does the fragment navigate back.
	MapsFragment.resetWayPointsAndViews(this.owner.fragment, this.owner.activity, this.owner.view, true, true, true);
	NavigateFragments.onBackFragment(this.owner.fragment);
	}
}
