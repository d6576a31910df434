/*
 * Handles the reply to exitMovieRecord. It resets recordingTime to 0, refreshes the toggles and
 * mode, clears the clicked state set by MovieRecordClickListener2 and returns to live view through
 * enterMovieLive.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.SelfTimerFragment;
import com.talsavia.apps.pno.controller.CameraManager;

class MovieExitCallback implements CameraManager.Result {
  final MovieRecordClickListener2 owner;
  final View view;

  MovieExitCallback(MovieRecordClickListener2 owner, View view) {
	this.owner = owner;
    this.view = view;
  }

  public void onResult(Object object) {
	Boolean result = (Boolean) object;
    onExitRecordResult(result);
  }

  /**
   * The Boolean result is only logged, so the cleanup runs whether or not the exit succeeded.
   */
  public void onExitRecordResult(Boolean result) {
    if (UtilsDebug.debug)
      Log.d(SelfTimerFragment.tag, "exitMovieRecord " + result);
    this.owner.fragment.setRecordingTime(0L);
    this.owner.updateModeState (0);
    this.owner.fragment.setClicked(this.owner.view, false, this.view);    
    this.owner.fragment.enterMovieLive(this.owner.view);
  }
}
