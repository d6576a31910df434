// Stand-in for the zxing scanner's com.zxing.activity.CaptureActivity: the QR scanner screen. It opens
// the camera (com.zxing.camera.CameraManager), has the app's unnamed.DecodeThread / DecodeHandler decode
// preview frames with zxing core until a code is found, and returns its text as the extra "result" with
// RESULT_OK. The scan window follows the extras SCAN_WIDTH / SCAN_HEIGHT, SCAN_MODE "QR_CODE_MODE" limits
// the formats to QR codes. Cancel, or no camera, returns RESULT_CANCELED. Its view is built in code: the
// viewfinder (the scan window and the points the decoder found) and a cancel button.
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.talsavia.apps.pno.R;
import com.zxing.camera.CameraManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import unnamed.CaptureClickListener;
import unnamed.DecodeStatus;
import unnamed.DecodeThread;

public class CaptureActivity extends Activity {
	private Handler handler;
	private DecodeThread decodeThread;
	private DecodeStatus state;
	private ViewfinderView viewfinderView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CameraManager.init(getApplication());
		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		viewfinderView = new ViewfinderView(this);
		viewfinderView.setId(R.id.viewfinder_view);
		root.addView(viewfinderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		Button cancel = new Button(this);
		cancel.setText(android.R.string.cancel);
		cancel.setOnClickListener(new CaptureClickListener(this));
		root.addView(cancel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CameraManager camera = CameraManager.get();
		try {
			camera.openDriver();
		} catch (IOException e) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		Intent intent = getIntent();
		int width = intent.getIntExtra("SCAN_WIDTH", 0);
		int height = intent.getIntExtra("SCAN_HEIGHT", 0);
		camera.setManualFramingRect(width, height);
		viewfinderView.setWindow(width, height);
		Vector<BarcodeFormat> formats = null;
		if ("QR_CODE_MODE".equals(intent.getStringExtra("SCAN_MODE"))) {
			formats = new Vector<BarcodeFormat>();
			formats.add(BarcodeFormat.QR_CODE);
		}
		handler = new CaptureHandler(this);
		decodeThread = new DecodeThread(this, formats, null, viewfinderView);
		decodeThread.start();
		state = DecodeStatus.SUCCESS;
		camera.startPreview();
		restartPreviewAndDecode();
	}

	@Override
	protected void onPause() {
		if (decodeThread != null) {
			state = DecodeStatus.DONE;
			CameraManager.get().stopPreview();
			Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
			try {
				decodeThread.join(500);
			} catch (InterruptedException e) {
				// leave it to end by itself
			}
			decodeThread = null;
			handler.removeMessages(R.id.decode_succeeded);
			handler.removeMessages(R.id.decode_failed);
		}
		CameraManager.get().closeDriver();
		super.onPause();
	}

	/** Where the decoder sends its findings (decode_succeeded, decode_failed). */
	public Handler getHandler() {
		return handler;
	}

	/** The cancel button. */
	public static void handleButtonClick(CaptureActivity activity) {
		activity.setResult(RESULT_CANCELED);
		activity.finish();
	}

	private void restartPreviewAndDecode() {
		if (state == DecodeStatus.SUCCESS) {
			state = DecodeStatus.PREVIEW;
			viewfinderView.clearPoints();
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
		}
	}

	private void handleMessage(Message message) {
		if (message.what == R.id.decode_succeeded) {
			state = DecodeStatus.SUCCESS;
			handleDecode((Result) message.obj);
		} else if (message.what == R.id.decode_failed && state == DecodeStatus.PREVIEW) {
			// the next frame
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
		}
	}

	private void handleDecode(Result result) {
		String text = result.getText();
		if (TextUtils.isEmpty(text)) {
			restartPreviewAndDecode();
			return;
		}
		Intent data = new Intent();
		data.putExtra("result", text);
		setResult(RESULT_OK, data);
		finish();
	}

	private static final class CaptureHandler extends Handler {
		private final CaptureActivity activity;

		CaptureHandler(CaptureActivity activity) {
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message message) {
			if (activity.decodeThread != null) activity.handleMessage(message);
		}
	}

	/** The scan window, centred, and the points of a code the decoder has seen in it. */
	private static final class ViewfinderView extends View implements ResultPointCallback {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final List<ResultPoint> points = new ArrayList<ResultPoint>();
		private int windowWidth;
		private int windowHeight;

		ViewfinderView(CaptureActivity activity) {
			super(activity);
		}

		void setWindow(int width, int height) {
			windowWidth = width;
			windowHeight = height;
			invalidate();
		}

		synchronized void clearPoints() {
			points.clear();
			postInvalidate();
		}

		/** Called on the decode thread for each finder pattern seen. */
		@Override
		public synchronized void foundPossibleResultPoint(ResultPoint point) {
			points.add(point);
			postInvalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int w = windowWidth > 0 ? Math.min(windowWidth, getWidth()) : getWidth();
			int h = windowHeight > 0 ? Math.min(windowHeight, getHeight()) : getHeight();
			Rect window = new Rect((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			paint.setColor(Color.WHITE);
			canvas.drawRect(window, paint);
			Rect crop = CameraManager.get().getFramingRectInPreview();
			if (crop == null || crop.isEmpty()) return;
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.YELLOW);
			synchronized (this) {
				for (ResultPoint p : points) {
					canvas.drawCircle(window.left + p.getX() * window.width() / crop.width(),
							window.top + p.getY() * window.height() / crop.height(), 6, paint);
				}
			}
		}
	}
}
