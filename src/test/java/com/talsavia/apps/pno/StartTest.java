package com.talsavia.apps.pno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.talsavia.apps.pno.controller.SettingsManager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: a new install sees the welcome pager, then the login screen; a signed-out user
 * reaches the login screen, a signed-in user the main screen.
 */
public class StartTest extends AppTestBase {
	/**
	 * A new install: no account and no "new_user" key, so the welcome pager shows first.
	 */
	@Test
	public void newInstallShowsWelcomeThenLogin() {
		saveAccount(0, null);
		// With the "new_user" key removed, the app reads this as a new install; the last assertion
		// checks that the start then marks the user as no longer new.
		SettingsManager.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("new_user").commit();
		startApp();
		assertEquals("NewWelcomeFragment", currentFragment().getClass().getSimpleName());
		// 25 s of drawn frames lets the pager scroll through its pages to login; idling without
		// drawing would leave it on the welcome screen.
		runDrawing(25000);
		assertEquals("AccountLoginFragment", currentFragment().getClass().getSimpleName());
		assertFalse(SettingsManager.getInstance().isNewUser(activity));
	}

	@Test
	public void signedOutUserReachesLogin() {
		saveAccount(0, null);
		startApp();
		assertEquals("AccountLoginFragment", currentFragment().getClass().getSimpleName());
	}

	@Test
	public void signedInUserReachesMain() {
		saveAccount(7, "pilot@example.com");
		startApp();
		assertEquals("MainFragment", currentFragment().getClass().getSimpleName());
	}

	/** Runs the app as a device does, drawing a frame every 100 ms: a pager's page scroll moves as it draws. */
	private void runDrawing(long ms) {
		View decor = activity.getWindow().getDecorView();
		// One bitmap the size of the window is drawn into for every frame and then dropped.
		Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
		for (long t = 0; t < ms; t += 100) {
			idle(100);
			decor.draw(canvas);
		}
	}
}
