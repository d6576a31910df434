/*
 * Drives the app's account screens end to end under Robolectric against the service host in Hosts.
 * Each test starts the app from a saved account state, types into the screen's edit fields, taps
 * buttons and waits. It then checks the screen shown, the latest toast, the service's recorded
 * requests and user records, and the saved account. Scanner tests render a QR code into a PNG and
 * point the camera manager at it through a system property, so the capture activity decodes real
 * pixels.
 */
package com.talsavia.apps.pno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talsavia.apps.hc.views.RefreshGridView;
import com.talsavia.apps.hc.views.RefreshListView;
import com.talsavia.apps.pno.controller.AccountManager;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.zxing.activity.CaptureActivity;
import com.zxing.camera.CameraManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import standin.Hosts;
import standin.ServiceHost.User;

/**
 * The account jobs (jobs.md §1), from a new install's login screen or a signed-in start: register,
 * log in, forgotten password, bind the aircraft by scanning its QR code, finish sign-in, and the
 * account screen in settings (e-mail, change password, log out). Native graphics, so the scanner
 * reads the QR picture's pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest extends AppTestBase {
	/**
	 * The QR text of a valid aircraft code; the bound serial and the scan version saved in
	 * settings must both equal it.
	 */
	static final String SERIAL = "XIRO;PNO-X1;A1B2C3D4E5;20150601";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Requests the service had before this test; the stand-in lives on across the class. */
	private int mark;

	@Before
	public void markRequests() {
		// Recorded per test so that requests() can cut off whatever earlier tests sent.
		mark = Hosts.services.getRequests().size();
	}

	@After
	public void noCamera() {
		// Cleared so that a picture set by scan cannot feed the camera of a later test.
		System.clearProperty(CameraManager.FRAME_PROPERTY);
	}

	@Test
	public void registerLogsInAndOpensScanner() {
		loginScreen();
		click(view(), R.id.fragment_account_register);
		fill("new@example.com", "secret1", "secret1");
		click(view(), R.id.fragment_account_enter);
		// Registration has finished on the service side only once the user exists and holds a
		// session id.
		until(() -> Hosts.services.getUser("new@example.com") != null
				&& Hosts.services.getUser("new@example.com").sid != null);
		assertEquals("secret1", Hosts.services.getUser("new@example.com").password);
		// Request code 1 is the one a fresh sign-in starts the scanner with; the account screen
		// uses 2.
		assertScannerStarted(1);
		until(() -> "new@example.com".equals(account().email));
	}

	@Test
	public void registerRefusesBadInput() {
		loginScreen();
		click(view(), R.id.fragment_account_register);
		// The checks run one after another on the same screen, and each bad input must be refused
		// with its own toast before anything is sent.
		assertToastAfterEnter(R.string.password_entered_twice, "a@example.com", "secret1", "secret2");
		assertToastAfterEnter(R.string.password_error, "a@example.com", "short", "short");
		assertToastAfterEnter(R.string.email_format_error, "not-an-email", "secret1", "secret1");
		assertFalse(requests().contains("POST /api/signup"));
	}

	@Test
	public void registerRefusesTakenEmail() {
		Hosts.services.addUser("taken@example.com", "secret1");
		loginScreen();
		click(view(), R.id.fragment_account_register);
		assertToastAfterEnter(R.string.email_duplicated, "taken@example.com", "secret2", "secret2");
		assertEquals("secret1", Hosts.services.getUser("taken@example.com").password);
	}

	@Test
	public void loginOpensScanner() {
		User u = login();
		assertScannerStarted(1);
		assertEquals(u.userId, account().userId);
	}

	@Test
	public void loginRefusesWrongPasswordAndUnknownUser() {
		Hosts.services.addUser("pilot@example.com", "secret1");
		loginScreen();
		fill("pilot@example.com", "wrong12");
		// A known e-mail with a wrong password and an unknown e-mail must give different toasts.
		assertToastAfter(R.string.password_is_wrong, R.id.fragment_account_login);
		fill("nobody@example.com", "secret1");
		assertToastAfter(R.string.login_failed, R.id.fragment_account_login);
		assertEquals("AccountLoginFragment", screen());
		assertFalse(account().valid());
	}

	@Test
	public void forgottenPasswordIsSubmitted() {
		Hosts.services.addUser("pilot@example.com", "secret1");
		loginScreen();
		click(view(), R.id.fragment_account_forgotpwd);
		fill("pilot@example.com");
		assertToastAfter(R.string.forgot_pwd_submit_hint, R.id.fragment_account_enter);
		assertTrue(requests().contains("POST /api/forgetpassword"));
	}

	@Test
	public void forgottenPasswordOfUnknownUserFails() {
		loginScreen();
		click(view(), R.id.fragment_account_forgotpwd);
		fill("nobody@example.com");
		assertToastAfter(R.string.forgot_pwd_failed, R.id.fragment_account_enter);
	}

	@Test
	public void scannedAircraftIsBoundAndSignInFinishes() throws Exception {
		User u = loginAndScan(SERIAL);
		until(() -> "AccountLoginSuccessFragment".equals(screen()));
		assertEquals(SERIAL, u.serial);
		assertEquals(View.VISIBLE, view().findViewById(R.id.fragment_account_continue_layout).getVisibility());
		// The scanned text is also stored in settings as the scan version, whose toString gives it
		// back unchanged.
		assertEquals(SERIAL, SettingsManager.getInstance().getXiroScanVersion(activity).toString());
		// job 5: enter the main screen; the saved account reopens it on the next start
		click(view(), R.id.fragment_account_enter);
		assertEquals("MainFragment", screen());
		// Destroying the activity and starting again checks that the signed-in account, saved to
		// shared preferences as JSON, skips the login screen.
		controller.pause().stop().destroy();
		String saved = activity.getSharedPreferences("values_account", Context.MODE_PRIVATE)
				.getString("current_account_info", null);
		assertTrue(saved, saved.contains("\"userId\":" + u.userId));
		startApp();
		assertEquals("MainFragment", screen());
	}

	@Test
	public void invalidCodeShowsFailureScreen() throws Exception {
		// A code not in the accepted form: the failure screen hides the continue row, and no
		// binding is requested.
		User u = loginAndScan("PNO-X1;A1B2C3D4E5;1.0.2;20150601");
		until(() -> "AccountLoginSuccessFragment".equals(screen()));
		assertEquals(View.GONE, view().findViewById(R.id.fragment_account_continue_layout).getVisibility());
		assertNull(u.serial);
		assertFalse(requests().contains("POST /api/binding"));
	}

	@Test
	public void accountScreenBindsAgain() throws Exception {
		User u = signedIn();
		openAccountScreen();
		click(view(), R.id.account_info_scan_item);
		// Request code 2 is the scanner started from the account screen, not from sign-in.
		scan(SERIAL, 2);
		until(() -> SERIAL.equals(u.serial));
		assertEquals("SettingsAccountInfoFragment", screen());
	}

	@Test
	public void accountScreenShowsEmailAndLogsOut() {
		signedIn();
		openAccountScreen();
		assertEquals("pilot@example.com", ((TextView) view().findViewById(R.id.account_info_value)).getText().toString());
		click(view(), R.id.account_info_logout);
		assertEquals("AccountLoginFragment", screen());
		assertFalse(account().valid());
	}

	@Test
	public void passwordIsChanged() {
		User u = signedIn();
		openAccountScreen();
		click(view(), R.id.account_info_change_password);
		fill("secret1", "secret2", "secret2");
		assertToastAfter(R.string.change_pwd_success, R.id.fragment_account_enter);
		assertEquals("secret2", u.password);
	}

	@Test
	public void passwordChangeRefusals() {
		User u = signedIn();
		openAccountScreen();
		click(view(), R.id.account_info_change_password);
		assertToastAfterEnter(R.string.password_entered_twice, "secret1", "secret2", "secret3");
		assertToastAfterEnter(R.string.password_error, "secret1", "short", "short");
		assertToastAfterEnter(R.string.password_is_wrong, "wrong12", "secret2", "secret2");
		assertEquals("secret1", u.password);
	}

	@Test
	public void userNotFoundLogsOut() {
		// A saved account whose user the service does not know: the password change fails and the
		// app logs out.
		saveAccount(99, "gone@example.com");
		startApp();
		openAccountScreen();
		click(view(), R.id.account_info_change_password);
		assertToastAfterEnter(R.string.change_pwd_failed, "secret1", "secret2", "secret2");
		assertEquals("AccountLoginFragment", screen());
		assertFalse(account().valid());
	}

	// --- helpers

	/** A new install at the login screen. */
	private void loginScreen() {
		// User id 0 with no e-mail saves an account the app treats as signed out, so it opens on
		// the login screen.
		saveAccount(0, null);
		startApp();
		assertEquals("AccountLoginFragment", screen());
	}

	/** A user the service knows, signed in by an earlier run (its session id as saveAccount makes it). */
	private User signedIn() {
		User u = Hosts.services.addUser("pilot@example.com", "secret1");
		u.sid = "sid" + u.userId;
		saveAccount(u.userId, u.email);
		startApp();
		assertEquals("MainFragment", screen());
		return u;
	}

	/** Logs a user the service knows in from a new install. */
	private User login() {
		User u = Hosts.services.addUser("pilot@example.com", "secret1");
		loginScreen();
		fill("pilot@example.com", "secret1");
		click(view(), R.id.fragment_account_login);
		// Login is done once the app's saved account holds the same session id that the service
		// issued.
		until(() -> u.sid != null && u.sid.equals(account().sid));
		return u;
	}

	/** Logs in and lets the scanner read a QR code of text. */
	private User loginAndScan(String text) throws Exception {
		User u = login();
		scan(text, 1);
		return u;
	}

	/** Main grid ▸settings ▸row #30 (account). */
	private void openAccountScreen() {
		// The settings row is found by its index field, not by its list position; if no row has
		// index 30, the loop ends without a click and the screen assertion fails.
		GridView grid = ((RefreshGridView) view().findViewById(R.id.main_grid)).getRefreshView();
		grid.performItemClick(null, 5, 5);
		// idle lets the fragment transaction and the list setup run before the list is looked up.
		idle(500);
		ListView list = ((RefreshListView) view().findViewById(R.id.settings_grids)).getRefreshView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof SettingsManager.Item && ((SettingsManager.Item) item).index == 30) {
				list.performItemClick(null, i, i);
				idle(500);
				break;
			}
		}
		assertEquals("SettingsAccountInfoFragment", screen());
	}

	private void assertScannerStarted(int requestCode) {
		// Takes the next start-for-result the activity recorded, so each call consumes one start.
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertNotNull("scanner not started", started);
		assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(requestCode, started.requestCode);
	}

	/**
	 * The scanner the app started, run on a picture of a QR code of text; its result goes back to
	 * the app.
	 */
	private void scan(String text, int requestCode) throws Exception {
		// A 220-pixel QR image, black for set modules and white otherwise, is written as a PNG to
		// a temporary file that the camera manager reads through FRAME_PROPERTY.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 220, 220);
		BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < matrix.getHeight(); y++) {
			for (int x = 0; x < matrix.getWidth(); x++) {
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
			}
		}
		File picture = folder.newFile();
		ImageIO.write(image, "png", picture);
		System.setProperty(CameraManager.FRAME_PROPERTY, picture.getPath());

		// This must be the start the app just made, with the expected request code; the scanner
		// activity is then built from that same intent.
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertNotNull("scanner not started", started);
		assertEquals(requestCode, started.requestCode);
		ActivityController<CaptureActivity> scanner = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup();
		try {
			// The scanner finishes itself once it decodes the picture, and its result intent is
			// then delivered back to the app's activity as an OK result.
			until(() -> scanner.get().isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(scanner.get()).getResultCode());
			Intent result = shadowOf(scanner.get()).getResultIntent();
			shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
		} finally {
			// The scanner is destroyed even when decoding times out, so no scanner activity stays
			// alive for later tests.
			scanner.pause().stop().destroy();
		}
		// idle gives the app time to act on the result, such as sending the binding request.
		idle(300);
	}

	/** Types into the screen's first, second and third edit fields. */
	private void fill(String... texts) {
		// Texts map to the fields in order; fewer texts leave the remaining fields as they were,
		// and more than three throw.
		int[] ids = { R.id.fragment_account_first_edit, R.id.fragment_account_second_edit, R.id.fragment_account_third_edit };
		for (int i = 0; i < texts.length; i++) {
			((EditText) view().findViewById(ids[i])).setText(texts[i]);
		}
	}

	private void assertToastAfterEnter(int message, String... texts) {
		fill(texts);
		assertToastAfter(message, R.id.fragment_account_enter);
	}

	/** Taps the button and waits for a new toast, which must be the message. */
	private void assertToastAfter(int message, int button) {
		// Counting toasts first means an earlier toast with the same text cannot pass the check.
		int before = ShadowToast.shownToastCount();
		click(view(), button);
		until(() -> ShadowToast.shownToastCount() > before);
		assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
	}


	private java.util.List<String> requests() {
		java.util.List<String> all = Hosts.services.getRequests();
		// Only the requests made since markRequests ran for this test.
		return all.subList(mark, all.size());
	}

	private View view() {
		return currentFragment().getView();
	}

	private String screen() {
		// Returns null while no fragment is current, so until() checks on it can keep polling
		// instead of failing.
		return currentFragment() == null ? null : currentFragment().getClass().getSimpleName();
	}

	private AccountManager.AccountInfo account() {
		// Reads the account the app has saved for this activity, which the tests compare with the
		// service's user.
		return AccountManager.getInstance().getCurrentAccountInfo(activity);
	}
}
