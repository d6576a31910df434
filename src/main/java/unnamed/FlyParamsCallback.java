package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;

/**
 * Refreshes the camera screen's radar and flight values on message 10; other messages are
 * ignored.
 */
public class FlyParamsCallback extends Handler {
	final CameraFragment fragment;
	final View view;

	public FlyParamsCallback(CameraFragment fragment, View view) {
		// Binds to the creating thread's looper.
		super();
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only what 10 causes a refresh, so senders must use that code.
		if (10 == msg.what) {
			CameraFragment.doUpdateRadarValues(fragment, view);
		}
	}
}
