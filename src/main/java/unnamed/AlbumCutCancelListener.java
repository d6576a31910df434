/*
 * Cancel handler for the cut confirmation screen, which dismisses the screen with a back press on
 * the host activity.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.AlbumCutFilesFragment;

public class AlbumCutCancelListener implements View.OnClickListener {
	final AlbumCutFilesFragment fragment;
	boolean busy;
	public AlbumCutCancelListener(AlbumCutFilesFragment fragment) {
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
