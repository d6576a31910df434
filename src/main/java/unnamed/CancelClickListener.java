package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraAlbumSyncDialogFragment;

/**
 * Cancel text of the sync progress dialog: acts as the back key, so the quit has to be confirmed
 * first.
 */
public class CancelClickListener implements View.OnClickListener {
	final CameraAlbumSyncDialogFragment fragment;

	public CancelClickListener(CameraAlbumSyncDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// This goes through handleBack rather than closing, so the back key's confirmation
		// appears.
		fragment.handleBack();
	}
}
