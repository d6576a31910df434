package com.talsavia.apps.pno;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The app's start: a new install reaches the login screen, a signed-in user the main screen. */
public class StartTest extends AppTestBase {
	@Test
	public void newInstallReachesLogin() {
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
}
