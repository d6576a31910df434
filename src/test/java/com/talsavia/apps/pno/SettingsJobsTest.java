/*
 * Runs the main and settings screens from a signed-in start, and checks views, stored preferences,
 * started intents and what the camera, drone and services hosts record. Before each test,
 * clearHosts empties the logs and resets the drone's link and battery. settings() signs in, opens
 * the settings tile and waits for row 30. After that, tapRow, tapSwitch and switcher find rows by
 * Item.index, not by list position. Row views are built through the adapter's getView, so they
 * reflect adapter data even for rows off screen. Results that arrive later are awaited with until,
 * and tests that stop or change a host restore it in finally.
 */
package com.talsavia.apps.pno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talsavia.apps.hc.views.RefreshListView;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.SettingsFragment;
import com.talsavia.apps.pno.ui.SettingsFragmentNextItem;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.CameraHost;
import standin.Hosts;

/**
 * The home and settings jobs (jobs.md §2, §7): the link state and the Wi-Fi settings jump, the help
 * page, and each settings row, from a signed-in start, as a user taps them.
 */
public class SettingsJobsTest extends AppTestBase {

	@Before
	public void clearHosts() {
		// Each test starts with empty command and frame logs, the drone linked to CAMERA and its
		// battery at 80.
		Hosts.camera.clearCommands();
		Hosts.drone.clearRecorded();
		Hosts.drone.setLink("CAMERA");
		Hosts.drone.setBattery(80, false, false);
	}

	@Test
	public void mainScreenShowsLinkAndOpensWifiSettings() {
		main();
		TextView link = (TextView) view().findViewById(R.id.main_connection_wifi);
		assertEquals(activity.getString(R.string.main_wifi_status_name, "PNO_DRONE"), link.getText().toString());
		click(view(), R.id.main_connection_wifi);
		// Tapping the link text starts the system Wi-Fi settings.
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void mainScreenShowsDisconnected() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
		// Wi-Fi disconnected and no active network, set before main() starts the app so the main
		// screen reads them at start.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, down);
		shadowOf(cm).setActiveNetworkInfo(null);
		main();
		assertEquals(activity.getString(R.string.main_wifi_status_disconnect),
				((TextView) view().findViewById(R.id.main_connection_wifi)).getText().toString());
	}

