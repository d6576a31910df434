package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraAlbumSyncDialogFragment;

/**
 * Confirmed quit of the sync progress dialog: the owner's cancel listener stops the transfer, then
 * the dialog closes.
 */
public class ConfirmClickListener implements View.OnClickListener {
	final CameraAlbumSyncDialogFragment fragment;

	public ConfirmClickListener(CameraAlbumSyncDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Once quitting, the dialog is on its way out; a second click does nothing.
		if (!fragment.quitting) {
			// The owner may set no cancel listener; the dialog then just closes.
			if (fragment.cancelClickListener != null) {
				fragment.cancelClickListener.onClick(v);
			}
			// This runs after the cancel listener, so the transfer is told to stop first.
			fragment.forceQuit();
		}
	}
}
