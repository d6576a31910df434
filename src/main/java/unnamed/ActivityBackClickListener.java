/*
 * Click listener that passes each click on to the activity's back navigation, and does nothing
 * when it was built with a null activity.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;

public class ActivityBackClickListener implements View.OnClickListener {
	public ActivityBackClickListener(CameraFragment fragment, FragmentActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	final CameraFragment fragment;
	final FragmentActivity activity;

	@Override
	public void onClick(View v) {
		if (activity != null) activity.onBackPressed();
	}
}