	@Test
	public void helpOpensTutorialPage() {
		main();
		tapMain(4);
		assertEquals("MyWebviewFragment", screen());
		// The tutorial page loads the text of the tutorialTitle string as its URL.
		assertEquals(activity.getString(R.string.tutorialTitle), shadowOf((WebView) view().findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void featureSwitchesAreStored() {
		settings();
		// Switch 31 starts off; turning it on sets auto-hide in SettingsManager and stores
		// SettingsSwitcher31 as true.
		assertFalse(switcher(31));
		tapSwitch(31);
		assertTrue(switcher(31));
		assertTrue(SettingsManager.getInstance().isAutoHideToolbar());
		assertTrue(prefs().getBoolean("SettingsSwitcher31", false));
		// Switch 1 starts on, so this tap turns the self-timer off.
		tapSwitch(1);
		assertFalse(SettingsManager.getInstance().isSelfTimerOn());
		// maps: off, then on again with its hint
		tapSwitch(12);
		assertFalse(prefs().getBoolean("SettingsSwitcher12", true));
		tapSwitch(12);
		// Turning maps back on shows its hint as a toast.
		assertEquals(activity.getString(R.string.maps_info_body), ShadowToast.getTextOfLatestToast());
		// the switches are read back at the next start
		controller.pause().stop().destroy();
		startApp();
		until(() -> SettingsManager.getInstance().isAutoHideToolbar());
		assertFalse(SettingsManager.getInstance().isSelfTimerOn());
	}

	@Test
	public void lowBatteryWarningFollowsItsSwitch() {
		settings();
		// Switch 11 starts on, so this turns the warning off before the battery drops to 15.
		tapSwitch(11);
		Hosts.drone.setBattery(15, true, false);
		// Two seconds of low battery with the warning off bring no dialog.
		idle(2000);
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		tapSwitch(11);
		// Switched back on, the warning dialog appears and shows.
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// the low-battery dialog (its own layout)
		assertNotNull(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView());
	}

	@Test
	public void switchedOffScreensStayClosed() {
		settings();
		tapSwitch(1);
		tapSwitch(12);
		click(view(), R.id.settings_back);
		tapMain(1);
		assertEquals(activity.getString(R.string.camera_self_timer_off_toast), String.valueOf(ShadowToast.getTextOfLatestToast()));
		tapMain(3);
		assertEquals(activity.getString(R.string.activity_main_gps_not_enabled), String.valueOf(ShadowToast.getTextOfLatestToast()));
		assertEquals("MainFragment", screen());
	}

	@Test
	public void screenDataOverlayShowsTrafficAndFrameRate() {
		settings();
		// Switch 39 shows the data overlay; its first line is set at once, and the network line
		// fills in later.
		tapSwitch(39);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.show_video_info).getVisibility());
		assertTrue(((TextView) activity.findViewById(R.id.uav_data)).getText().toString().startsWith("98 count : "));
		until(() -> ((TextView) activity.findViewById(R.id.net_data)).getText().toString().startsWith("网络数据发送/接收"));
		tapSwitch(39);
		assertEquals(View.GONE, activity.findViewById(R.id.show_video_info).getVisibility());
	}

	@Test
	public void videoOptionsReachThePlayer() {
		main();
		tapMain(0);
		// Defaults on the first camera visit: hardware acceleration 0 and isCacheWhileDisableHd
		// true.
		until(() -> org.videolan.libvlc.LibVLC.getInstance().getHardwareAcceleration() == 0
				&& org.videolan.libvlc.LibVLC.getInstance().isCacheWhileDisableHd());
		activity.onBackPressed();
		idle(300);
		tapMain(5);
		until(() -> position(30) >= 0);
		// Switch 36 on and switch 37 off change the player to -1 and false on the next camera
		// visit.
		tapSwitch(36);
		tapSwitch(37);
		assertTrue(prefs().getBoolean("SettingsSwitcher36", false));
		assertFalse(prefs().getBoolean("SettingsSwitcher37", true));
		click(view(), R.id.settings_back);
		tapMain(0);
		until(() -> org.videolan.libvlc.LibVLC.getInstance().getHardwareAcceleration() == -1
				&& !org.videolan.libvlc.LibVLC.getInstance().isCacheWhileDisableHd());
	}

	@Test
	public void orientationLockFollowsTheScreen() {
		settings();
		tapSwitch(10);
		// Switch 10 locks portrait, turning it off gives UNSPECIFIED, and the row's switch state
		// follows each time.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertTrue(switcher(10));
		tapSwitch(10);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
		assertFalse(switcher(10));
	}

	@Test
	public void fpvModeSendsCommand48() {
		settings();
		tapSwitch(9);
		// Each tap sends one command-48 frame: byte 3 is 1 for on and 0 for off.
		until(() -> upFrames(48).size() == 1);
		assertEquals(1, upFrames(48).get(0)[3]);
		assertTrue(switcher(9));
		tapSwitch(9);
		until(() -> upFrames(48).size() == 2);
		assertEquals(0, upFrames(48).get(1)[3]);
		assertFalse(switcher(9));
	}

	@Test
	public void unitsPickFeet() {
		settings();
		// Row 6 opens the units page: item 1 is checked at first, and item 0 picks feet.
		tapRow(6);
		ListView list = list(nextItem().getView());
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.next_layout_mSettingsItemCheck).getVisibility());
		list.performItemClick(null, 0, 0);
		idle(200);
		assertFalse(SettingsManager.getInstance().isMetersUnit(activity));
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.next_layout_mSettingsItemCheck).getVisibility());
		assertEquals("ft", SettingsManager.getInstance().getMetersUnitString(activity));
		// The activity is paused before the preference is read, so is_meters_unit must be stored
		// by then.
		controller.pause();
		assertFalse(prefs().getBoolean("is_meters_unit", true));
		// Item 1 puts meters back, stored by the next pause.
		list.performItemClick(null, 1, 1);
		controller.pause();
		assertTrue(prefs().getBoolean("is_meters_unit", false));
	}

	@Test
	public void cameraMenuOptionsAreSwitched() {
		settings();
		// Row 3 opens the camera menu options page.
		tapRow(3);
		ListView list = list(nextItem().getView());
		// row 5 is the ISO option (3003)
		list.getAdapter().getView(5, null, list).findViewById(R.id.next_layout_mSettingsItemSwitcher).performClick();
		idle(200);
		assertFalse(SettingsManager.getInstance().isSettingContentSubItemOn(SettingsManager.getInstance().getItem(),
				SettingsManager.Item.IndexSwitcherSubItem.ITEM_ISO));
		assertFalse(prefs().getBoolean("SettingsSwitcher3003", true));
		// the page's Back goes to the settings list
		click(nextItem().getView(), R.id.settings_back);
		assertNull(settingsFragment().getChildFragmentManager().findFragmentByTag(SettingsFragmentNextItem.tag));
		assertEquals("SettingsFragment", screen());
		// the camera menu lists Exposure and no ISO row
		activity.onBackPressed();
		idle(500);
		tapMain(0);
		idle(2000);
		click(view().findViewById(R.id.cameraRightRoot), R.id.toggle_mode);
		ListView menu = ((RefreshListView) view().findViewById(R.id.camera_main_dialog_list)).getRefreshView();
		List<String> rows = new java.util.ArrayList<String>();
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			rows.add(((unnamed.LeftMenuItem) menu.getAdapter().getItem(i)).text);
		}
		// The row list is the failure message.
		assertTrue(rows.toString(), rows.contains("Exposure") && !rows.contains("ISO"));
	}

	@Test
	public void liveViewSizeRestartsLive() {
		settings();
		// Row 4 is the live view size page; item 1 goes out as 2010 par=1.
		tapRow(4);
		ListView list = list(nextItem().getView());
		list.performItemClick(null, 1, 1);
		// Waits for 2010 par=1 with a 2015 par=1 after it; the next check wants 2015 par=0 before
		// it. So the live view is stopped, resized and restarted, in that order.
		until(() -> commands().contains("2010 par=1")
				&& commands().subList(commands().indexOf("2010 par=1"), commands().size()).contains("2015 par=1"));
		assertTrue(commands().subList(0, commands().indexOf("2010 par=1")).contains("2015 par=0"));
		until(() -> ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().toString().equals(activity.getString(R.string.toast_setting_success, "Live view resolution")));
		// The camera now holds 1 for 2010.
		assertEquals(Integer.valueOf(1), Hosts.camera.getSetting(2010));
	}

	@Test
	public void liveViewSizeRefusedWhileRecording() throws Exception {
		settings();
		// recording, started on the camera's own button
		camera("2001", "1");
		try {
			// A little over a second passes before the page is opened.
			Thread.sleep(1100);
			tapRow(4);
			list(nextItem().getView()).performItemClick(null, 2, 2);
			until(() -> activity.getString(R.string.live_status_stopping).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
			// No resize was sent while recording; the command list is the failure message.
			assertFalse(commands().toString(), commands().contains("2010 par=2"));
		} finally {
			// Stops the recording even when a check fails.
			camera("2001", "0");
		}
	}

	@Test
	public void networkCachingIsKept() {
		settings();
		// Row 35 is the network caching page; item 4 selects NC_1000.
		tapRow(35);
		ListView list = list(nextItem().getView());
		list.performItemClick(null, 4, 4);
		idle(200);
		assertEquals(CameraManager.NetworkCachingSize.NC_1000, CameraManager.getInstance().getNetworkCachingSize(activity));
		assertEquals(View.VISIBLE, list.getAdapter().getView(4, null, list).findViewById(R.id.next_layout_mSettingsItemCheck).getVisibility());
		assertEquals(activity.getString(R.string.toast_setting_success, "Video network caching"), String.valueOf(ShadowToast.getTextOfLatestToast()));
	}


	@Test
	public void repeaterJoinsNetworkFromScanList() {
		Fragment connect = connectScreen();
		// HomeNet is picked from the repeater's scan list, and its password is typed and
		// confirmed.
		tapWifi(connect, "HomeNet");
		edit(connect, "password1");
		confirm(connect);
		until(() -> "HomeNet".equals(Hosts.drone.getLinkSsid()));
		// The newest JSON item the repeater got carries the typed password and Action 1.
		org.json.JSONObject sent = lastRepeaterItem();
		assertEquals("password1", sent.optString("PWD"));
		assertEquals(1, sent.optInt("Action"));
		// Joining ends by opening the system Wi-Fi settings.
		until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		// the next connection check shows it as the repeater's network
		until(() -> "HomeNet".equals(wifiRow(connect, 0, R.id.name)) && wifiRowShown(connect, 0, R.id.subName));
	}

	@Test
	public void repeaterRefusesWrongPassword() {
		Fragment connect = connectScreen();
		tapWifi(connect, "HomeNet");
		edit(connect, "wrongpass");
		confirm(connect);
		// Waits until the wrong password has reached the repeater, then one more second for any
		// reaction.
		until(() -> Hosts.drone.getRepeaterRequests().toString().contains("wrongpass"));
		idle(1000);
		// The link stays on CAMERA, and no Wi-Fi settings screen opens.
		assertEquals("CAMERA", Hosts.drone.getLinkSsid());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void unlinkedRepeaterRefusesWifiRows() {
		// No repeater link before settings opens.
		Hosts.drone.setLink(null);
		settings();
		// Waits for the repeater request 0C and for the app to mark the repeater as not connected.
		until(() -> Hosts.drone.getRepeaterRequests().contains("0C")
				&& !com.talsavia.apps.pno.controller.UavManager.getInstance().isRepeaterConnected());
		// Rows 25, 17 and 18 each refuse with the check_wifi_connected toast and open no page.
		for (int row : new int[] { 25, 17, 18 }) {
			tapRow(row);
			assertEquals(activity.getString(R.string.check_wifi_connected), String.valueOf(ShadowToast.getTextOfLatestToast()));
		}
		assertEquals(null, settingsFragment().getChildFragmentManager().findFragmentById(R.id.settings_fragment_container));
	}

	@Test
	public void repeaterIsRenamed() {
		repeaterReady();
		// Row 17 renames the repeater.
		tapRow(17);
		edit(settingsFragment(), "SKYNET");
		confirm(settingsFragment());
		until(() -> "SKYNET".equals(Hosts.drone.getRepeaterSsid()));
		// The toast names PNO_DRONE and the settings screen, then the system Wi-Fi settings open.
		until(() -> activity.getString(R.string.set_wifi_config, "PNO_DRONE", activity.getString(R.string.settings))
				.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void repeaterNameLengthIsChecked() {
		repeaterReady();
		tapRow(17);
		// 26 letters and 6 digits make 32 characters: refused with a toast and never sent, so the
		// SSID stays UAV_REPEATER.
		edit(settingsFragment(), "ABCDEFGHIJKLMNOPQRSTUVWXYZ012345");
		assertEquals(activity.getString(R.string.dialog_input_valid_length_wifi_name), String.valueOf(ShadowToast.getTextOfLatestToast()));
		assertEquals("UAV_REPEATER", Hosts.drone.getRepeaterSsid());
	}

	@Test
	public void repeaterPasswordIsChanged() {
		repeaterReady();
		tapRow(18);
		// Row 18 has three fields; the first is left empty and the new password is typed twice.
		edit(settingsFragment(), "", "newpass99", "newpass99");
		confirm(settingsFragment());
		until(() -> "newpass99".equals(Hosts.drone.getRepeaterPassword()));
		// A non-empty password gives WPA-PSK/WPA2-PSK.
		assertEquals("WPA-PSK/WPA2-PSK", Hosts.drone.getRepeaterEncrypt());
		// Waits for the Wi-Fi settings jump that ends this change before the next change starts.
		until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// an empty password opens the network
		tapRow(18);
		edit(settingsFragment(), "", "", "");
		confirm(settingsFragment());
		until(() -> "OPEN".equals(Hosts.drone.getRepeaterEncrypt()));
	}

	@Test
	public void repeaterPasswordChecks() {
		repeaterReady();
		tapRow(18);
		// Two different new passwords are refused with wifi_pwd_inequal.
		edit(settingsFragment(), "", "newpass99", "newpass98");
		assertEquals(activity.getString(R.string.wifi_pwd_inequal), String.valueOf(ShadowToast.getTextOfLatestToast()));
		tapRow(18);
		// A 5-character password is refused with the 8-to-25 length toast.
		edit(settingsFragment(), "", "short", "short");
		assertEquals(activity.getString(R.string.dialog_input_valid_8_25_wifi_pwd), String.valueOf(ShadowToast.getTextOfLatestToast()));
		// Neither attempt changed the stored password.
		assertEquals("12345678", Hosts.drone.getRepeaterPassword());
	}

	@Test
	public void cameraWifiNameAndPasswordAreChanged() {
		Fragment connect = connectScreen();
		Fragment change = cameraWifiScreen(connect);
		// The camera's Wi-Fi page, reached through row 0 of the scan list.
		click(change.getView(), R.id.changessid);
		edit(connect, "MYCAM");
		confirm(connect);
		until(() -> "MYCAM".equals(Hosts.camera.getSsid()));
		until(() -> commands().contains("3018"));
		// The new name reaches the camera as 3003 str=MYCAM, along with 3018.
		assertTrue(commands().contains("3003 str=MYCAM"));
		until(() -> (activity.getString(R.string.wifi_name) + " " + activity.getString(R.string.status_success))
				.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// The page is opened afresh for the password change.
		change = cameraWifiScreen(connect);
		click(change.getView(), R.id.changepsw);
		edit(connect, "camerapass", "camerapass");
		confirm(connect);
		until(() -> "camerapass".equals(Hosts.camera.getPassphrase()));
		until(() -> (activity.getString(R.string.wifi_pwd) + " " + activity.getString(R.string.status_success))
				.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// characters that a URL query reserves reach the camera as typed
		click(cameraWifiScreen(connect).getView(), R.id.changepsw);
		edit(connect, "cam&pass #1", "cam&pass #1");
		confirm(connect);
		until(() -> "cam&pass #1".equals(Hosts.camera.getPassphrase()));
	}

	@Test
	public void cameraWifiChecks() {
		Fragment connect = connectScreen();
		click(cameraWifiScreen(connect).getView(), R.id.changessid);
		// A 32-character SSID, a mismatched pair and a 5-character password are each refused with
		// their own toast.
		edit(connect, "ABCDEFGHIJKLMNOPQRSTUVWXYZ012345");
		assertEquals(activity.getString(R.string.wifi_ssid_error), String.valueOf(ShadowToast.getTextOfLatestToast()));
		click(cameraWifiScreen(connect).getView(), R.id.changepsw);
		edit(connect, "camerapass", "camerapasx");
		assertEquals(activity.getString(R.string.wifi_password_not_same), String.valueOf(ShadowToast.getTextOfLatestToast()));
		click(cameraWifiScreen(connect).getView(), R.id.changepsw);
		edit(connect, "short", "short");
		assertEquals(activity.getString(R.string.wifi_password_error), String.valueOf(ShadowToast.getTextOfLatestToast()));
		// None of the three reached the camera: no command starts with 3003 or 3004.
		assertFalse(commands().toString(), commands().stream().anyMatch(c -> c.startsWith("3003") || c.startsWith("3004")));
	}

	@Test
	public void versionsAreShown() {
		settings();
		// Rows 32, 34 and 38 show their sub names once the camera's and the repeater's answers
		// arrive.
		until(() -> "CAM_V1.0".equals(subName(32)));
		until(() -> "RPT_V1.0".equals(subName(34)));
		until(() -> "1".equals(subName(38)));
		// The repeater was sent 0D.
		assertTrue(Hosts.drone.getRepeaterRequests().contains("0D"));
	}

	@Test
	public void compassCalibrationSendsCommand5AndShowsSteps() {
		settings();
		// Row 7 opens compass calibration, which sends exactly one command-5 frame.
		tapRow(7);
		assertEquals("SettingsCheckMagneticFragment", screen());
		until(() -> upFrames(5).size() == 1);
		TextView title = (TextView) view().findViewById(R.id.magnetic_title);
		// The title moves to step 1, then step 2, and the status then reads done.
		until(() -> activity.getString(R.string.magnetic_title_1).equals(title.getText().toString()));
		until(() -> activity.getString(R.string.magnetic_title_2).equals(title.getText().toString()));
		assertEquals(activity.getString(R.string.magnetic_label_done),
				((TextView) view().findViewById(R.id.magnetic_status_error)).getText().toString());
		assertEquals(1, upFrames(5).size());
	}


	@Test
	public void userGuideIsDownloadedThenOpened() {
		settings();
		// The bundled user guide is removed, so the tap must download it.
		removeManual("usermanual");
		tapRow(27);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The download question shows the size 8M.
		assertEquals("8M", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> "MyWebviewFragment".equals(screen()));
		String page = SettingsManager.getInstance().getExternalAlbumWebRoot(activity) + "/new_user/usermanual/en/index.html";
		// The page was unzipped under the album web root, in new_user/usermanual/en.
		assertTrue(new File(page).isFile());
		assertEquals("file://" + page, shadowOf((WebView) view().findViewById(R.id.webView1)).getLastLoadedUrl());
		assertTrue(Hosts.services.getRequests().contains("GET /upload/usermanual-en.zip"));
		// on storage now: opened at once, not fetched again
		activity.onBackPressed();
		idle(300);
		// The request count before the second tap; it must not grow.
		int requests = Hosts.services.getRequests().size();
		tapRow(27);
		assertEquals("MyWebviewFragment", screen());
		assertEquals(requests, Hosts.services.getRequests().size());
	}

	@Test
	public void manualDownloadFailureOpensNothing() {
		settings();
		removeManual("trainingmanual");
		// The services host is stopped, so the download fails.
		Hosts.services.stop();
		try {
			tapRow(28);
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
			// The loading dialog closes and the settings screen stays.
			until(() -> !loading.isShowing());
			assertEquals("SettingsFragment", screen());
		} finally {
			// Restarted even when a check fails, for later tests.
			restartServices();
		}
	}

	@Test
	public void aboutOffersNewVersionAndInstallsIt() {
		byte[] apk = "PK new app".getBytes();
		// The services host offers version 99, named 9.9, with notes and the given bytes as its
		// package.
		Hosts.services.setNewVersion(99, "9.9", "Faster live view", apk);
		try {
			about();
			// The installed version shows as 1.0.
			assertEquals(activity.getString(R.string.settings_version, "1.0"),
					((TextView) view().findViewById(R.id.app_version_v2_text)).getText().toString());
			until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
			String message = shadowOf(offer).getMessage().toString();
			assertTrue(message, message.contains("9.9") && message.contains("Faster live view"));
			offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			until(() -> shadowOf(activity).peekNextStartedActivity() != null);
			Intent install = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			// The file the install intent points to holds exactly the offered bytes.
			assertTrue(java.util.Arrays.equals(apk, readAll(new File(install.getData().getPath()))));
		} finally {
			Hosts.services.clearNewVersion();
		}
	}

	@Test
	public void aboutSaysUpToDate() {
		about();
		until(() -> activity.getString(R.string.your_can_not_update_msg).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// Up to date: a toast, and no dialog.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void upgradeCheckRunsOnATurkishPhone() {
		Locale before = Locale.getDefault();
		Locale.setDefault(new Locale("tr", "TR"));
		try {
			about();
			until(() -> activity.getString(R.string.your_can_not_update_msg).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		} finally {
			// The default locale is restored, since it is shared by the whole JVM.
			Locale.setDefault(before);
		}
	}

	@Test
	public void upgradeCheckNeedsWifi() {
		// The request count before the test, so only this test's requests are searched.
		int before = Hosts.services.getRequests().size();
		settings();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		// The type name is set by reflection so it reads MOBILE.
		org.robolectric.util.ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
		shadowOf(cm).setActiveNetworkInfo(mobile);
		tapRow(24);
		assertEquals("SettingsAboutFragment", screen());
		idle(2000);
		// On mobile data, neither a RetrieveNewVersion request nor a toast follows.
		assertFalse(Hosts.services.getRequests().subList(before, Hosts.services.getRequests().size()).toString().contains("RetrieveNewVersion"));
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutCallsSupportAndOpensWebsite() {
		about();
		click(view(), R.id.about_call_image);
		Intent call = shadowOf(activity).getNextStartedActivity();
		// The phone icon starts a call to the about_phone number.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + activity.getString(R.string.about_phone), call.getDataString());
		// The guide book icon opens the about_website URL in the web view.
		click(view(), R.id.about_guide_book_image);
		assertEquals("MyWebviewFragment", screen());
		assertEquals(activity.getString(R.string.about_website),
				shadowOf((WebView) view().findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void problemReportMailsZippedFlightLogs() throws Exception {
		settings();
		// The flight log directory, created if missing.
		File hj = new File(SettingsManager.getInstance().getExternalHjDirRoot(activity));
		hj.mkdirs();
		long now = System.currentTimeMillis();
		String[] names = { "T1.hj", "T2.hj", "T3.hj", "T4.hj", "T5.hj", "T6.hj", "T7.hj" };
		// Ages by index: i = 0 and 1 are now and one hour old, and i = 2 to 6 are 2 to 6 days old.
		// So T1 to T5 reach 4 days, while T6 and T7 are 5 and 6 days old.
		for (int i = 0; i < names.length; i++) {
			File f = new File(hj, names[i]);
			java.nio.file.Files.write(f.toPath(), ("$STP," + i).getBytes());
			// T1 and T2 from today, then one a day older each
			f.setLastModified(now - (i < 2 ? i * 3600000L : i * 86400000L));
		}
		// An empty T0.hj, which must stay out of the zip.
		new File(hj, "T0.hj").createNewFile();
		tapRow(33);
		assertEquals("SettingsRepairFragment", screen());
		// Waits for the binding request, then expects the e-mail field to be filled with the
		// account's address.
		until(() -> Hosts.services.getRequests().contains("GET /api/binding"));
		assertEquals("pilot@example.com", text(R.id.edt_settings_repair_mode_zero));
		((EditText) view().findViewById(R.id.edt_settings_repair_mode_one)).setText("Live view froze");
		click(view(), R.id.btn_settings_repair_reset_all);
		// The button's dialog is confirmed, then the second dialog that follows it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(300);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(300);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the SEND_MULTIPLE mail.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
		// The first recipient is the support address.
		assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Live view froze"));
		java.util.ArrayList<android.net.Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		java.util.Set<String> entries = new java.util.TreeSet<String>();
		// The first attached file is a zip, read back by entry name into a sorted set.
		try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(files.get(0).getPath())) {
			zip.stream().forEach(e -> entries.add(e.getName()));
		}
		// T1 to T5 only: the two from today and those 2 to 4 days old. T6, T7 and the empty T0 are
		// left out.
		assertEquals("[T1.hj, T2.hj, T3.hj, T4.hj, T5.hj]", entries.toString());
	}

	@Test
	public void problemReportChecks() {
		settings();
		tapRow(33);
		// no flight logs to send
		click(view(), R.id.btn_settings_repair_reset_all);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(300);
		assertEquals(activity.getString(R.string.settings_repair_prepare_zip_failed),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// no valid e-mail: nothing is sent
		new File(SettingsManager.getInstance().getExternalHjDirRoot(activity)).mkdirs();
		// One log now exists, so the invalid e-mail is what stops the send.
		writeFile(new File(SettingsManager.getInstance().getExternalHjDirRoot(activity), "T1.hj"), "$STP");
		((EditText) view().findViewById(R.id.edt_settings_repair_mode_zero)).setText("pilot@");
		click(view(), R.id.btn_settings_repair_reset_all);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(300);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(300);
		// The bad address gives the content error toast and starts no activity.
		assertEquals(activity.getString(R.string.hc_settings_action_repair_content_error), String.valueOf(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void listSpringsBackWhenAPullIsCancelled() {
		settings();
		RefreshListView frame = (RefreshListView) view().findViewById(R.id.settings_grids);
		long t = SystemClock.uptimeMillis();
		frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// A 200 px downward drag pulls the list past its top, so scrollY goes negative.
		frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
		assertTrue(frame.getScrollY() < 0);
		// a parent takes the gesture over
		frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, 100, 300, 0));
		// The cancel alone must start the spring back, with no ACTION_UP.
		idle(1000);
		// the next frame drawn (Robolectric draws none)
		frame.computeScroll();
		assertEquals(0, frame.getScrollY());
	}

	// --- helpers

	/** Settings ▸#24. */
	private void about() {
		settings();
		tapRow(24);
		assertEquals("SettingsAboutFragment", screen());
	}

	/** Waits for the start's unzip of the bundled manuals, then deletes one as if storage was cleaned. */
	private void removeManual(String name) {
		File dir = new File(SettingsManager.getInstance().getExternalAlbumWebRoot(activity) + "/new_user/" + name);
		// Waits for en/index.html, then deletes the whole manual directory, quietly if it is
		// already gone.
		until(() -> new File(dir, "en/index.html").isFile());
		org.apache.commons.io.FileUtils.deleteQuietly(dir);
	}

	private static void restartServices() {
		try {
			Hosts.services.start();
		} catch (java.io.IOException e) {
			// An IOException on restart becomes a test failure.
			throw new AssertionError(e);
		}
	}

	private static byte[] readAll(File f) {
		try {
			// I/O failures become test failures.
			return java.nio.file.Files.readAllBytes(f.toPath());
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	private static void writeFile(File f, String text) {
		try {
			java.nio.file.Files.write(f.toPath(), text.getBytes());
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	private String text(int id) {
		return ((TextView) view().findViewById(id)).getText().toString();
	}

	/** Settings, once the repeater answered its connection check. */
	private void repeaterReady() {
		settings();
		// Waits for the app's repeater check to succeed.
		until(() -> com.talsavia.apps.pno.controller.UavManager.getInstance().isRepeaterConnected());
	}

	/** Settings ▸#25, with the repeater's scan list shown. */
	private Fragment connectScreen() {
		repeaterReady();
		// Row 25 is the connect page, found by its tag among the settings fragment's children.
		tapRow(25);
		Fragment connect = settingsFragment().getChildFragmentManager().findFragmentByTag(
				com.talsavia.apps.pno.ui.SettingsConnectCameraFragment.tag);
		assertNotNull(connect);
		// Waits until HomeNet is in the scan list.
		until(() -> wifiPosition(connect, "HomeNet") >= 0);
		return connect;
	}

	/** #25 ▸the network the repeater is on (the camera's), once the camera answers pings. */
	private Fragment cameraWifiScreen(Fragment connect) {
		// Waits for camera pings and for row 0 to name CAMERA, then opens that row.
		until(() -> com.talsavia.apps.pno.controller.UavManager.getInstance().isCameraPingConnected()
				&& "CAMERA".equals(wifiRow(connect, 0, R.id.name)));
		wifiList(connect).performItemClick(null, 0, 0);
		idle(300);
		Fragment f = connect.getChildFragmentManager().findFragmentByTag(com.talsavia.apps.pno.ui.MiddleChangeCameraSSIDPSWFragment.tag);
		assertNotNull(f);
		return f;
	}

	private static ListView wifiList(Fragment connect) {
		return ((RefreshListView) connect.getView().findViewById(R.id.generic_listview)).getRefreshView();
	}

	private static int wifiPosition(Fragment connect, String ssid) {
		ListView list = wifiList(connect);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Matched on the scan item's SSID; -1 when absent.
			if (ssid.equals(((com.talsavia.apps.pno.controller.UavManager.WifiScanResult.Item) list.getAdapter().getItem(i)).SSID)) {
				return i;
			}
		}
		return -1;
	}

	private static View wifiRowView(Fragment connect, int position) {
		ListView list = wifiList(connect);
		// A fresh row view from the adapter, or null past the end, so callers can poll before the
		// list fills.
		return position < list.getAdapter().getCount() ? list.getAdapter().getView(position, null, list) : null;
	}

	private static String wifiRow(Fragment connect, int position, int id) {
		View row = wifiRowView(connect, position);
		// A missing row gives null rather than throwing.
		return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
	}

	private static boolean wifiRowShown(Fragment connect, int position, int id) {
		View row = wifiRowView(connect, position);
		return row != null && row.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private void tapWifi(Fragment connect, String ssid) {
		int p = wifiPosition(connect, ssid);
		// An absent ssid gives position -1.
		wifiList(connect).performItemClick(null, p, p);
		idle(300);
	}

	/** Types into the open edit form of the host's child screens and taps its confirm button. */
	private void edit(Fragment host, String... texts) {
		Fragment f = host.getChildFragmentManager().findFragmentByTag(com.talsavia.apps.pno.ui.MapsMiddleBaseEditFragment.tag);
		assertNotNull("no edit form", f);
		// Up to three texts fill et_input, et_input2 and et_input3 in order; more than three
		// throws.
		int[] ids = { R.id.et_input, R.id.et_input2, R.id.et_input3 };
		for (int i = 0; i < texts.length; i++) {
			((android.widget.EditText) f.getView().findViewById(ids[i])).setText(texts[i]);
		}
		// The form's own confirm is tapped here, and confirm() taps the dialog that may follow.
		click(f.getView(), R.id.ib_confirm);
	}

	/** Taps confirm on the host's open dialog. */
	private void confirm(Fragment host) {
		// The dialog under the host, found by CameraBaseDialogFragment's tag.
		Fragment f = host.getChildFragmentManager().findFragmentByTag(com.talsavia.apps.pno.ui.CameraBaseDialogFragment.tag);
		assertNotNull("no dialog", f);
		click(f.getView(), R.id.dialog_confirm_quit);
	}

	/** The last JSON item the repeater got. */
	private static org.json.JSONObject lastRepeaterItem() {
		List<String> r = Hosts.drone.getRepeaterRequests();
		// Searched newest first; the first request starting with { is parsed as JSON.
		for (int i = r.size() - 1; i >= 0; i--) {
			if (r.get(i).startsWith("{")) {
				try {
					return new org.json.JSONObject(r.get(i));
				} catch (org.json.JSONException e) {
					throw new AssertionError(e);
				}
			}
		}
		// With no JSON item, the test fails with the whole request list.
		throw new AssertionError("no item sent: " + r);
	}

	private String subName(int index) {
		int p = position(index);
		ListView list = list(settingsFragment().getView());
		// The sub name text of the row built for settings row #index.
		return ((TextView) list.getAdapter().getView(p, null, list).findViewById(R.id.subName)).getText().toString();
	}

	private void main() {
		// The account is saved before the start, so the app opens signed in on the main screen.
		saveAccount(7, "pilot@example.com");
		startApp();
		assertEquals("MainFragment", screen());
	}

	/** Main grid ▸settings. */
	private void settings() {
		main();
		tapMain(5);
		assertEquals("SettingsFragment", screen());
		// Row 30 showing marks the settings list as filled.
		until(() -> position(30) >= 0);
	}

	/** Taps the main grid's item (0 camera ... 4 help, 5 settings). */
	private void tapMain(int position) {
		GridView grid = ((com.talsavia.apps.hc.views.RefreshGridView) view().findViewById(R.id.main_grid)).getRefreshView();
		// Clicked with no view; position and id are both the tile index.
		grid.performItemClick(null, position, position);
		idle(500);
	}

	private SettingsFragment settingsFragment() {
		return (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(SettingsFragment.tag);
	}

	private SettingsFragmentNextItem nextItem() {
		Fragment f = settingsFragment().getChildFragmentManager().findFragmentByTag(SettingsFragmentNextItem.tag);
		assertNotNull("no sub page", f);
		return (SettingsFragmentNextItem) f;
	}

	private static ListView list(View v) {
		return ((RefreshListView) v.findViewById(R.id.settings_grids)).getRefreshView();
	}

	/** The list position of settings row #index, -1 when it is not shown. */
	private int position(int index) {
		ListView list = list(settingsFragment().getView());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Matched on Item.index, the row number the tests use, not the list position; for
			// example, with five rows above it hidden, row 25 would sit at position 20.
			if (((SettingsManager.Item) list.getAdapter().getItem(i)).index == index) {
				return i;
			}
		}
		return -1;
	}

	private void tapRow(int index) {
		int p = position(index);
		// A row that is not shown gives position -1, which is passed on to the click.
		list(settingsFragment().getView()).performItemClick(null, p, p);
		idle(300);
	}

	/** Taps the switch drawn on row #index. */
	private void tapSwitch(int index) {
		ListView list = list(settingsFragment().getView());
		// The switch is clicked on a row view built by getView, not on the one drawn on screen.
		list.getAdapter().getView(position(index), null, list).findViewById(R.id.item_switch).performClick();
		idle(300);
	}

	private boolean switcher(int index) {
		// The row Item's own switch flag.
		return ((SettingsManager.Item) list(settingsFragment().getView()).getAdapter().getItem(position(index))).isSwitcherOn;
	}

	/** The command frames (marker 0xA0) the flight controller got with that command. */
	private static List<byte[]> upFrames(int command) {
		List<byte[]> l = new java.util.ArrayList<byte[]>();
		for (byte[] f : Hosts.drone.getFrames(command)) {
			// Masked with 0xFF because Java bytes are signed: 0xA0 read as a byte is -96.
			if ((f[0] & 0xFF) == 0xA0) {
				l.add(f);
			}
		}
		return l;
	}

	private android.content.SharedPreferences prefs() {
		return SettingsManager.getSharedPreferences(activity);
	}

	/** A command sent to the camera as another phone would (e.g. start recording). */
	private static void camera(String cmd, String par) {
		try {
			// A GET with cmd and par as query parameters; the response is opened and closed
			// unread.
			new java.net.URL("http://" + standin.TcpStandin.ADDRESS + ":" + Hosts.camera.getHttpPort() + "/?custom=1&cmd="
					+ cmd + "&par=" + par).openStream().close();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	private static List<String> commands() {
		List<String> l = new java.util.ArrayList<String>();
		for (CameraHost.Command c : Hosts.camera.getCommands()) {
			// Command.toString gives the strings the tests compare, such as 2010 par=1.
			l.add(c.toString());
		}
		return l;
	}


	private View view() {
		return currentFragment().getView();
	}

	private String screen() {
		// The simple class name of the current fragment, or null when there is none.
		return currentFragment() == null ? null : currentFragment().getClass().getSimpleName();
	}
}
