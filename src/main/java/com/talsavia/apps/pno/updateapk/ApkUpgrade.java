/*
 * Checks for a newer app build and, only while on Wi-Fi, offers it for download. checkVersion asks
 * a ProductClient for a new version, and when one exists startUpgrade reads the package size from
 * the download URL, builds a text of version, size and description, and passes it with the URL to
 * UpdateManager. clickRun runs that check on the calling thread with a toast when nothing is
 * found, while clickRunBackground hands the same arguments to a CheckVersionRunnable on a new
 * thread.
 */
package com.talsavia.apps.pno.updateapk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;

import com.calnolix.oopass.core.OoPassException;
import com.calnolix.oopass.product.ProductClient;
import com.calnolix.oopass.product.UpgradeApk;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

import unnamed.CheckVersionRunnable;
import unnamed.ToastRunnable2;

import com.talsavia.apps.pno.R;

public class ApkUpgrade {
	public static final String APK_TEMP_NAME = "938749303879493873"; // temp file
	public static final String APK_TEMP_FOLDER = Environment.getExternalStorageDirectory()+ "/Android/data";
	public static final String APK_TEMP_PATH  = APK_TEMP_FOLDER + "/"+APK_TEMP_NAME;
	public static final int CONNECT_TIMEOUT = 30000;
	public static final String HTTP_CONTENT_LENGTH = "Content-Length";

	public static final String ACTION_DOWNLOAD = "intent.action.FLASH_DOWNLOAD";
	public static final String EXTRA_IS_FINISHED = "finished";
	public static final String EXTRA_SUCCESS = "success";
	public static final String EXTRA_MAX_PROGRESS = "max_progress";
	public static final String EXTRA_CURRENT_PROGRESS = "current_progress";
	public static final String EXTRA_CANCEL = "cancel";
	public static final int NOTIFICATION_MIN_REFRESH_PERIOD = 300;
	
	/**
	 * Returns at once; the work happens in a CheckVersionRunnable on a freshly started thread
	 * built from the same arguments.
	 */
	public static void clickRunBackground(Context context, Class activityClass, String downloadDir, String downloadFileName) {
		Thread t = new Thread(
		    new CheckVersionRunnable(context, activityClass, downloadDir, downloadFileName));
		t.start();
	}
	
	/**
	 * Runs the check synchronously with toast enabled, so the user is told when no newer version
	 * exists.
	 */
	public static void clickRun(Context context, Class activityClass, String downloadDir, String downloadFileName) {
		checkVersion(context,activityClass,true,downloadDir,downloadFileName);
	}
	
	/**
	 * Returns true only when Wi-Fi is connected and the client returned an upgrade; a failing
	 * getNewVersion is treated the same as no new version.
	 */
	public static boolean checkVersion(Context context, Class activityClass, boolean toast, String downloadDir, String downloadFileName) {
		boolean made = false;

		boolean connected = checkWifiConnection(context);
		if (connected) {
			ProductClient client = new ProductClient(context);
			UpgradeApk apk = null;
			try {
				apk = client.getNewVersion();
			} catch (OoPassException e) {
			}
			if (apk != null) {
				made = true;
				startUpgrade(context, activityClass, apk, downloadDir, downloadFileName);
			} else if (toast) {
				// The toast is posted to the main looper so this method can be called from any
				// thread, including the background one.
				Handler mainThread = new Handler(Looper.getMainLooper());
				mainThread.post(new ToastRunnable2(context));
			}
		}

		return made;
	}

	private static void startUpgrade(Context context, Class activityClass, UpgradeApk apk, String downloadDir, String downloadFileName) {
		String url = apk.getUrl();
		int length = 0;
		try {
			URL target = new URL(url);
			URLConnection connection = target.openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.connect();
			// Yields -1 when the header is missing, which still proceeds. If connecting throws,
			// length keeps its initial 0 but this return is skipped, so the upgrade continues with
			// size 0.
			length = connection.getHeaderFieldInt(HTTP_CONTENT_LENGTH, -1);
			if (length == 0) {
				return; // invalid apk
			}
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		} catch (IllegalArgumentException e) {
		}

		// Lines are joined with CRLF: new-version text, formatted size, then the server's
		// description.
		StringBuffer buffer = new StringBuffer();
		buffer.append(context.getString(R.string.update_new_version,
				apk.getVersionName()));
		buffer.append("\r\n");
		buffer.append(context.getString(R.string.update_new_version_size,
				Formatter.formatFileSize(context, length)));
		buffer.append("\r\n");
		buffer.append(apk.getDescription());
		
		// The title passed below is the app name, a space, then the version name.
		UpdateManager mgr =  UpdateManager.getInstance(context, activityClass, downloadDir, downloadFileName);

		mgr.download(
				buffer.toString(),
				url,
				context.getResources().getString(R.string.app_name) + " "
						+ apk.getVersionName());
	}

	public static boolean checkWifiConnection(Context context) {
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			// Lowercasing with Locale.US keeps the match stable on devices whose default locale
			// changes letter case, such as Turkish dotless i.
			String type = info.getTypeName().toLowerCase(Locale.US);
			if (type.equals("wifi")) { // TODO: TYPE_WIFI
				result = true;
			}
		}
		return result;
	}
	
	
}
