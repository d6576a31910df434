package unnamed;

import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.CameraAlbumSyncDialogFragment;

/**
 * Save listener of a copy to the phone: progress and errors go to the dialog as for a cut, but it
 * stops when the copy is cancelled.
 */
public class CopyToLocalResultCallback extends AlbumSyncStreamListener {

	public CopyToLocalResultCallback(AlbumFragment albumFragment, FragmentActivity activity, CameraAlbumSyncDialogFragment syncDialog) {
		super(albumFragment, activity, syncDialog);
	}

	@Override
	public boolean quit() {
		// Returns the flag CopyCancelClickListener sets; true stops the transfer before the next
		// file.
		return AlbumFragment.accessCopyInProgress(albumFragment);
	}
}
