/*
 * Drives the camera screen through Robolectric as a user would, and checks both the views and the
 * commands that Hosts.camera records. Before each test, signIn saves an account and frees the
 * card. Tests reach the screen through openCamera, then tap views and advance time with run, which
 * idles the main looper and sleeps in 100 ms steps. Camera commands are compared as strings such
 * as "3001 par=0" by assertSentInOrder, which allows other commands in between. Tests that stop
 * the camera or change drone telemetry restore it in a finally block.
 */
package com.talsavia.apps.pno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talsavia.apps.hc.util.UtilsNet;
import com.talsavia.apps.hc.views.RefreshGridView;
import com.talsavia.apps.hc.views.RefreshListView;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraMiddleBaseWheelFragment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.videolan.libvlc.LibVLC;

import standin.CameraHost;
import standin.Hosts;
import unnamed.CameraConnectionTask;
import unnamed.CameraNoGoodTask;
import unnamed.LeftMenuItem;

/** The camera screen's jobs, from the main screen's camera tile to what the camera stand-in gets. */
public class CameraJobsTest extends AppTestBase {
	/**
	 * Toast text expected when the app refuses a photo or recording for lack of card space, or
	 * stops a recording because of it.
	 */
	static final String FULL = "The camera SD card is full";
	/**
	 * Set by openCamera from the current fragment; view(), text() and the panel lookups all read
	 * through it, so they need openCamera first.
	 */
	CameraFragment camera;
	/**
	 * SurfaceViews already given a surface by layOut, so each is laid out only once; JUnit builds
	 * a new test object per test, so the set starts empty in each test.
	 */
	private final Set<SurfaceView> laidOut = new HashSet<SurfaceView>();

	@Before
	public void signIn() {
		// Saved before openCamera starts the app, so every test begins signed in.
		saveAccount(7, "pilot@example.com");
		// Resets the card so that a full card or a running recording left by another test cannot
		// refuse photos here.
		emptyCard();
	}

	/** Room on the camera's card, and no recording left running by an earlier test. */
	static void emptyCard() {
		// Puts the host back to its default counts of photos and seconds left.
		Hosts.camera.setFree(CameraHost.CARD_PHOTOS, CameraHost.CARD_SECONDS);
		if (Hosts.camera.isRecording()) {
			// Sends the 2001 par=0 that recordStartAndStop shows stopping a recording, straight to
			// the camera's HTTP address, since no screen is open yet.
			UtilsNet.httpGetString("http://" + CameraManager.host + "/?custom=1&cmd=2001&par=0");
		}
	}

	@Test
	public void liveViewPlaysTheCameraStream() {
		// 500 photos and 5400 seconds: 5400 s is 1 h 30 min, which the screen prints as 01:30:00.
		Hosts.camera.setFree(500, 5400);
		openCamera();
		assertEquals("rtsp://" + CameraManager.host + "/xxxx.mov", LibVLC.getInstance().getMrl());
		assertTrue(LibVLC.getInstance().isPlaying());
		// When the camera answers, both the mask and the disconnected banner are hidden.
		assertEquals(View.GONE, view(R.id.cameraMask).getVisibility());
		assertEquals(View.GONE, view(R.id.cameraDisconnected).getVisibility());
		// the remaining photos and record time, from 1003 and 2009
		assertEquals("500", text(R.id.free_num));
		assertEquals("01:30:00", text(R.id.free_rec));
	}

	@Test
	public void takePhoto() {
		openCamera();
		click(right(), R.id.take_a_photo_button);
		run(2000);
		// A photo as the camera sees it: 3001 par=0, then 1001, then 3001 par=1.
		assertSentInOrder("3001 par=0", "1001", "3001 par=1");
		assertTrue(shadowOf(camera.getPictureTakenHelper().soundPool).wasResourcePlayed(R.raw.gcam_shutter_sound));
		// One shot takes one photo off the count the screen read from the host.
		assertEquals(String.valueOf(CameraHost.CARD_PHOTOS - 1), text(R.id.free_num));
		// the live view is back after the shot
		assertTrue(LibVLC.getInstance().isPlaying());
	}

