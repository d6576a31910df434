/*
 * Drives the self-timer screen, and checks what Hosts.camera records and the frames Hosts.drone
 * gets. Before each test, signIn turns on the screen's settings switch, sets the drone to gear 3
 * and frees the card; gearsBack resets the gear afterwards. openSelfTimer waits until the drone's
 * gear has reached the app before opening the screen. Camera commands are checked with
 * CameraJobsTest.assertSentInOrder. Drone frames are read by byte offset from the newest frame,
 * with floats in little-endian order.
 */
package com.talsavia.apps.pno;

import static com.talsavia.apps.pno.CameraJobsTest.assertSentInOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsavia.apps.hc.views.RefreshGridView;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.LocationGpsWaitingDialogFragment;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.Hosts;

/** The self-timer screen's jobs: shooting, orbit and follow-me, the direction nudges. */
public class SelfTimerJobsTest extends AppTestBase {
	/**
	 * Set by openSelfTimer; root() and every lookup need it.
	 */
	SelfTimerFragment selfTimer;

	@Before
	public void signIn() {
		saveAccount(7, "pilot@example.com");
		// the self-timer screen's settings switch (SET#1) is on
		SettingsManager.setSettingsSwitcher(RuntimeEnvironment.getApplication(), "1", true);
		// flown in the advanced gear, which the screen needs
		Hosts.drone.setGearsMode(3);
		// The same card reset the camera screen tests use.
		CameraJobsTest.emptyCard();
	}

	@After
	public void gearsBack() {
		// Runs after each test, so other tests find the drone back in gear 0.
		Hosts.drone.setGearsMode(0);
	}

	@Test
	public void shootPhotoBurstTimerAndZoom() {
		openSelfTimer();
		click(root(), R.id.camera_shutter);
		run(2000);
		// The shutter gives the same three commands as a photo on the camera screen.
		assertSentInOrder("3001 par=0", "1001", "3001 par=1");
		click(root(), R.id.self_timer_multi_picture);
		run(2000);
		// The shutter's 1001 is still recorded, so the burst shows up as 1001 par=2 after it.
		assertSentInOrder("1001", "1001 par=2");
		// the timer: 5 s by default, counted down on the screen
		click(root(), R.id.self_timer_timing_picture);
		run(300);
		// 300 ms after the tap, the countdown shows 5.
		assertEquals("5", text(R.id.camera_text_status));
		// Cleared so that the ordered check below sees only the timed shot, not the earlier
		// shutter shot.
		Hosts.camera.clearCommands();
		// Five seconds so the countdown ends and the shot goes out.
		run(5000);
		assertSentInOrder("3001 par=0", "1001", "3001 par=1");
		click(root(), R.id.self_timer_dzoomin);
		click(root(), R.id.self_timer_dzoomout);
		run(1000);
		assertSentInOrder("2031 par=0", "2031 par=1");
	}

	@Test
	public void recordWithAPhotoMeanwhile() {
		openSelfTimer();
		click(root(), R.id.camera_movie);
		run(3000);
		assertSentInOrder("3001 par=1", "2001 par=1");
		assertTrue(Hosts.camera.isRecording());
		assertEquals(View.VISIBLE, root().findViewById(R.id.self_timer_rec_layout).getVisibility());
		// mm:ss, one to nine seconds into the recording.
		assertTrue(text(R.id.config_item_text_rec_value).matches("00:0[1-9]"));
		click(root(), R.id.camera_shutter);
		run(1500);
		// A photo during recording goes out as 2017 and leaves the recording running.
		assertSentInOrder("2001 par=1", "2017");
		assertTrue(Hosts.camera.isRecording());
		click(root(), R.id.camera_movie);
		run(2000);
		assertSentInOrder("2017", "2001 par=0");
		assertFalse(Hosts.camera.isRecording());
		assertEquals(View.GONE, root().findViewById(R.id.self_timer_rec_layout).getVisibility());
	}

	@Test
	public void orbitOnAndOff() {
		openSelfTimer();
		// A GPS fix before the toggle, with 1.5 s for the app to take it.
		fix(22.6, 114.1);
		run(1500);
		click(root(), R.id.self_timer_selfround);
		// Frames are counted from the tap, so the 2.5 s run must add at least two.
		int before = Hosts.drone.getSelfTimerFrames().size();
		run(2500);
		// command 32 every second, with the phone's position
		assertTrue(Hosts.drone.getSelfTimerFrames().size() >= before + 2);
		byte[] f = lastFrame();
		// Byte 15 is the orbit flag: 1 while on, 0 after the second tap.
		assertEquals(1, f[15]);
		// Latitude is the 4-byte float at offset 3, and longitude is the one at offset 7.
		assertEquals(22.6f, floatAt(f, 3), 1e-4);
		assertEquals(114.1f, floatAt(f, 7), 1e-4);
		assertEquals(R.drawable.self_round_toggle_on, icon(R.id.self_timer_selfround_image));
		click(root(), R.id.self_timer_selfround);
		run(1500);
		assertEquals(0, lastFrame()[15]);
		assertEquals(R.drawable.self_round_toggle, icon(R.id.self_timer_selfround_image));
	}

