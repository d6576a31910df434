/*
 * Runnable that CameraConnectionTask posts to the main handler to show a short "camera connected"
 * toast, using the context of the task's UavManager.
 */
package unnamed;

import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.UavManager;

class CameraConnectedToast implements Runnable {
	final CameraConnectionTask task;

	CameraConnectedToast(CameraConnectionTask task) {
		this.task = task;
	}
	
	public void run() {
		MyActivity.toastShow(Toast.makeText(
				UavManager.getContextOf(this.task.manager),
				R.string.camera_connected_format, Toast.LENGTH_SHORT));
	}
}
