/*
 * Confirm handler for the delete screen: it closes the screen with a back press, then finds the
 * album fragment through the activity and starts its delete.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.AlbumDeleteFilesFragment;
import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class AlbumDeleteConfirmListener implements View.OnClickListener {
	final AlbumDeleteFilesFragment fragment;
	boolean busy;
	public AlbumDeleteConfirmListener (AlbumDeleteFilesFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
		if (busy)
			return;
		busy = true;
		FragmentActivity activity = fragment.getActivity();
		if (activity != null) {
			activity.onBackPressed();
			// The lookup runs after the back press; a null result, or a detached fragment with no
			// activity, skips the delete.
			AlbumFragment albumFragment = NavigateFragments.getAlbumFragment(activity);
			if (albumFragment != null)
				albumFragment.delete ();
		}
		busy = false;
	}
}
