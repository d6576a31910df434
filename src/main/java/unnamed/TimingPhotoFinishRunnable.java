/*
 * Completion step for a timed capture: it clears the shutter button's clicked state and refreshes
 * the photo count, and unlike the other finish steps schedules no shutter animation.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;

class TimingPhotoFinishRunnable implements Runnable {
	final ShutterClickListener owner;
	final View view;
	final CameraFragment fragment;
	TimingPhotoFinishRunnable(ShutterClickListener listener, View clickedView, CameraFragment cameraFragment) {
		this.owner = listener;
		this.view = clickedView;
		this.fragment = cameraFragment;
	}

	@Override
	public void run() {
        this.owner.fragment.setClicked(owner.view, false, view);
        fragment.updatePhotoNum(owner.fragment);
    }
}
