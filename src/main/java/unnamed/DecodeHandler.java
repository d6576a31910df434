/*
 * Decodes barcodes from preview frames on the decode thread with a ZXing MultiFormatReader built
 * from the given hints. Message code 2131558401 carries a frame and its size; the frame is rotated
 * and decoded, and the outcome goes to the activity's handler as 2131558403 with the result and a
 * cropped greyscale bitmap, or as 2131558402 when nothing was found. Code 2131558407 quits this
 * thread's looper.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zxing.activity.CaptureActivity;
import com.zxing.camera.CameraManager;
import com.zxing.camera.PlanarYUVLuminanceSource;

import java.util.Hashtable;

final class DecodeHandler extends Handler
{
	private static final String TAG = DecodeHandler.class.getSimpleName();
	private final CaptureActivity activity;
	private final MultiFormatReader reader;

	DecodeHandler(CaptureActivity captureActivity, Hashtable<DecodeHintType, Object> hints)
	{
		this.reader = new MultiFormatReader();
		this.reader.setHints(hints);
		this.activity = captureActivity;
	}

	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		default:
			return;
		case 2131558401:
			decode((byte[])msg.obj, msg.arg1, msg.arg2);
			return;
		// Falls out of the switch to the quit below; any other code is ignored.
		case 2131558407:
		}
		Looper.myLooper().quit();
	}

	private void decode(byte[] data, int width, int height)
	{
		long l = System.currentTimeMillis();
		Result result = null;
		// rotate the preview frame by 90 degrees
		byte[] arrayOfByte = new byte[data.length];
		// With w = width and h = height, source (row i, col j) goes to row j, col h-1-i.
		// For w=4, h=3, index 0 lands at 2. Only the first w*h bytes are moved, and the rest of
		// the new array stays zero.
		for (int i = 0; i < height; i++)
		{
			for (int j = 0; j < width; j++)
			{
				int k = j * height + height - i - 1;
				int m = i * width + j;
				arrayOfByte[k] = data[m];
			}
		}
		// Width and height are passed swapped because the rotated frame's rows are height bytes
		// long.
		PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(arrayOfByte, height, width);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		try
		{
			// A ReaderException means no barcode was found and leaves result null; reset runs
			// either way so the reader's state does not carry over to the next frame.
			result = this.reader.decodeWithState(bitmap);
		}
		catch (ReaderException e)
		{
		}
		finally
		{
			this.reader.reset();
		}
		if (result != null)
		{
			long l2 = System.currentTimeMillis();
			Log.d(TAG, "Found barcode (" + (l2 - l) + " ms):\n" + result.toString());
			Message resultMessage = Message.obtain(this.activity.getHandler(), 2131558403, result);
			Bundle bundle = new Bundle();
			bundle.putParcelable("barcode_bitmap", source.renderCroppedGreyscaleBitmap());
			resultMessage.setData(bundle);
			resultMessage.sendToTarget();
			return;
		}
		Message failureMessage = Message.obtain(this.activity.getHandler(), 2131558402);
		failureMessage.sendToTarget();
	}
}
