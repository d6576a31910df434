package com.talsavia.apps.pno;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.ui.AccountLoginFragment;
import com.talsavia.apps.pno.ui.MainFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command, not a CI test (its name is outside surefire's includes):
 * {@code mvn -B -o test -Dtest=StartWalkthrough -Dsurefire.failIfNoSpecifiedTests=false}.
 * With the stand-ins up, it launches MyActivity from the manifest as a new install and lets it run
 * through its start (logo, welcome, logo, login), printing the app's log and saving a picture of
 * each screen it reaches as target/screens/NN-FragmentName.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalkthrough extends AppTestBase {
	@Test
	public void start() throws IOException {
		// Sends the app's Log output to the console.
		ShadowLog.stream = System.out;
		UtilsDebug.debug = true; // the app's log as a debug build writes it
		File dir = new File("target/screens");
		dir.mkdirs();
		// Built straight from the activity, with no account saved first, so the run starts as a
		// new install.
		controller = Robolectric.buildActivity(MyActivity.class).setup();
		activity = controller.get();
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Fragment shown = null;
		long since = 0;
		int n = 0;
		// a frame every 100 ms, as a device draws (a pager's page scroll moves as it draws); each
		// screen is saved once it has shown for a second
		for (long t = 0; t < 60000; t += 100) {
			idle(100);
			decor.draw(new Canvas(bitmap));
			Fragment f = currentFragment();
			// Any new fragment instance restarts the one-second count, even one of the same class.
			if (f != shown) {
				shown = f;
				since = t;
			} else if (f != null && t - since == 1000) {
				// Both t and since step by 100, so t - since hits exactly 1000 once per screen.
				// Numbering from 01 makes the file names sort in the order the screens appeared.
				File png = new File(dir, String.format("%02d-%s.png", ++n, f.getClass().getSimpleName()));
				OutputStream out = new FileOutputStream(png);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
				System.out.println("screen " + png.getAbsolutePath());
				// The start ends at login or main. If neither is reached within 60 s, the loop
				// ends without failing.
				if (f instanceof AccountLoginFragment || f instanceof MainFragment) {
					return;
				}
			}
		}
	}
}
