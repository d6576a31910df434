/*
 * Runnable that shows a short "Wi-Fi connected but unrecognized" toast using the UavManager's
 * context. It does nothing when that context is null.
 */
package unnamed;

import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.UavManager;

public class UavFirstToastTask implements Runnable {
	
	final UavManager manager;

	public UavFirstToastTask(UavManager manager) {
		this.manager = manager;
	}
	
	public void run() {
		if (UavManager.getContextOf(this.manager) != null) {
			MyActivity.toastShow(Toast.makeText(
					UavManager.getContextOf(this.manager),
					R.string.wifi_connected_but_unrecognized_format, Toast.LENGTH_SHORT));
		}
	}

}
