package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraAlbumSyncDialogFragment;

/**
 * A tap outside the sync dialog's content counts as back: it asks whether to quit the sync (or
 * closes the open confirm dialog), and it keeps the tap from reaching the album below.
 */
public class RootClickListener implements View.OnClickListener {

	final CameraAlbumSyncDialogFragment fragment;

	public RootClickListener(CameraAlbumSyncDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Takes the same path as the back key.
		fragment.handleBack();
	}
}