	@Test
	public void burstFromPhotoModeMulti() {
		openCamera();
		openMenuRow("Photo mode");
		click(middle(), R.id.item2);
		// Row 2 of the multi-shot wheel; the checks below expect 1001 par=5 and five photos fewer.
		pickOnWheel(2);
		assertEquals("Photo mode: set", ShadowToast.getTextOfLatestToast());
		click(right(), R.id.take_a_photo_button);
		run(2000);
		assertSentInOrder("3001 par=0", "1001 par=5", "3001 par=1");
		assertEquals(String.valueOf(CameraHost.CARD_PHOTOS - 5), text(R.id.free_num));
	}

	@Test
	public void timedPhotoCountsDown() {
		openCamera();
		openMenuRow("Photo mode");
		click(middle(), R.id.item3);
		// Row 0 of the timer wheel: the countdown shows 2 after 300 ms and 1 a second later, and
		// 1001 goes out only after it ends.
		pickOnWheel(0);
		click(right(), R.id.take_a_photo_button);
		run(300);
		assertEquals("2", text(R.id.cameraPicCount));
		assertFalse(sent().contains("1001"));
		run(1000);
		assertEquals("1", text(R.id.cameraPicCount));
		run(2000);
		assertSentInOrder("3001 par=0", "1001", "3001 par=1");
		assertEquals(View.GONE, view(R.id.cameraPicCount).getVisibility());
	}

	@Test
	public void recordStartAndStop() {
		openCamera();
		click(right(), R.id.photo_movie_mode);
		// Three seconds so the recording timer has counted at least one second.
		run(3000);
		assertSentInOrder("3001 par=1", "2001 par=1");
		assertTrue(Hosts.camera.isRecording());
		assertEquals(View.VISIBLE, view(R.id.cameraRecordingBar).getVisibility());
		// The timer is mm:ss, one to nine seconds into the recording; its text is the failure
		// message.
		assertTrue(text(R.id.cameraRecordingTimer), text(R.id.cameraRecordingTimer).matches("00:0[1-9]"));
		click(camera.getView(), R.id.showMovieBar);
		run(2000);
		// The stop as the camera sees it: after the start, 2001 par=0, then 3001 par=1 and 2015
		// par=1.
		assertSentInOrder("2001 par=1", "2001 par=0", "3001 par=1", "2015 par=1");
		assertFalse(Hosts.camera.isRecording());
		assertEquals(View.GONE, view(R.id.cameraRecordingBar).getVisibility());
	}

	@Test
	public void recordAndPhotoRefusedWhenCardFull() {
		// The card is full before the screen opens, so the counts it reads at start already show
		// no room and the app refuses the taps itself.
		Hosts.camera.fillCard();
		openCamera();
		click(right(), R.id.photo_movie_mode);
		assertEquals(FULL, ShadowToast.getTextOfLatestToast());
		// Cleared so that the second check cannot pass on the first toast.
		ShadowToast.reset();
		click(right(), R.id.take_a_photo_button);
		assertEquals(FULL, ShadowToast.getTextOfLatestToast());
		// A second of running shows that neither refusal sent anything later.
		run(1000);
		assertFalse(sent().contains("2001 par=1"));
		assertFalse(sent().contains("1001"));
	}

