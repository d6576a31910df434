/*
 * Callback for leaving movie recording: it resets the fragment's recording time to zero, refreshes
 * the UI with the right panel shown, clears the button's clicked state and returns to live view.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.CameraRightFragment;

class MovieRecordExitResult implements CameraManager.Result {
	final MovieRecordClickListener owner;
	final View view;
	
	MovieRecordExitResult(MovieRecordClickListener listener, View clickedView) {
		this.owner = listener;
		this.view = clickedView;
	}

	@Override
	public void onResult(Object obj) {
        // The result is cast to Boolean, so any other type throws ClassCastException.
        Boolean res = (Boolean) obj;
        handleMovieExitResult(res);
    }

    public void handleMovieExitResult(final Boolean res) {
    	if (UtilsDebug.debug) {
            Log.d(CameraRightFragment.tag, "enterMovieRecord " + res);
        }
        
        CameraRightFragment fgmt = owner.fragment;
        fgmt.setRecordingTime(0);
        owner.updateRecordingUi(0, true);
        fgmt.setClicked(owner.view, false, view);
        fgmt.enterMovieLive();
    }
}
