/*
 * Completion step for a photo taken during recording: it schedules a one-shot shutter animation,
 * clears the button's clicked state and refreshes the photo count.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.VideoPlayerHelper.ShutterItem;

class RecordingPhotoFinishRunnable implements Runnable {
	final ShutterClickListener owner;
	final CameraFragment fragment;
	final ShutterItem item;
	final View view;
	
    RecordingPhotoFinishRunnable(ShutterClickListener listener, CameraFragment cameraFragment, ShutterItem shutterItem, View clickedView) {
    	this.owner = listener;
    	this.fragment = cameraFragment;
    	this.item = shutterItem;
    	this.view = clickedView;
	}

	@Override
	public void run() {
        // 录像中拍照开始animation
    	fragment.videoHelper.setProgressChanged(new RecordingShutterAnimationRunnable(this));
    	// owner.view is the shutter button the listener stores; view is the one that received the
    	// click.
    	this.owner.fragment.setClicked(owner.view, false, view);
    	fragment.updatePhotoNum(owner.fragment);
    }
}
