/*
 * Completion step for a single capture: it schedules a one-shot shutter animation on progress
 * change, clears the button's clicked state and refreshes the photo count.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.VideoPlayerHelper.ShutterItem;

class SinglePhotoFinishRunnable implements Runnable {
	final ShutterClickListener owner;
	final CameraFragment fragment;
	final ShutterItem item;
	final View view;
	
    SinglePhotoFinishRunnable(ShutterClickListener listener, CameraFragment cameraFragment, ShutterItem shutterItem, View clickedView) {
    	this.owner = listener;
    	this.fragment = cameraFragment;
    	this.item = shutterItem;
    	this.view = clickedView;
	}

	@Override
	public void run() {
    	// A new animation runnable per completion keeps the run-once flag separate for each photo.
    	fragment.videoHelper.setProgressChanged(new SingleShutterAnimationRunnable(this));
    	this.owner.fragment.setClicked(owner.view, false, view);
    	fragment.updatePhotoNum(owner.fragment);
    }
}
