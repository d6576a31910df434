/*
 * Drives the signed-in app against the local drone and camera hosts and checks work it does with
 * no screen of its own, reading the results from files in the app's folders, its shared
 * preferences, the requests the hosts record and the toasts shown. Every test starts from the
 * state phone() sets: the hosts' recordings cleared, the drone's link named CAMERA with an empty
 * error log, and account 7 saved. Two-minute and ten-second waits are skipped by moving the main
 * looper ahead, while until() waits in real time for background threads.
 */
package com.talsavia.apps.pno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.talsavia.apps.hc.views.RefreshGridView;
import com.talsavia.apps.hc.views.RefreshListView;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.UavManager;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.CameraHost;
import standin.Hosts;

/**
 * The jobs without a screen (jobs.md §8), from a signed-in start: the crash log and restart, the
 * state saved on pause and every two minutes, the start's clean-up and asset copy, the camera's
 * set-up at each start and the connection watch.
 */
public class BackgroundJobsTest extends AppTestBase {
	/**
	 * Milliseconds in a day, kept long by the L suffix; the 8 * DAY and 6 * DAY ages below put one
	 * file on each side of the clean-up's cut-off.
	 */
	static final long DAY = 24 * 3600 * 1000L;

	@Before
	public void phone() {
		// The hosts run for the whole class, so their recordings are cleared here so that the
		// counts and command orders a test reads come from that test only.
		Hosts.camera.clearCommands();
		Hosts.drone.clearRecorded();
		// With the link named CAMERA the repeater reads connected; the connection-watch tests set
		// it to null and back.
		Hosts.drone.setLink("CAMERA");
		// An empty error log, so only the tests that set bytes here expect error files.
		Hosts.drone.setErrorLog(new byte[0]);
		// User 7 signed in with the welcome already seen, so startApp reaches the main grid the
		// helpers click on.
		saveAccount(7, "pilot@example.com");
	}

	@Test
	public void crashIsLoggedAndAppRestarts() throws Exception {
		startApp();
		// Kept so that the finally block can put it back even if the join is interrupted.
		SecurityManager before = System.getSecurityManager();
		// the handler ends the process: keep this test's JVM alive
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// An uncaught exception on a new thread reaches the default handler, which is expected
			// to write the log and start MyActivity again before it tries to exit.
			Thread worker = new Thread(() -> {
				throw new IllegalStateException("worker broke");
			});
			worker.start();
			// join returns after the handler has run, so the log file and the started intent can
			// be checked at once.
			worker.join();
		} finally {
			System.setSecurityManager(before);
		}
		File[] logs = new File(SettingsManager.getInstance().getExternalLogDirRoot(activity)).listFiles();
		// Exactly one log, named L and fourteen digits, ending .log.
		assertEquals(1, logs.length);
		assertTrue(logs[0].getName().matches("L\\d{14}\\.log"));
		assertTrue(new String(Files.readAllBytes(logs[0].toPath())).contains("IllegalStateException: worker broke"));
		// The restart is the next activity started on the application; it needs
		// FLAG_ACTIVITY_NEW_TASK because it comes from outside any activity.
		Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MyActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void stateIsSavedOnPauseAndEveryTwoMinutes() throws Exception {
		// Three error-log bytes, so the save writes one file to the data-error folder.
		Hosts.drone.setErrorLog(new byte[] { 0, 3, 0 });
		startApp();
		// the user picks feet; the choice is kept in memory until a save
		openGrid(5);
		// The row is found by its Item index 6; item 0 of the child fragment's list is the choice
		// of feet.
		tapSettingsRow(6);
		ListView units = list(((com.talsavia.apps.pno.ui.SettingsFragment) currentFragment()).getChildFragmentManager()
				.findFragmentByTag(com.talsavia.apps.pno.ui.SettingsFragmentNextItem.tag).getView());
		units.performItemClick(null, 0, 0);
		// telemetry comes in meanwhile
		until(() -> UavManager.getInstance().getFlyParams().getVersion() > 0);
		idle(1000);
		// Still the meters default: nothing has been written to the preferences yet.
		assertTrue(prefs().getBoolean("is_meters_unit", true));
		// two minutes on, the heartbeat saves without a pause
		ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
		until(() -> !prefs().getBoolean("is_meters_unit", true));
		// The save also sends the drone a frame of command 0xEE, which the host records.
		until(() -> Hosts.drone.getFrames(0xEE).size() >= 1);
		File[] hj = dir(SettingsManager.getInstance().getExternalHjDirRoot(activity)).listFiles();
		assertEquals(1, hj.length);
		byte[] records = Files.readAllBytes(hj[0].toPath());
		// Flight records are whole 99-byte blocks, and the first one begins with $STP.
		assertTrue(records.length > 0 && records.length % 99 == 0);
		assertEquals("$STP", new String(records, 0, 4));
		// The file appears before its bytes are written, so its length is awaited too.
		until(() -> dir(SettingsManager.getInstance().getExternalDataErrorDirRoot(activity)).listFiles().length == 1);
		File error = dir(SettingsManager.getInstance().getExternalDataErrorDirRoot(activity)).listFiles()[0];
		until(() -> error.length() > 0);
		// a pause saves too: the account is kept, without its password
		SettingsManager.getInstance().setMetersUnit(activity, true);
		// Requests counted before the pause, so a new 0xEE frame shows that the pause saved as
		// well.
		int requests = Hosts.drone.getFrames(0xEE).size();
		controller.pause();
		assertTrue(prefs().getBoolean("is_meters_unit", false));
		until(() -> Hosts.drone.getFrames(0xEE).size() > requests);
		String account = activity.getSharedPreferences("values_account", Context.MODE_PRIVATE).getString("current_account_info", "");
		assertTrue(account, account.contains("pilot@example.com"));
		assertFalse(account, account.contains("password"));
		// Resumed so that closeApp in the base class can pause, stop and destroy it in order.
		controller.resume();
	}

