/*
 * Handles the shutter button of the right camera panel. Without a camera ping connection it plays
 * the parent's rotate animation; otherwise it ignores clicks while the fragment is progressing,
 * marks the button clicked and picks a capture path. A running recording goes to
 * takePictureWhileRecording; otherwise the camera manager's photo mode selects timing, multi-shot
 * or single capture. Each path gives the picture helper the image adapter, thumbnail view and
 * size, an optional background handler and a finish runnable that clears the clicked state and
 * refreshes the photo count.
 */
package unnamed;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.PhotoMode;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraRightFragment;
import com.talsavia.apps.pno.ui.VideoPlayerHelper;
import com.talsavia.apps.pno.ui.VideoPlayerHelper.ShutterItem;

public class ShutterClickListener implements View.OnClickListener {
	
	final CameraRightFragment fragment;
	final FragmentActivity activity;
	/**
	 * Shutter button whose clicked state is set in onClick and cleared by the finish runnables.
	 */
	final View view;
	
	public ShutterClickListener(CameraRightFragment fragment, FragmentActivity activity, View view) {
		this.fragment = fragment;
		this.activity = activity;
		this.view = view;
	}

    @Override
    public void onClick(View v) {
        Fragment pf = fragment.getParentFragment();
        if (!UavManager.getInstance().isCameraPingConnected()) {
        	if (pf instanceof CameraFragment) {
        		final CameraFragment cf = (CameraFragment) pf;
        		cf.playRotateAnimation(activity);
        	}
        } else {
        	// Rejects the click while a capture is progressing, before any clicked state is set.
        	if (fragment.progressing) {
                return;
            }
            fragment.setClicked(view, true, v);
            // 正在录像直接拍照, 无需停止录像
            boolean recording = fragment.getRecordingTime() > 0;
            if (recording) {
                takePhotoWhileRecoding(v);
                return;
            }
            takePhotoByMode(v);
        }
    }

    private void takePhotoByMode(View v) {
        final CameraRightFragment fgmt = fragment;

        // Stays null when the fragment has no background module, and the picture helper then
        // receives null.
        Handler handler = null;
        
        if (fgmt.getBackgroundModule() != null) {
            handler = fgmt.getBackgroundModule().getHandler();
        }
        ImageView iv = CameraRightFragment.getPicThumbnailOf(fgmt);

        // The photo-count view is passed only on the timing path.
        TextView pv = CameraRightFragment.getPicCountOf(fgmt);

        CameraManager ca = CameraManager.getInstance();
        PhotoMode mode = ca.getPhotoMode(activity);
        // Timing mode starts no shutter effect here and also hands over the count view and the
        // parent's root view, unlike the other two modes.
        if (PhotoMode.PHOTO_MODE_TIMING == mode) {
        	Fragment pf = fgmt.getParentFragment();
            if (pf instanceof CameraFragment) {
            	final CameraFragment cf = (CameraFragment) pf;
                cf.getPictureTakenHelper().takeTimingPicture(fgmt.imagesAdapter, handler, null, iv,
                		fgmt.thumbnailWidth, fgmt.thumbnailHeight, pf
                        .getActivity(), new TimingPhotoFinishRunnable(this, v, cf), pv, cf.videoHelper,
                        cf.mRoot);
            }
        } else if (PhotoMode.PHOTO_MODE_MULTI == mode) {
        	Fragment pf = fgmt.getParentFragment();
            if (pf instanceof CameraFragment) {
            	final CameraFragment cf = (CameraFragment) pf;
                // The effect starts before capture, and its item goes to the finish runnable,
                // which starts the animation once progress changes.
                ShutterItem si = VideoPlayerHelper.startShutterEffect(activity,
                        cf.mRoot, 8000L, 0);
                cf.getPictureTakenHelper().takeMultiPicture(fgmt.imagesAdapter, handler, null, iv,
                		fgmt.thumbnailWidth, fgmt.thumbnailHeight, pf
                        .getActivity(), new MultiPhotoFinishRunnable(this, cf, si, v), cf.videoHelper);
            }
        } else {
        	// Any mode other than timing or multi, null included, takes the single-photo path.
        	Fragment pf = fgmt.getParentFragment();
            if (pf instanceof CameraFragment) {
            	final CameraFragment cf = (CameraFragment) pf;
                ShutterItem si = VideoPlayerHelper.startShutterEffect(activity,
                        cf.mRoot, 8000L, 0);
                cf.getPictureTakenHelper().takePicture(fgmt.imagesAdapter, handler, null, iv,
                		fgmt.thumbnailWidth, fgmt.thumbnailHeight, pf
                        .getActivity(), new SinglePhotoFinishRunnable(this, cf, si, v), cf.videoHelper);
            }
        }
    }

    /**
     * Uses the same inputs as single capture without checking the photo mode, and finishes with
     * the recording variant of the runnable.
     */
    private void takePhotoWhileRecoding(View v) {
        final CameraRightFragment fgmt = fragment;

        Handler handler = null;

        if (fgmt.getBackgroundModule() != null) {
            handler = fgmt.getBackgroundModule().getHandler();
        }
        
        ImageView iv = CameraRightFragment.getPicThumbnailOf(fgmt);

        Fragment pf = fgmt.getParentFragment();
        if (pf instanceof CameraFragment) {
        	final CameraFragment cf = (CameraFragment) pf;
        	ShutterItem si = VideoPlayerHelper.startShutterEffect(activity,
        			cf.mRoot, 8000L, 0);
            cf.getPictureTakenHelper().takePictureWhileRecording(fgmt.imagesAdapter, handler, null, iv,
            		fgmt.thumbnailWidth, fgmt.thumbnailHeight, pf
                    .getActivity(), new RecordingPhotoFinishRunnable(this, cf, si, v), cf.videoHelper);
        }
    }
}
