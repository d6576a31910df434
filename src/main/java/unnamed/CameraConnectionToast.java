/*
 * Runnable posted to a view. Only when the camera status was not valid, it toasts a set-max or a
 * set-fail message, picked by whether UavManager reports the camera connected.
 */
package unnamed;

import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.UavManager;

class CameraConnectionToast implements Runnable {

	final ShowVideoResultListener outerListener;
	final boolean valid;

	CameraConnectionToast(ShowVideoResultListener outerListener, boolean valid) {
		this.outerListener = outerListener;
		this.valid = valid;
	}

	@Override
	public void run() {
		if (!valid)
			MyActivity.toastShow(Toast.makeText(outerListener.view.getContext(), UavManager.getInstance().isCameraConnected() ? R.string.popWindowCameraSetMax : R.string.popWindowCameraSetFail, Toast.LENGTH_SHORT));
	}
}
