package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talsavia.apps.pno.ui.SelfTimerFragment;

/**
 * Handler bound to the creating thread's looper; message 10 (fly params updated) refreshes the
 * route values shown on the self-timer screen.
 */
public class SelfTimerHandler extends Handler {

	final SelfTimerFragment fragment;
	final View view;

	public SelfTimerHandler(SelfTimerFragment fragment, final View view) {
		super();
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other message code is ignored.
		super.handleMessage(msg);
		if (10 == msg.what)
			SelfTimerFragment.updateRouteValuesVia(fragment, view);
	}
}
