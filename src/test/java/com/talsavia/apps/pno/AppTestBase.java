package com.talsavia.apps.pno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talsavia.apps.pno.controller.AccountManager;
import com.talsavia.apps.pno.controller.SettingsManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.concurrent.TimeUnit;

import standin.Hosts;

/**
 * Starts the app as a user would: the host stand-ins up on 127.0.0.1 (the pom's settings point the
 * app at them), the phone on the drone's Wi-Fi (gateway 127.0.0.1), then MyActivity from the
 * manifest, run through its logo screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected ActivityController<MyActivity> controller;
	protected MyActivity activity;

	@BeforeClass
	public static void startHosts() throws Exception {
		Hosts.startAll(18080);
	}

	@AfterClass
	public static void stopHosts() {
		Hosts.stopAll();
	}

	@Before
	public void joinDroneWifi() {
		// a phone with its storage mounted (the app's files go to this test's own folder)
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("PNO_DRONE");
		shadowOf(info).setBSSID("00:11:22:33:44:55");
		shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
		shadowOf(wifi).setConnectionInfo(info);
		DhcpInfo dhcp = new DhcpInfo();
		byte[] a = address();
		dhcp.gateway = (a[0] & 0xFF) | (a[1] & 0xFF) << 8 | (a[2] & 0xFF) << 16 | (a[3] & 0xFF) << 24;
		shadowOf(wifi).setDhcpInfo(dhcp);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		org.robolectric.util.ReflectionHelpers.setField(net, "mTypeName", "WIFI"); // as a device names it
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, net);
		shadowOf(cm).setActiveNetworkInfo(net);
	}

	@After
	public void closeApp() {
		// controller stays null when a test never called startApp. The second looper pass lets the
		// shutdown work finish before the next test.
		if (controller != null) {
			controller.pause().stop().destroy();
			idle(1000);
		}
	}

	/** The stand-ins' address, which is also the Wi-Fi gateway (the drone). */
	protected static byte[] address() {
		try {
			return java.net.InetAddress.getByName(standin.TcpStandin.ADDRESS).getAddress();
		} catch (java.net.UnknownHostException e) {
			throw new AssertionError(e);
		}
	}

	/** Saves a signed-in account (userId > 0), or none, as a previous run would have left it. */
	protected void saveAccount(long userId, String email) {
		AccountManager.AccountInfo info = new AccountManager.AccountInfo();
		info.userId = userId;
		info.email = email;
		// A userId of 0 or less leaves sid null, which is the "none" case of this helper.
		info.sid = userId > 0 ? "sid" + userId : null;
		AccountManager.getInstance().setCurrentAccountInfo(info, RuntimeEnvironment.getApplication(), false);
		AccountManager.getInstance().setCurrentAccountInfo(info, RuntimeEnvironment.getApplication(), true);
		// a previous run has shown the first-run welcome
		SettingsManager.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("new_user", false).commit();
	}

	/** Launches MyActivity and lets the logo screen run out. */
	protected MyActivity startApp() {
		controller = Robolectric.buildActivity(MyActivity.class).setup();
		activity = controller.get();
		idle(3000);
		return activity;
	}

	/** Lets the main looper run for the given time, with the background threads it waits on. */
	protected static void idle(long ms) {
		// Each step moves the looper 100 ms but waits only 20 ms of real time, so background
		// threads get a little real time per step. An ms that is not a multiple of 100 rounds up:
		// idle(150) runs two steps.
		for (long t = 0; t < ms; t += 100) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Runs the app until the condition holds, at most 20 s (requests and decoding take real time). */
	protected void until(java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		// The limit is wall-clock time, not looper time. The assert checks once more, so a
		// condition that turns true right at the deadline still passes.
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			idle(100);
		}
		org.junit.Assert.assertTrue("timed out", condition.getAsBoolean());
	}

	/** The fragment shown in the activity's main container (the last one added). */
	protected Fragment currentFragment() {
		java.util.List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
		// getFragments may return null or hold null slots. The search runs from the last added
		// fragment, and the result is null when none is visible.
		for (int i = fragments == null ? -1 : fragments.size() - 1; i >= 0; i--) {
			if (fragments.get(i) != null && fragments.get(i).isVisible()) {
				return fragments.get(i);
			}
		}
		return null;
	}

	protected void click(View root, int id) {
		View v = root.findViewById(id);
		if (v == null) {
			// Fails with the resource name rather than a NullPointerException on the click.
			throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
		}
		v.performClick();
		idle(300);
	}
}