	@Test
	public void recordRefusedByTheCamera() {
		openCamera();
		// the card filled since the screen read 2009: the camera answers 2001 with -7
		Hosts.camera.setFree(CameraHost.CARD_PHOTOS, 0);
		click(right(), R.id.photo_movie_mode);
		run(1500);
		assertSentInOrder("2001 par=1");
		assertFalse(Hosts.camera.isRecording());
		assertEquals(FULL, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cardFillingWhileRecordingGoesBackToVideo() {
		openCamera();
		click(right(), R.id.photo_movie_mode);
		run(3000);
		assertEquals(View.VISIBLE, view(R.id.cameraRecordingBar).getVisibility());
		// the camera stops and pushes 2001 -7 on its status socket
		Hosts.camera.fillCard();
		run(2000);
		assertEquals(FULL, ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, view(R.id.cameraRecordingBar).getVisibility());
		// The right panel is shown again and the live view plays after the forced stop.
		assertEquals(View.VISIBLE, right().getVisibility());
		assertTrue(LibVLC.getInstance().isPlaying());
	}

	@Test
	public void zoomInAndOut() {
		openCamera();
		click(camera.getView(), R.id.cameraCaptureZoomIn);
		click(camera.getView(), R.id.cameraCaptureZoomOut);
		run(1000);
		// Zoom in, then zoom out, as 2031 par=0 then 2031 par=1.
		assertSentInOrder("2031 par=0", "2031 par=1");
	}

	@Test
	public void cameraNotAnswering() {
		// The host stops before the screen opens, so every request the screen makes at start
		// fails.
		Hosts.camera.stop();
		try {
			openCamera();
			// unknown counts: none shown, the shutter asks for a look at the card, settings fail
			assertEquals("0", text(R.id.free_num));
			click(right(), R.id.take_a_photo_button);
			assertEquals("SD card error: restart the camera", ShadowToast.getTextOfLatestToast());
			openMenuRow("ISO");
			pickOnWheel(2);
			assertEquals("ISO: setting failed", ShadowToast.getTextOfLatestToast());
			// a ping that finds no camera (the loopback always answers one, so its outcome is given)
			new CameraNoGoodTask(UavManager.getInstance(), true).run();
			new CameraConnectionTask(UavManager.getInstance(), true).run();
			// at once: the next real ping (every 10 s) would find the loopback again
			ShadowLooper.idleMainLooper();
			assertEquals(View.VISIBLE, view(R.id.cameraDisconnected).getVisibility());
			// record: the banner shakes, nothing is sent
			right().findViewById(R.id.photo_movie_mode).performClick();
			assertTrue(view(R.id.cameraDisconnected).getAnimation() != null);
			run(500);
			assertFalse(sent().contains("2001 par=1"));
		} finally {
			try {
				// Restarted even when an assertion fails, so later tests find the camera; an
				// IOException becomes a test failure.
				Hosts.camera.start();
			} catch (java.io.IOException e) {
				throw new AssertionError(e);
			}
		}
	}

	@Test
	public void cameraLostWhilePingAnswersSaysNotConnected() {
		openCamera();
		new CameraNoGoodTask(UavManager.getInstance(), false).run();
		// The toast is cleared between the two tasks, so only what the connection task shows is
		// checked.
		ShadowToast.reset();
		new CameraConnectionTask(UavManager.getInstance(), true).run();
		ShadowLooper.idleMainLooper();
		assertFalse("Camera connected".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void flightStatusOnTopBar() {
		// Drone telemetry is set before the screen opens: height, speed, position, gears mode 2
		// and a raw controller voltage.
		Hosts.drone.setHeight(12.5);
		Hosts.drone.setSpeed(3.2);
		Hosts.drone.setPosition(22.5440, 113.9508);
		Hosts.drone.setGearsMode(2);
		Hosts.drone.setControllerVoltageRaw(860);
		try {
			openCamera();
			// One second for the telemetry to reach the top bar.
			run(1000);
			assertEquals("12.5 m", text(R.id.txt_fly_icon_altitude_number));
			assertEquals("3.2 m/s", text(R.id.txt_fly_icon_fly_speed));
			assertEquals("111.3 m", text(R.id.txt_fly_icon_atlitude_distance));
			assertEquals("Intermediate", text(R.id.txt_fly_icon_altitude_mode));
			// the remote controller's battery, command 172: 860 * 4.5 / 1024 = 3.78 V
			assertTrue(Hosts.drone.getFrames(172).size() > 0);
			assertEquals("30%", text(R.id.fly_status_battery_value));
		} finally {
			// These values are put back whatever the outcome, so other tests see the drone as it
			// was.
			Hosts.drone.setHeight(0);
			Hosts.drone.setSpeed(0);
			Hosts.drone.setPosition(22.5431, 113.9510);
			Hosts.drone.setGearsMode(0);
			Hosts.drone.setControllerVoltageRaw(900);
		}
	}

	@Test
	public void cameraMenuSettingsAreReadFromAndSetOnTheCamera() {
		openCamera();
		// wheel pages: menu row, wheel row picked, what the camera gets
		Object[][] wheels = { { "Photo size", 2, "1002 par=2" }, { "Video size", 2, "2002 par=1" },
				{ "ISO", 3, "2030 par=3" }, { "Exposure", 4, "2005 par=4" }, { "White balance", 2, "2032 par=2" } };
		// Each wheel page: pick a row, check the command and the toast, reopen the page to see it
		// highlight what the camera now reports, then go back to the menu.
		for (Object[] w : wheels) {
			openMenuRow((String) w[0]);
			pickOnWheel((Integer) w[1]);
			assertSentInOrder((String) w[2]);
			assertEquals(w[0] + ": set", ShadowToast.getTextOfLatestToast());
			// opened again, the page shows what the camera now reports
			openMenuRow((String) w[0]);
			// The page title is the failure message, naming the page that failed.
			assertEquals((String) w[0], w[1], highlight());
			activity.onBackPressed();
		}
		// list pages: menu row, item picked, what the camera gets
		Object[][] lists = { { "Photo format", R.id.item2, "1020 par=2" }, { "Metering", R.id.item3, "2034 par=2" },
				{ "Sharpness", R.id.item3, "2033 par=2" }, { "Anti-flicker", R.id.item2, "3080 par=1" } };
		for (Object[] l : lists) {
			openMenuRow((String) l[0]);
			click(middle(), (Integer) l[1]);
			run(1000);
			assertSentInOrder((String) l[2]);
			assertEquals(l[0] + ": set", ShadowToast.getTextOfLatestToast());
			openMenuRow((String) l[0]);
			// On reopening, the picked item carries the visible select mark.
			assertEquals((String) l[0], View.VISIBLE, middle().findViewById((Integer) l[1]).findViewById(R.id.select).getVisibility());
			activity.onBackPressed();
		}
		// the open menu is drawn above the footer: a tap where they overlap opens the menu's row
		openMenu();
		View footer = view(R.id.cameraFooter);
		int[] at = new int[2];
		footer.getLocationInWindow(at);
		// Centre of the footer in window coordinates; for example, a footer at (0, 600) that is
		// 800 by 80 gives (400, 640).
		float x = at[0] + footer.getWidth() / 2f, y = at[1] + footer.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		View decor = activity.getWindow().getDecorView();
		// Sent to the decor view, so the window's own touch dispatch decides which view takes the
		// tap; UP follows DOWN 50 ms later.
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		run(1000);
		// A page in the middle panel means the tap reached the menu row, not the footer.
		assertNotNull(camera.getChildFragmentManager().findFragmentById(R.id.cameraMiddleRoot));
	}

	@Test
	public void videoModeResetAndFormat() {
		openCamera();
		openMenuRow("Video mode");
		click(middle(), R.id.item2);
		pickOnWheel(2);
		// Row 2 of the video mode's second page goes out as 2003 par=3 and is named loop recording
		// in the toast.
		assertSentInOrder("2003 par=3");
		assertEquals("Loop recording: set", ShadowToast.getTextOfLatestToast());
		// photo mode timer, kept on the phone
		openMenuRow("Photo mode");
		click(middle(), R.id.item3);
		// A timer choice that stays on the phone, so the reset can be shown to clear it.
		pickOnWheel(1);
		// reset: the camera's defaults, its date and time again, and the phone's camera settings
		openMenuRow("Reset camera");
		click(middle(), R.id.dialog_confirm_quit);
		run(1500);
		// The reset as the camera sees it: 3011, then 2007 par=0, 2008 par=0 and 3008 par=0.
		assertSentInOrder("3011", "2007 par=0", "2008 par=0", "3008 par=0");
		assertEquals("Reset camera: set", ShadowToast.getTextOfLatestToast());
		assertEquals(Integer.valueOf(0), Hosts.camera.getSetting(2003));
		openMenuRow("Photo mode");
		// Photo mode's first item is marked again, so the phone's timer choice was reset too.
		assertEquals(View.VISIBLE, middle().findViewById(R.id.item1).findViewById(R.id.select).getVisibility());
		activity.onBackPressed();
		openMenuRow("Format SD card");
		click(middle(), R.id.dialog_confirm_quit);
		run(1500);
		assertSentInOrder("3010 par=1");
		assertEquals("Format SD card: set", ShadowToast.getTextOfLatestToast());
		// Formatting leaves the camera with no files.
		assertTrue(Hosts.camera.getFiles().isEmpty());
	}

	@Test
	public void selfPhotoSettingsAreKept() {
		// the drone flies follow-me: the menu starts with its three settings
		Hosts.drone.setStateBits(0x01 | 0x08);
		Hosts.drone.setSelfModes(20, 0.5, 12);
		try {
			openCamera();
			click(right(), R.id.toggle_mode);
			run(1000);
			// The first row's value is read from the drone before any row is opened.
			assertEquals("12.0m", ((TextView) menuList().getChildAt(0).findViewById(R.id.value)).getText().toString());
			openMenuRow(0);
			pickOnWheel(4);
			openMenuRow(0);
			// Reopened, the page highlights row 4, the value just picked.
			assertEquals(4, highlight());
			activity.onBackPressed();
			openMenuRow(1);
			pickOnWheel(2);
			openMenuRow(1);
			assertEquals(2, highlight());
			activity.onBackPressed();
			// the radius's last row is the manual entry: 10 m to 49 m
			openMenuRow(2);
			// Row 6 opens the manual entry, and row 23 is then picked on it.
			pickOnWheel(6);
			pickOnWheel(23);
			openMenuRow(2);
			// Reopened, row 6 again leads to the manual wheel, which still holds row 23.
			pickOnWheel(6);
			assertEquals(23, highlight());
		} finally {
			// Only the first state bit is left set and the modes are zeroed, for other tests.
			Hosts.drone.setStateBits(0x01);
			Hosts.drone.setSelfModes(0, 0, 0);
		}
	}

	// ---- helpers ----

	void openCamera() {
		// The app starts, then the main grid's first tile opens the camera screen.
		startApp();
		GridView grid = ((RefreshGridView) activity.findViewById(R.id.main_grid)).getRefreshView();
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// One second for the screen to open before it is taken as the current fragment.
		run(1000);
		camera = (CameraFragment) currentFragment();
		// Two more seconds let the screen's start-up requests finish.
		run(2000);
		// Cleared so that tests see only the commands their own taps cause.
		Hosts.camera.clearCommands();
	}

	/** Opens the camera menu (right panel's mode button) if it is not open. */
	void openMenu() {
		// The menu list view exists only while the menu is open.
		if (view(R.id.camera_main_dialog_list) == null) {
			click(right(), R.id.toggle_mode);
		}
	}

	/** Opens the camera menu if needed and taps the row with that title. */
	void openMenuRow(String title) {
		openMenu();
		ListView list = menuList();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Matched on LeftMenuItem text, and the first match wins.
			if (title.equals(((LeftMenuItem) list.getAdapter().getItem(i)).text)) {
				openMenuRow(i);
				return;
			}
		}
		// A missing row fails the test with its title.
		throw new AssertionError("no menu row " + title);
	}

	void openMenuRow(int row) {
		// Clicked with no view; position and id are both the row.
		menuList().performItemClick(null, row, row);
		run(1000);
	}

	ListView menuList() {
		return ((RefreshListView) view(R.id.camera_main_dialog_list)).getRefreshView();
	}

	/** Turns the open wheel page to that row and confirms it. */
	void pickOnWheel(int row) {
		((WheelView) middle().findViewById(R.id.wheel)).setCurrentItem(row, false);
		// Fails when the open page shows no select button, as on a list page.
		assertTrue(middle().findViewById(R.id.btn_select).isShown());
		click(middle(), R.id.btn_select);
		run(1000);
	}

	/** The row the open wheel page marks as the current value. */
	int highlight() {
		// Read from the middle panel's fragment; a list page there would fail the cast.
		return CameraMiddleBaseWheelFragment.highlightIndexOf(
				(CameraMiddleBaseWheelFragment) camera.getChildFragmentManager().findFragmentById(R.id.cameraMiddleRoot));
	}

	View middle() {
		return view(R.id.cameraMiddleRoot);
	}

	View right() {
		return view(R.id.cameraRightRoot);
	}

	View view(int id) {
		// Throws before openCamera, while camera is still null.
		return camera.getView().findViewById(id);
	}

	String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	static List<String> sent() {
		List<String> l = new ArrayList<String>();
		for (CameraHost.Command c : Hosts.camera.getCommands()) {
			// Command.toString gives the strings the tests compare, such as 3001 par=0.
			l.add(c.toString());
		}
		return l;
	}

	/** The camera got these commands in this order (others may come between). */
	static void assertSentInOrder(String... commands) {
		// A greedy subsequence match: i advances when a recorded command equals the next expected
		// one. With [3001 par=0, 2015 par=1, 1001, 3001 par=1] recorded and [3001 par=0, 1001,
		// 3001 par=1] expected, i reaches 3 and the check passes. An expected command listed twice
		// needs two recorded copies.
		List<String> got = sent();
		int i = 0;
		for (String c : got) {
			if (i < commands.length && c.equals(commands[i])) {
				i++;
			}
		}
		assertTrue("expected " + java.util.Arrays.toString(commands) + " in " + got, i == commands.length);
	}

	/**
	 * Runs the app for ms in step with the stand-ins' clock, giving each new video surface a size,
	 * as the window would on layout (Robolectric's surfaces never get one).
	 */
	void run(long ms) {
		// Whole 100 ms steps, rounded up: run(250) steps at t = 0, 100 and 200, so 300 ms pass.
		for (long t = 0; t < ms; t += 100) {
			// Each step lays out any SurfaceView the screen has added since the last step.
			if (camera != null && camera.getView() != null) {
				layOut(camera.getView());
			}
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			sleep(100);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// The interrupt flag is set again so callers can still see it.
			Thread.currentThread().interrupt();
		}
	}

	private void layOut(View v) {
		// add returns false for a view already in the set, so each surface is created once.
		if (v instanceof SurfaceView && laidOut.add((SurfaceView) v)) {
			final SurfaceHolder fake = ((SurfaceView) v).getHolder();
			final Surface surface = new Surface(new SurfaceTexture(0));
			// A SurfaceHolder proxy that answers getSurface with the new Surface and passes every
			// other call to the view's own holder.
			SurfaceHolder h = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { SurfaceHolder.class }, new InvocationHandler() {
						public Object invoke(Object p, Method m, Object[] a) throws Throwable {
							return "getSurface".equals(m.getName()) ? surface : m.invoke(fake, a);
						}
					});
			// Each callback registered on the view gets surfaceCreated, then surfaceChanged with
			// format 0 and a size of 640 by 360.
			for (SurfaceHolder.Callback c : shadowOf((SurfaceView) v).getFakeSurfaceHolder().getCallbacks()) {
				c.surfaceCreated(h);
				c.surfaceChanged(h, 0, 640, 360);
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				layOut(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
