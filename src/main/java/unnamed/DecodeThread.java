/*
 * Runs a looper thread that owns a DecodeHandler built with barcode hints from the constructor.
 * run creates the handler and then opens the latch, so getHandler blocks until the handler exists;
 * if interrupted it returns whatever handler is set, possibly null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.zxing.activity.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread
{
	private final CaptureActivity activity;
	private Handler handler;
	private final CountDownLatch handlerLatch;
	private final Hashtable<DecodeHintType, Object> hints;

	public DecodeThread(CaptureActivity captureActivity, Vector<BarcodeFormat> formats, String charset, ResultPointCallback resultPointCallback)
	{
		this.activity = captureActivity;
		this.handlerLatch = new CountDownLatch(1);
		this.hints = new Hashtable(3);
		// A null or empty format list falls back to the one-D, QR code and Data Matrix sets.
		if ((formats == null) || (formats.isEmpty()))
		{
			formats = new Vector();
			formats.addAll(BarcodeFormats.ONE_D_FORMATS);
			formats.addAll(BarcodeFormats.QR_CODE_FORMATS);
			formats.addAll(BarcodeFormats.DATA_MATRIX_FORMATS);
		}
		this.hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		// Skipped when null since Hashtable rejects null values; the callback below must therefore
		// not be null.
		if (charset != null)
			this.hints.put(DecodeHintType.CHARACTER_SET, charset);
		this.hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
	}

	public Handler getHandler()
	{
		try
		{
			this.handlerLatch.await();
			return this.handler;
		}
		catch (InterruptedException e)
		{
		}
		return this.handler;
	}

	public void run()
	{
		Looper.prepare();
		this.handler = new DecodeHandler(this.activity, this.hints);
		this.handlerLatch.countDown();
		Looper.loop();
	}
}
