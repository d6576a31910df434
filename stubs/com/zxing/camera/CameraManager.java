// Stand-in for the zxing scanner's com.zxing.camera.CameraManager, which drives the phone's camera.
// The camera is a device, so here its picture is an image file (PNG/JPEG) named by the system property
// "zxing.frame": the scene as the user holds the phone upright. Each requested preview frame is that
// picture as the camera sensor gives it, turned a quarter to landscape (the decoder turns it back), in
// NV21 (a Y plane then interleaved V/U), sent like the camera's one-shot preview callback: a message with
// the frame's width and height in arg1/arg2 and the bytes in obj, a frame time after the request.
package com.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CameraManager {
	public static final String FRAME_PROPERTY = "zxing.frame";
	/** About 15 frames a second. */
	private static final long FRAME_MS = 66;

	private static CameraManager cameraManager;

	private byte[] frame;
	private int frameWidth;
	private int frameHeight;
	private boolean previewing;
	private int manualWidth;
	private int manualHeight;
	private Rect framingRectInPreview;

	private CameraManager() {
	}

	public static void init(Context context) {
		if (cameraManager == null) cameraManager = new CameraManager();
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/** Opens the camera: loads the picture named by "zxing.frame". */
	public synchronized void openDriver() throws IOException {
		String path = System.getProperty(FRAME_PROPERTY);
		if (path == null) throw new IOException("no camera: system property " + FRAME_PROPERTY + " names no picture");
		Bitmap picture;
		InputStream in = new FileInputStream(path);
		try {
			picture = BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
		if (picture == null) throw new IOException("no camera: cannot read picture " + path);
		int w = picture.getWidth(), h = picture.getHeight();
		int[] argb = new int[w * h];
		picture.getPixels(argb, 0, w, 0, 0, w, h);
		picture.recycle();
		// sensor frame: fw x fh = h x w; frame (x, y) shows picture (row x, column w-1-y)
		int fw = h, fh = w;
		byte[] nv21 = new byte[fw * fh + 2 * ((fw + 1) / 2) * ((fh + 1) / 2)];
		for (int y = 0; y < fh; y++) {
			for (int x = 0; x < fw; x++) {
				int c = argb[x * w + (w - 1 - y)];
				int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
				nv21[y * fw + x] = (byte) ((77 * r + 150 * g + 29 * b) >> 8);
				if ((x & 1) == 0 && (y & 1) == 0) {
					int uv = fw * fh + (y / 2) * 2 * ((fw + 1) / 2) + x;
					nv21[uv] = (byte) (((128 * r - 107 * g - 21 * b) >> 8) + 128);
					nv21[uv + 1] = (byte) (((-43 * r - 85 * g + 128 * b) >> 8) + 128);
				}
			}
		}
		frame = nv21;
		frameWidth = fw;
		frameHeight = fh;
	}

	public synchronized void closeDriver() {
		previewing = false;
		frame = null;
	}

	public synchronized void startPreview() {
		if (frame != null) previewing = true;
	}

	public synchronized void stopPreview() {
		previewing = false;
	}

	/** The next preview frame goes to handler as message, as the camera's one-shot preview callback. */
	public synchronized void requestPreviewFrame(Handler handler, int message) {
		if (!previewing || handler == null) return;
		handler.sendMessageDelayed(handler.obtainMessage(message, frameWidth, frameHeight, frame.clone()), FRAME_MS);
	}

	/** The scan window's size in the upright picture; by default the whole picture. */
	public synchronized void setManualFramingRect(int width, int height) {
		manualWidth = width;
		manualHeight = height;
	}

	/** The scan window in the upright frame of the last luminance source built, or null. */
	public synchronized Rect getFramingRectInPreview() {
		return framingRectInPreview;
	}

	/** The luminance of an upright frame (width x height), cropped to the centred scan window. */
	public synchronized PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		int w = manualWidth > 0 ? Math.min(manualWidth, width) : width;
		int h = manualHeight > 0 ? Math.min(manualHeight, height) : height;
		framingRectInPreview = new Rect((width - w) / 2, (height - h) / 2, (width - w) / 2 + w, (height - h) / 2 + h);
		return new PlanarYUVLuminanceSource(data, width, height, framingRectInPreview.left, framingRectInPreview.top, w, h);
	}
}
