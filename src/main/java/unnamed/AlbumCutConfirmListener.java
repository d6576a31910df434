/*
 * Confirm handler for the cut screen: it closes the screen with a back press, then finds the album
 * fragment through the activity and starts its cut.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.AlbumCutFilesFragment;
import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class AlbumCutConfirmListener implements View.OnClickListener{
	final AlbumCutFilesFragment fragment;
	boolean busy;
	public AlbumCutConfirmListener(AlbumCutFilesFragment fragment) {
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
			// activity, skips the cut.
			AlbumFragment albumFragment = NavigateFragments.getAlbumFragment(activity);
			if (albumFragment != null)
				albumFragment.cut();
		}
		busy = false;
	}	
}
