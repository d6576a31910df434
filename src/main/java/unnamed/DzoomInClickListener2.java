/*
 * Requests DZOOM_IN from the CameraManager singleton on each click and passes a
 * DzoomInResultCallback2 whose result handler is empty, so the outcome changes nothing here.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Dzoom;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class DzoomInClickListener2 implements View.OnClickListener {

	final SelfTimerFragment fragment;

	public DzoomInClickListener2(SelfTimerFragment selfTimerFragment) {
		this.fragment = selfTimerFragment;
	}

	public void onClick(View view) {
		CameraManager.getInstance().setDzoom(new DzoomInResultCallback2(this),
				CameraManager.Dzoom.DZOOM_IN);
	}
}
