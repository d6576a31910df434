/*
 * Handles the record button of the right camera panel. With no camera ping connection it only
 * plays the parent's rotate animation. Otherwise it ignores clicks while the fragment is
 * progressing, marks the button clicked, and uses the recording time to choose stop or start.
 * Stopping goes through the camera manager with a MovieRecordExitResult callback, and starting
 * hands a panel-hide runnable to the parent CameraFragment. Both callbacks finish in
 * updateRecordingUi.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraRightFragment;

//开始录像/停止录像
public class MovieRecordClickListener implements View.OnClickListener {

	final CameraRightFragment fragment;
	final FragmentActivity activity;
	/**
	 * Record button whose clicked state is toggled; the view that received the click is passed
	 * separately to setClicked.
	 */
	final View view;
	
	public MovieRecordClickListener(CameraRightFragment fragment, FragmentActivity activity, View view) {
		this.fragment = fragment;
		this.activity = activity;
		this.view = view;
	}

    /**
     * Shared completion step for both callbacks: it refreshes the parent's right panel and photo
     * count, then the toggles; a result of -7 also shows the storage-full notice, but the callers
     * here pass 0.
     */
    final void updateRecordingUi(Integer result, boolean showRightFragment) {
        Fragment pf = fragment.getParentFragment();
        if (pf instanceof CameraFragment) {
            View shadow = pf.getView();
            CameraFragment cf = (CameraFragment) pf;
            cf.setShowRight(showRightFragment);
            cf.updateShowRight(shadow);
            cf.updatePhotoNum(fragment);
        }
        fragment.updateToggles();
        if (-7 == result.intValue()) {
            CameraRightFragment.showFullStorageOf(fragment);
        }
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
        	if (fragment.progressing) {
                return;
            }
            fragment.setClicked(view, true, v);
            boolean stop = fragment.getRecordingTime() > 0;
            if (stop) { // 录像计时大于0说明正在录像
                stopCurrentMovieRecord(v);
            } else {
                startMovieRecord(v);
            }
        }
    }

    private void stopCurrentMovieRecord(View v) {
        CameraRightFragment.stopMovieOf(fragment, false);
        CameraManager.Result result = new MovieRecordExitResult(this, v);
        CameraManager.getInstance().exitMovieRecord(result);
    }

    private void startMovieRecord(View v) {
        long maxTime = CameraManager.getInstance().getMaxRecordTime();
        // 还有时间可以录像
        if (maxTime > 0) {
        	Fragment pf = fragment.getParentFragment();
        	CameraFragment cf = null;
        	if (pf instanceof CameraFragment) {
        		cf = (CameraFragment) pf;
        	}
        	if (cf != null) {
        		Runnable rt = new MovieRecordPanelHideRunnable(this);
        		cf.startMovieClick(fragment, rt, v);
        	}
        } else {
            // 无法录像提示内存满
            CameraRightFragment.showFullStorageOf(fragment);
            // No callback runs on this path, so the clicked state set in onClick has to be cleared
            // here.
            fragment.setClicked(view, false, v);
        }
    }
}
