/*
 * Chrome client for the map web page. It logs console messages and geolocation prompt events when
 * debug is on, and answers every geolocation prompt by allowing it.
 */
package unnamed;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.ui.MapsFragment;

public class MapWebChromeClient extends WebChromeClient
{

final MapsFragment fragment;

public MapWebChromeClient(final MapsFragment fragment)
	{
	this.fragment = fragment;
	}

	@Override
	public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
		String message = consoleMessage.message();
		int line = consoleMessage.lineNumber();
		String sourceId = consoleMessage.sourceId();
		if (UtilsDebug.debug) {
			Log.d(MapsFragment.tag, "onConsoleMessage " + message + " / " + line + " / " + sourceId);
		}
		// Logging does not change handling; the default result is still returned.
		return super.onConsoleMessage(consoleMessage);
	}

	@Override
	public void onGeolocationPermissionsHidePrompt() {
		super.onGeolocationPermissionsHidePrompt();
		if (UtilsDebug.debug) {
			Log.d(MapsFragment.tag, "onGeolocationPermissionsHidePrompt");
		}
	}

	@SuppressWarnings({"deprecation"})
	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
		// Allows the requesting origin now but passes false for retain, so the grant is not
		// remembered.
		callback.invoke(origin, true, false);
		if (UtilsDebug.debug) {
			Log.d(MapsFragment.tag, "onGeolocationPermissionsShowPrompt " + origin + " / " + callback);
		}
	}

}
