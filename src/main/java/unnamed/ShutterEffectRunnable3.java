/*
 * Completion step that hands an AnimationStartRunnable4 to videoHelper.setProgressChanged, so the
 * stored shutter item's animation can start only once. It then clears the fragment's clicked state
 * for view and clickedView.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.SelfTimerFragment;
import com.talsavia.apps.pno.ui.VideoPlayerHelper.ShutterItem;
import com.talsavia.apps.pno.ui.VideoPlayerHelper;

public class ShutterEffectRunnable3 implements Runnable {

	final SelfTimerFragment fragment;
	final VideoPlayerHelper.ShutterItem item;
	final View view;
	final View clickedView;

	public ShutterEffectRunnable3(SelfTimerFragment fragment, VideoPlayerHelper.ShutterItem shutteritem,
			View view, View clickedView) {
		this.fragment = fragment;
		this.item = shutteritem;
		this.view = view;
		this.clickedView = clickedView;
	}

	public void run() {
		this.fragment.videoHelper.setProgressChanged(new AnimationStartRunnable4(this));
		// Clearing clicked lets ShutterClickListener2 and MovieRecordClickListener2 accept presses
		// again.
		this.fragment.setClicked(this.view, false, this.clickedView);
	}
}
