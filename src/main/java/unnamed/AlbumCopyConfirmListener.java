/*
 * Confirm handler for the copy screen: it closes the screen with a back press, then finds the
 * album fragment through the activity and starts its copy.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.AlbumCopyFilesFragment;
import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class AlbumCopyConfirmListener implements View.OnClickListener {
	final AlbumCopyFilesFragment fragment;
	boolean busy;
	public AlbumCopyConfirmListener(AlbumCopyFilesFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if (busy)
			return;
		busy = true;
		FragmentActivity activity = fragment.getActivity();
		if (activity != null) {
			activity.onBackPressed();
			// The lookup runs after the back press; a null result, or a detached fragment with no
			// activity, skips the copy.
			AlbumFragment albumFragment = NavigateFragments.getAlbumFragment(activity);
			if (albumFragment != null)
				albumFragment.copy();
		}
		busy = false;
	}
}