	@Test
	public void startCleansOldFilesAndCopiesAssets() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SettingsManager s = SettingsManager.getInstance();
		// The five folders the start cleans; each gets one file dated 8 days back and one dated 6
		// days back.
		String[] dirs = { s.getExternalDataErrorDirRoot(app), s.getExternalDataMissingDirRoot(app), s.getExternalLogDirRoot(app),
				s.getExternalVlcLogDirRoot(app), s.getExternalHjDirRoot(app) };
		List<File> old = new ArrayList<File>();
		List<File> recent = new ArrayList<File>();
		for (String d : dirs) {
			old.add(file(d + "/old.txt", System.currentTimeMillis() - 8 * DAY));
			recent.add(file(d + "/recent.txt", System.currentTimeMillis() - 6 * DAY));
		}
		// A map page already in the cache folder, dated now, which the start's asset copy writes
		// again.
		File map = file(s.getExternalClearCacheDirRoot(app) + "gm_res/html/index.html", System.currentTimeMillis());
		startApp();
		// The clean-up runs in the background, so the test waits on the last old file and then
		// checks them all.
		until(() -> !old.get(old.size() - 1).exists());
		for (File f : old) {
			assertFalse(f.getPath(), f.exists());
		}
		for (File f : recent) {
			assertTrue(f.getPath(), f.exists());
		}
		// the web map files and the bundled manuals, a new user's map page written afresh
		until(() -> new File(s.getExternalAlbumWebRoot(app) + "/new_user/trainingmanual/en/index.html").isFile());
		assertTrue(new File(s.getExternalClearCacheDirRoot(app) + "gm_res/images/zhidian_02_sel.png").length() > 0);
		assertTrue(map.length() > 0);
		assertTrue(new File(s.getExternalAlbumWebRoot(app) + "/new_user/usermanual/en/index.html").isFile());
	}

	@Test
	public void cameraIsSetUpAtEachStart() {
		startApp();
		// 3008 par=0 is the last command of the expected set-up, so once it arrives the whole
		// order can be read.
		until(() -> commands().contains("3008 par=0"));
		List<String> c = commands();
		// The date must be today's; the time command is matched only by its hh:mm:ss shape, as the
		// clock moves on between sending and checking.
		int date = c.indexOf("3005 str=" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		int time = -1;
		// Keeps the first index whose command has the time shape; later matches leave it
		// unchanged.
		for (int i = 0; i < c.size(); i++) {
			time = time < 0 && c.get(i).matches("3006 str=\\d\\d:\\d\\d:\\d\\d") ? i : time;
		}
		// The order must be 2007, 2008, date, time, 3008; a missing command gives -1 from indexOf
		// or keeps time at -1, and that fails one of the comparisons.
		assertTrue(c.toString(), c.indexOf("2007 par=0") >= 0 && c.indexOf("2007 par=0") < c.indexOf("2008 par=0"));
		assertTrue(c.toString(), c.indexOf("2008 par=0") < date && date < time && time < c.indexOf("3008 par=0"));
		// the next start sets it up again
		controller.pause().stop().destroy();
		Hosts.camera.clearCommands();
		startApp();
		until(() -> commands().contains("3008 par=0"));
		assertTrue(commands().contains("2007 par=0"));
	}

	@Test
	public void connectionWatchTellsRepeaterLostAndBack() {
		startApp();
		openGrid(5);
		// Grid tile 5 is Settings, where the watch runs; the test waits for the repeater to read
		// connected first.
		until(() -> UavManager.getInstance().isRepeaterConnected());
		Hosts.drone.setLink(null);
		// Ten looper seconds let the watch poll and find the link gone.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		until(() -> !UavManager.getInstance().isRepeaterConnected());
		until(() -> activity.getString(R.string.drone_disconnected).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// Polls with request 0C so far; a higher count after the link returns shows polling went
		// on while the link was down.
		int polls = count("0C");
		Hosts.drone.setLink("CAMERA");
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		until(() -> UavManager.getInstance().isRepeaterConnected());
		until(() -> activity.getString(R.string.drone_connected).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertTrue(count("0C") > polls);
	}

	@Test
	public void connectionWatchIsQuietOutsideSettings() {
		startApp();
		openGrid(5);
		// Waits for at least one 0B request, so the count taken below starts after the watch has
		// run.
		until(() -> UavManager.getInstance().isRepeaterConnected() && count("0B") > 0);
		currentFragment().getView().findViewById(R.id.settings_back).performClick();
		idle(300);
		int asked = count("0B") + count("0D");
		Hosts.drone.setLink(null);
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		until(() -> !UavManager.getInstance().isRepeaterConnected());
		// A short wait, so that a late toast would be there before the check.
		idle(500);
		// ShadowToast keeps the latest toast, and null means none was shown in this test.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		// the repeater's scan and version are asked only while Settings is open
		assertEquals(asked, count("0B") + count("0D"));
	}

	// --- helpers

	private void openGrid(int position) {
		((RefreshGridView) currentFragment().getView().findViewById(R.id.main_grid)).getRefreshView()
				.performItemClick(null, position, position);
		// Half a second for the fragment the tile opens to be shown.
		idle(500);
	}

	/**
	 * Matches SettingsManager.Item.index rather than the list position, so the row clicked may sit
	 * elsewhere; throws if no row has that index.
	 */
	private void tapSettingsRow(int index) {
		ListView l = list(currentFragment().getView());
		// The adapter may fill later than the view, so the test waits for a first row.
		until(() -> l.getAdapter().getCount() > 0);
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			if (((SettingsManager.Item) l.getAdapter().getItem(i)).index == index) {
				l.performItemClick(null, i, i);
				idle(300);
				return;
			}
		}
		throw new AssertionError("no row " + index);
	}

	private static ListView list(View v) {
		return ((RefreshListView) v.findViewById(R.id.settings_grids)).getRefreshView();
	}

	private android.content.SharedPreferences prefs() {
		return SettingsManager.getSharedPreferences(activity);
	}

	/**
	 * Fails at once, naming the path, if the folder was never made, instead of listFiles returning
	 * null later.
	 */
	private static File dir(String path) {
		File d = new File(path);
		assertTrue(path, d.isDirectory());
		return d;
	}

	/**
	 * Makes the parent folders, writes one byte and backdates the file, as its age is what the
	 * clean-up looks at.
	 */
	private static File file(String path, long modified) throws Exception {
		File f = new File(path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), "x".getBytes());
		f.setLastModified(modified);
		return f;
	}

	/**
	 * Counts the repeater requests equal to the given text exactly.
	 */
	private static int count(String request) {
		int n = 0;
		for (String r : Hosts.drone.getRepeaterRequests()) {
			n += r.equals(request) ? 1 : 0;
		}
		return n;
	}

	/**
	 * Commands as text such as "2007 par=0", so that indexOf, contains and matches work on them.
	 */
	private static List<String> commands() {
		List<String> l = new ArrayList<String>();
		for (CameraHost.Command c : Hosts.camera.getCommands()) {
			l.add(c.toString());
		}
		return l;
	}

}
