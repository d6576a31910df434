/*
 * Handler bound to the looper of the thread that constructs it; it reacts only to message code 10
 * by reapplying route values to the stored fragment and view, and ignores every other code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraTopFragment;

public class CameraTopHandler extends Handler {
	final CameraTopFragment fragment;
	final View view;
	
	public CameraTopHandler(CameraTopFragment fragment, View view) {
		super();
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (10 == msg.what) {
			CameraTopFragment.applyRouteValues(fragment, view);
		}
	}
}
