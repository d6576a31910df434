/*
 * Takes a burst of pictures on each click. During a recording it uses takeRecordingPictureVia.
 * Otherwise it starts a shutter effect on the fragment root and calls takeMultiPicture with the
 * fragment's image cache, preview, shutter size, activity and video helper. It also passes a
 * MultiPictureRunnable that holds the shutter item.
 */
package unnamed;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.SelfTimerFragment;
import com.talsavia.apps.pno.ui.VideoPlayerHelper;
import com.talsavia.apps.pno.ui.VideoPlayerHelper.ShutterItem;

public class MultiPictureClickListener implements View.OnClickListener {
	final SelfTimerFragment fragment;
	final View view;
	final FragmentActivity activity;

	public MultiPictureClickListener(SelfTimerFragment selfTimerFragment,
			View view, FragmentActivity fragmentactivity) {
		this.fragment = selfTimerFragment;
		this.view = view;
		this.activity = fragmentactivity;
	}

	public void onClick(View clickedView) {
		// clicked is set here and cleared later by MultiPictureRunnable or by the
		// recording-picture path.
		this.fragment.setClicked(this.view, true, clickedView);
		boolean recording = this.fragment.recordingTime > 0;
		if (recording) {
			SelfTimerFragment.takeRecordingPictureVia(this.fragment,
					this.view, clickedView);
		} else {
			// handler stays null when bgModuleMain is null and is passed to takeMultiPicture
			// unchanged.
			Handler handler = null;
			if (this.fragment.bgModuleMain != null)
				handler = this.fragment.bgModuleMain.getHandler();
			VideoPlayerHelper.ShutterItem shutteritem = VideoPlayerHelper
					.startShutterEffect(this.activity, this.fragment.mRoot,
							8000L, 0);

			Runnable runnable = new MultiPictureRunnable(this, shutteritem, clickedView);

			this.fragment.pictureHelper.takeMultiPicture(this.fragment.imageCache, handler, null,
					this.fragment.photoPreview, this.fragment.shutterWidth,
					this.fragment.shutterHeight, this.fragment.getActivity(), runnable,
					this.fragment.videoHelper);
		}
	}

}
