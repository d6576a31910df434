/*
 * Cancel handler for the delete confirmation screen, which dismisses the screen with a back press
 * on the host activity.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.AlbumDeleteFilesFragment;

public class AlbumDeleteCancelListener implements View.OnClickListener {
	final AlbumDeleteFilesFragment fragment;
	boolean busy;
	public AlbumDeleteCancelListener(AlbumDeleteFilesFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if (busy)
			return;
		// busy stays true only during this call, so a click that re-enters from onBackPressed
		// returns at once.
		busy = true;
		FragmentActivity activity = fragment.getActivity();
		if (activity != null)
			activity.onBackPressed();
		busy = false;
	}
}