	@Test
	public void followMeOnAndOff() {
		openSelfTimer();
		fix(22.6, 114.1);
		run(1500);
		click(root(), R.id.self_timer_followme);
		run(1500);
		// Byte 16 is the follow-me flag.
		assertEquals(1, lastFrame()[16]);
		assertEquals(R.drawable.follow_me_on, icon(R.id.self_timer_followme_image));
		// the phone moves: the next frames follow it
		fix(22.61, 114.11);
		run(1500);
		// The newest frame carries the new latitude, 22.61.
		assertEquals(22.61f, floatAt(lastFrame(), 3), 1e-4);
		click(root(), R.id.self_timer_followme);
		run(1500);
		assertEquals(0, lastFrame()[16]);
		assertEquals(R.drawable.follow_me_toggle, icon(R.id.self_timer_followme_image));
	}

	@Test
	public void noGpsFixNoOrbit() {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// GPS is off, so the app has no fix when the screen opens.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		openSelfTimer();
		// Waits for the GPS waiting dialog to be added as a child of the screen.
		until(() -> selfTimer.getChildFragmentManager().findFragmentByTag(LocationGpsWaitingDialogFragment.tag) != null);
		assertTrue(selfTimer.getChildFragmentManager().findFragmentByTag(LocationGpsWaitingDialogFragment.tag).isVisible());
		click(root(), R.id.self_timer_selfround);
		run(1500);
		assertEquals("Waiting for the phone GPS position", ShadowToast.getTextOfLatestToast());
		// The orbit flag stays 0: the tap was refused.
		assertEquals(0, lastFrame()[15]);
	}

	@Test
	public void directionNudges() {
		openSelfTimer();
		// Cleared so that only the nudges' frames are looked at.
		Hosts.drone.clearRecorded();
		// a tap: one frame turning left, then one stopping
		click(root(), R.id.self_timer_rotleft);
		// The tap alone sends the turn: some frame has byte 11 set to 1, and the newest has it
		// back at 0.
		boolean turned = false;
		for (byte[] f : Hosts.drone.getSelfTimerFrames()) {
			turned |= f[11] == 1;
		}
		assertTrue(turned);
		assertEquals(0, lastFrame()[11]);
		// held down, the forward flag goes out with every second's frame until released
		View forward = root().findViewById(R.id.self_timer_forward);
		forward.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		run(1500);
		// Byte 13 stays 1 while the button is held and goes back to 0 after release.
		assertEquals(1, lastFrame()[13]);
		forward.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		run(1500);
		assertEquals(0, lastFrame()[13]);
	}

	void openSelfTimer() {
		startApp();
		// the screen checks the gear when it opens: the drone's telemetry is in before
		until(() -> com.talsavia.apps.pno.controller.UavManager.getInstance().getFlyParams().getFlyGearsMode()
				== com.talsavia.apps.pno.controller.MapsManager.FlyGearsMode.GEARS_ADVANCED_MODE);
		GridView grid = ((RefreshGridView) activity.findViewById(R.id.main_grid)).getRefreshView();
		// The main grid's second tile opens the self-timer screen.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		idle(1000);
		selfTimer = (SelfTimerFragment) currentFragment();
		run(2000);
		// Cleared so that tests see only the commands their own taps cause.
		Hosts.camera.clearCommands();
	}

	View root() {
		return selfTimer.getView();
	}

	String text(int id) {
		return ((TextView) root().findViewById(id)).getText().toString();
	}

	int icon(int id) {
		// The resource id the image's drawable was made from, compared against the on and off
		// icons.
		return shadowOf(((ImageView) root().findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static byte[] lastFrame() {
		List<byte[]> f = Hosts.drone.getSelfTimerFrames();
		// The newest frame; an empty list throws IndexOutOfBoundsException.
		return f.get(f.size() - 1);
	}

	static float floatAt(byte[] frame, int offset) {
		// Four bytes from the offset, read little-endian: bytes 00 00 80 3F give 1.0f.
		return ByteBuffer.wrap(frame, offset, 4).order(ByteOrder.LITTLE_ENDIAN).getFloat();
	}

	/** Runs the app for ms in step with the stand-ins' clock. */
	static void run(long ms) {
		// Whole 100 ms steps, rounded up. Unlike the camera tests' run, no surface is laid out.
		for (long t = 0; t < ms; t += 100) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			CameraJobsTest.sleep(100);
		}
	}

	/** The phone's GPS gets a fix there. */
	static void fix(double latitude, double longitude) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// Enabled first, so the fix is delivered even after a test turned the provider off.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		// Stamped with the current time rather than left at 0.
		l.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(l);
	}
}
