package com.talsavia.apps.pno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Opens every screen through its NavigateFragments.goto* method from the main screen of a signed-in
 * start, with the self-timer and map switches on and sample arguments; the screen named by the
 * method must show (for the scanner and the video player app, an activity must start).
 */
public class ScreensTest extends AppTestBase {

	/**
	 * Every public static goto* method of NavigateFragments is tried. Failures are collected
	 * rather than thrown, so one broken screen does not hide the others.
	 */
	@Test
	public void everyScreenOpens() {
		saveAccount(7, "pilot@example.com");
		startApp();
		List<String> failures = new ArrayList<String>();
		for (Method m : NavigateFragments.class.getMethods()) {
			// getMethods also lists public methods inherited from Object, so both the name prefix
			// and the static check are needed before invoking with a null target.
			if (m.getName().startsWith("goto") && Modifier.isStatic(m.getModifiers())) {
				try {
					// Each screen is opened from the main screen, so one screen's result does not
					// depend on the screen opened before it.
					NavigateFragments.gotoMain(activity);
					open(m);
					idle(2000); // past the logo screen's own move to the main screen
				} catch (Throwable e) {
					// Method.invoke wraps the screen's own exception in InvocationTargetException.
					// Unwrapping it makes the failure name the real cause.
					Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
					cause.printStackTrace();
					failures.add(m.getName() + ": " + cause);
					// After a failure the activity may be left half-built, so a fresh one is
					// started.
					startApp(); // a new activity for the next screen
				}
			}
		}
		// Comparing against "[]" makes a failure message list every screen that did not open.
		assertEquals("[]", failures.toString());
	}

	/**
	 * Arguments are chosen by parameter type. The self-timer and map switches are turned on first
	 * so those screens do not refuse to open.
	 */
	private void open(Method method) throws Exception {
		SettingsManager settings = SettingsManager.getInstance();
		settings.setSettingContentItemOn(activity, settings.getItem(), SettingsManager.Item.IndexSwitcherItem.ITEM_CAMERA_SELF_TIMER_ON, true);
		settings.setSettingContentItemOn(activity, settings.getItem(), SettingsManager.Item.IndexSwitcherItem.ITEM_MAP_ON, true);
		Class<?>[] types = method.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			if (types[i] == String.class) {
				args[i] = "http://" + standin.TcpStandin.ADDRESS + "/DCIM/MOV_0001.MP4";
			} else if (types[i] == ArrayList.class) {
				AlbumFragment.Item photo = new AlbumFragment.Item();
				photo.fileResult.name = "IMG_0001.JPG";
				photo.fileResult.rPath = photo.fileResult.screennail = "/sdcard/DCIM/IMG_0001.JPG";
				ArrayList<AlbumFragment.Item> items = new ArrayList<AlbumFragment.Item>();
				items.add(photo);
				args[i] = items;
			} else if (types[i] == int.class) {
				args[i] = 2;
			} else if (types[i] == boolean.class) {
				args[i] = true;
			} else if (types[i] == Fragment.class) {
				// the settings screen, opening the next level of its first item that has one
				NavigateFragments.gotoSettings(activity);
				// A Fragment parameter is taken to come first, with the next level at index 1 and
				// its item at index 2. The break leaves those two filled and stops the type loop.
				args[i] = currentFragment();
				for (SettingsManager.Item item : settings.getItem().items) {
					if (args[1] == null && item.hasNext()) {
						args[1] = item.nextItem;
						args[2] = item;
					}
				}
				break;
			} else {
				args[i] = activity;
			}
		}
		method.invoke(null, args);
		idle(500);
		// The screen name is the method name minus "goto" and any orientation suffix, e.g.
		// gotoSettingsNextItemPortrait gives SettingsNextItem.
		String screen = method.getName().substring(4).replaceAll("Portrait$|Landscape$", "");
		// These two start an activity instead of showing a fragment.
		if (screen.equals("AccountScanBind") || screen.equals("Video")) {
			assertNotNull(shadowOf(activity).getNextStartedActivity());
		} else {
			assertTrue(screen + " not shown", shows(activity.getSupportFragmentManager().getFragments(), screen));
		}
	}

	/** Whether a visible fragment (or a child of one) is the screen, e.g. SettingsFragmentNextItem for SettingsNextItem. */
	private static boolean shows(List<Fragment> fragments, String screen) {
		// A null fragment list counts as empty. Null entries and fragments that are not visible
		// are skipped, and child managers are searched recursively.
		for (Fragment f : fragments == null ? new ArrayList<Fragment>() : fragments) {
			if (f != null && f.isVisible() && (f.getClass().getSimpleName().replace("Fragment", "").equals(screen)
					|| shows(f.getChildFragmentManager().getFragments(), screen))) {
				return true;
			}
		}
		return false;
	}
}
