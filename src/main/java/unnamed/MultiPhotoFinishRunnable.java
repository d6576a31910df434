/*
 * Completion step for a multi-shot capture: it registers a one-shot shutter animation on the video
 * helper's progress change, clears the button's clicked state and refreshes the photo count.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.VideoPlayerHelper.ShutterItem;

class MultiPhotoFinishRunnable implements Runnable {
	final ShutterClickListener owner;
	final CameraFragment fragment;
	final ShutterItem item;
	final View view;
	
	MultiPhotoFinishRunnable(ShutterClickListener listener, CameraFragment cameraFragment, ShutterItem shutterItem, View clickedView) {
		this.owner = listener;
		this.fragment = cameraFragment;
		this.item = shutterItem;
		this.view = clickedView;
	}

	@Override
	public void run() {
    	// A fresh animation runnable is made for each completion, so its run-once flag applies per
    	// capture.
    	fragment.videoHelper.setProgressChanged(new MultiShutterAnimationRunnable(this));
    	this.owner.fragment.setClicked(this.owner.view, false, view);
    	fragment.updatePhotoNum(this.owner.fragment);
    }
}
