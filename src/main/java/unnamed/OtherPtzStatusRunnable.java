/*
 * Shows a short toast from a string resource when run, and only while UavManager still returns a
 * context for its manager, so nothing shows without one.
 */
package unnamed;

import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.controller.UavManager;

public class OtherPtzStatusRunnable implements Runnable {
	
	final UavManager manager;

	public OtherPtzStatusRunnable(UavManager manager) {
		this.manager = manager;
	}
	
	public void run() {
		if (UavManager.getContextOf(this.manager) != null) {
			MyActivity.toastShow(Toast.makeText(
					UavManager.getContextOf(this.manager),
					2131427609, Toast.LENGTH_SHORT));
		}
	}

}
