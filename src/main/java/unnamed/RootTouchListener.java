package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraAlbumSyncDialogFragment;

/**
 * Consumes every touch on the sync dialog's content so it neither reaches the root's back click
 * nor the views underneath.
 */
public class RootTouchListener implements View.OnTouchListener {

	final CameraAlbumSyncDialogFragment fragment;

	public RootTouchListener(CameraAlbumSyncDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes the whole gesture, so neither the content nor the root sees a
		// click.
		return true;
	}
}
