/*
 * Zoom-out button listener. When the camera link answers pings, it asks the camera manager for one
 * digital zoom-out step; otherwise it plays the fragment's rotate animation instead.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Dzoom;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.ui.CameraFragment;

public class DzoomOutClickListener implements View.OnClickListener {
	public DzoomOutClickListener(CameraFragment fragment, FragmentActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	final CameraFragment fragment;
	final FragmentActivity activity;

	@Override
	public void onClick(View v) {
		// The callback throws the Boolean result away, so nothing on screen changes after this
		// request.
		if (UavManager.getInstance().isCameraPingConnected()) CameraManager.getInstance().setDzoom(new DzoomOutResultCallback(this), Dzoom.DZOOM_OUT);
		else fragment.playRotateAnimation(activity);
	}
}
