package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsavia.apps.hc.wifi.UtilsWifi;
import com.talsavia.apps.pno.ui.CameraFragment;

/**
 * Network change receiver of the camera screen. With a connected Wi-Fi the live view is entered
 * again; without one the player is stopped and the mask shown.
 */
public class NetChangeReceiver extends BroadcastReceiver {

	final CameraFragment fragment;

	public NetChangeReceiver(CameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		View view = fragment.getView();
		// The sticky broadcast delivered on registering is skipped: showVideo starts the first
		// stream itself.
		if (view == null || isInitialStickyBroadcast()) {
			return;
		}
		// Any Wi-Fi that getConnectedWifi reports counts; which network it is does not matter.
		if (UtilsWifi.getConnectedWifi(UtilsWifi.getWifiManager(context)) != null) {
			fragment.enterMovieLive(view);
		} else {
			fragment.stopMovie(true);
		}
	}
}
