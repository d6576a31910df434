/*
 * Single-shot shutter. It ignores clicks while the fragment is clicked; otherwise it marks the
 * fragment clicked and takes either a recording picture, when recordingTime is positive, or a
 * photo through takePhotoVia.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class ShutterClickListener2 implements View.OnClickListener {
	final SelfTimerFragment fragment;
	final View view;

	public ShutterClickListener2(SelfTimerFragment selfTimerFragment, View view) {
		this.fragment = selfTimerFragment;
		this.view = view;
	}

	public void onClick(View clickedView) {
		boolean recordingTime;
		// Because clicked is set on the first press, a second press is ignored until something
		// clears it, so a double tap takes one capture.
		if (!this.fragment.clicked) {
			this.fragment.setClicked(this.view, true, clickedView);
			recordingTime = this.fragment.recordingTime > 0;
			if (recordingTime)
				SelfTimerFragment.takeRecordingPictureVia(this.fragment,
						this.view, clickedView);
			else {
				SelfTimerFragment.takePhotoVia(this.fragment,
						this.view, clickedView);
			}
		}
	}
}
