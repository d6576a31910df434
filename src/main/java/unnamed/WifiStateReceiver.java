/*
 * On each broadcast it refreshes the socket host through updateSocketHostVia. It then shows the
 * video when a Wi-Fi network is connected; when none is, it marks the video unprepared and stops
 * the movie masks.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talsavia.apps.hc.wifi.UtilsWifi;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class WifiStateReceiver extends BroadcastReceiver {

	final SelfTimerFragment fragment;

	public WifiStateReceiver(SelfTimerFragment selfTimerFragment) {
		this.fragment = selfTimerFragment;
	}

	public void onReceive(Context context, Intent intent) {
		SelfTimerFragment.updateSocketHostVia(this.fragment,
				context, false);
		// A network counts as connected when getConnectedWifi returns non-null.
		boolean bool = UtilsWifi
				.getConnectedWifi(UtilsWifi.getWifiManager(context)) != null;
		if (bool) {
			this.fragment.showVideo(this.fragment.getView());
			return;
		} else {
			this.fragment.videoPrepared = false;
			SelfTimerFragment.stopMovieMasksVia(
					this.fragment, true);
		}

	}
}
