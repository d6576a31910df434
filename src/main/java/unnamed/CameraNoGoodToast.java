/*
 * Runnable posted by CameraNoGoodTask on a ping loss. It chooses the text when it runs: "connected
 * but no good" while the UavManager singleton reports the camera connected, otherwise
 * "disconnected".
 */
package unnamed;

import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.UavManager;

class CameraNoGoodToast implements Runnable {
	
	final CameraNoGoodTask task;
	
	CameraNoGoodToast(CameraNoGoodTask task) {
		this.task = task;
	}
	
	public void run() {
		MyActivity.toastShow(Toast.makeText(
				UavManager.getContextOf(this.task.manager),
				UavManager.getInstance().isCameraConnected() ? 
						R.string.camera_connected_no_good_format
						: R.string.camera_disconnected_format,
						Toast.LENGTH_SHORT));
	}

}
