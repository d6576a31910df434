package com.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zxing.activity.CaptureActivity;
import com.zxing.camera.CameraManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The QR scanner path: the scanner screen opens the camera stand-in on a picture of a QR code, the
 * app's own DecodeThread and DecodeHandler decode its preview frames with zxing core, and the text
 * comes back as the activity result, under the extra MyActivity.onActivityResult reads. Native
 * graphics, so the picture's pixels are really read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void noCamera() {
		// The property is global to the JVM; clearing it keeps this picture from becoming the
		// camera image in later tests.
		System.clearProperty(CameraManager.FRAME_PROPERTY);
	}

	@Test
	public void scannedCodeIsTheResult() throws Exception {
		String text = "PNO-X1;A1B2C3D4E5;1.0.2;20150601";
		// Scaled to 360 × 360 pixels, quiet zone included.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360);
		BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < matrix.getHeight(); y++) {
			for (int x = 0; x < matrix.getWidth(); x++) {
				// Dark modules black, light ones white, as a printed code looks to the camera.
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
			}
		}
		File picture = folder.newFile("qr.png");
		// ImageIO.write returns false when it has no PNG writer. Without this check the test would
		// fail later as a decode failure.
		assertTrue(ImageIO.write(image, "png", picture));
		System.setProperty(CameraManager.FRAME_PROPERTY, picture.getPath());

		// as NavigateFragments.gotoAccountScanBind starts it
		Intent intent = new Intent("com.google.zxing.client.android.SCAN");
		intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
		ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
		CaptureActivity activity = controller.get();
		try {
			// frames come a frame time apart and are decoded on the decode thread
			long end = System.currentTimeMillis() + 20000;
			// Idling the main looper delivers frames and decode messages. The sleep gives the real
			// decode thread wall-clock time. 20 s bounds the wait.
			while (!activity.isFinishing() && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(10);
			}
			// The activity finishes only after a code is decoded; a timeout leaves it running.
			assertTrue("no code decoded", activity.isFinishing());
			ShadowActivity shadow = shadowOf(activity);
			assertEquals(Activity.RESULT_OK, shadow.getResultCode());
			assertNotNull(shadow.getResultIntent());
			// "result" is the extra that MyActivity.onActivityResult reads.
			assertEquals(text, shadow.getResultIntent().getExtras().getString("result"));
		} finally {
			// Runs even when an assertion fails, so the activity always goes through pause, stop
			// and destroy.
			controller.pause().stop().destroy();
		}
	}
}
