/*
 * Runnable that CameraConnectionTask posts to the main handler on a camera loss to show a short
 * "camera disconnected" toast, using the UavManager's context.
 */
package unnamed;

import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.UavManager;

class CameraDisconnectedToast implements Runnable {
	final CameraConnectionTask task;

	CameraDisconnectedToast(CameraConnectionTask task) {
		this.task = task;
	}
	
	public void run() {
		MyActivity.toastShow(Toast.makeText(
				UavManager.getContextOf(this.task.manager),
				R.string.camera_disconnected_format, Toast.LENGTH_SHORT));
	}
};
