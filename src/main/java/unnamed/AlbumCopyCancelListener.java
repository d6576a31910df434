/*
 * Cancel handler for the copy confirmation screen, which dismisses the screen with a back press on
 * the host activity.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.AlbumCopyFilesFragment;

public class AlbumCopyCancelListener implements View.OnClickListener{
	final AlbumCopyFilesFragment fragment;
	boolean busy;
	public AlbumCopyCancelListener(AlbumCopyFilesFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// busy stays true only during this call, so a click that re-enters from onBackPressed
		// returns at once.
		if (busy)
			return;
		busy = true;
		FragmentActivity activity = fragment.getActivity();
		if (activity != null)
			activity.onBackPressed();
		busy = false;
	}
}
