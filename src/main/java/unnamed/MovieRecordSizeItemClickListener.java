/*
 * List item listener for the movie record size menu. A valid tap closes the menu and stops the
 * fragment's movie through its video helper. It then sends the chosen size to the camera manager.
 * MovieRecordSizeResultCallback later restarts the movie and refreshes the photo count.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.MovieRecordSize;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraMiddleMovieRecordSizeFragment;

public class MovieRecordSizeItemClickListener implements AdapterView.OnItemClickListener {
	public MovieRecordSizeItemClickListener(CameraFragment cameraFragment, CameraMiddleMovieRecordSizeFragment movieRecordSizeFragment, String settingName) {
		this.cameraFragment = cameraFragment;
		this.movieRecordSizeFragment = movieRecordSizeFragment;
		this.settingName = settingName;
	}

	final CameraFragment cameraFragment;
	final CameraMiddleMovieRecordSizeFragment movieRecordSizeFragment;
	final String settingName;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int[] values = movieRecordSizeFragment.getValues();
		// A null value array, an out-of-range index, or a fragment with no activity attached sends
		// nothing, and the movie is not stopped.
		if (values != null && position >= 0 && position < values.length) {
			FragmentActivity activity = cameraFragment.getActivity();
			if (activity != null) {
				activity.onBackPressed();
				// The movie is stopped before the size request; the result callback starts it
				// again after the camera answers.
				cameraFragment.videoHelper.stopMovie();
				CameraManager.getInstance().setMovieRecordSize(new MovieRecordSizeResultCallback(this, position), MovieRecordSize.valueOf(Integer.valueOf(values[position])));
			}
		}
	}
}
