/*
 * Handler that, for message code 10, refreshes the left panel's flight parameters for the stored
 * fragment and view; any other message gets only the base handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraLeftFragment;

public class CameraLeftHandler extends Handler {
	public CameraLeftHandler(CameraLeftFragment fragment, View view) {
		super();
		this.fragment = fragment;
		this.view = view;
	}

	final CameraLeftFragment fragment;
	final View view;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (10 == msg.what) {
			CameraLeftFragment.refreshFlyParamsFor(fragment, view);
		}
	}
}
