package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;

/**
 * Hides the camera toolbar when the auto-hide delay runs out.
 */
public class HideToolbarTask implements Runnable {
	final CameraFragment fragment;

	public HideToolbarTask(CameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The toolbar view is only known once autoHideToolbar has shown it.
		if (fragment.toolbarView != null) {
			// GONE, not INVISIBLE, so the toolbar also gives up its layout space.
			fragment.toolbarView.setVisibility(View.GONE);
		}
	}
}
