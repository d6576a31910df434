/*
 * Runs against the fragment's view. While recordingTime is positive it moves focus to the movie
 * preview view; otherwise it refreshes the photo/movie mode display.
 */
package unnamed;

import com.talsavia.apps.pno.R;

import android.view.View;

class FocusOrModeRunnable implements Runnable {
  final PhotoMovieModeRunnable owner;
  final View view;

  FocusOrModeRunnable(PhotoMovieModeRunnable owner, View view) {
    this.owner = owner;
    this.view = view;
  }

  public void run() {
    if (owner.fragment.recordingTime > 0L) {
    	View recordingView = view.findViewById(R.id.main_picture_preview_movie);
    	recordingView.requestFocus();
    }
    else
    	this.owner.fragment.updatePhotoMovieMode(this.view);
  }
}
