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

/**
 * Runs on the DecodeThread looper, so the single reader handles one frame at a time.
 */
final class DecodeHandler extends Handler
{
	private static final String TAG = DecodeHandler.class.getSimpleName();
	private final CaptureActivity activity;
	private final MultiFormatReader reader;

	DecodeHandler(CaptureActivity paramCaptureActivity, Hashtable<DecodeHintType, Object> paramHashtable)
	{
		this.reader = new MultiFormatReader();
		this.reader.setHints(paramHashtable);
		this.activity = paramCaptureActivity;
	}

	public void handleMessage(Message paramMessage)
	{
		switch (paramMessage.what)
		{
		default:
			return;
		case 2131558401:
			decode((byte[])paramMessage.obj, paramMessage.arg1, paramMessage.arg2);
			return;
		case 2131558407:
		}
		// Reached only from the case just above, and it ends the loop that DecodeThread.run
		// entered.
		Looper.myLooper().quit();
	}

	private void decode(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
	{
		long l = System.currentTimeMillis();
		Result localResult = null;
		// rotate the preview frame by 90 degrees
		byte[] arrayOfByte = new byte[paramArrayOfByte.length];
		// With w = paramInt1 and h = paramInt2, source (row i, col j) goes to row j, col h-1-i.
		// For w=4, h=3, index 0 lands at 2. Only the first w*h bytes are moved, and the rest of
		// the new array stays zero.
		for (int i = 0; i < paramInt2; i++)
		{
			for (int j = 0; j < paramInt1; j++)
			{
				int k = j * paramInt2 + paramInt2 - i - 1;
				int m = i * paramInt1 + j;
				arrayOfByte[k] = paramArrayOfByte[m];
			}
		}
		// Width and height are swapped to match the rotated buffer.
		PlanarYUVLuminanceSource localPlanarYUVLuminanceSource = CameraManager.get().buildLuminanceSource(arrayOfByte, paramInt2, paramInt1);
		BinaryBitmap localBinaryBitmap = new BinaryBitmap(new HybridBinarizer(localPlanarYUVLuminanceSource));
		try
		{
			localResult = this.reader.decodeWithState(localBinaryBitmap);
		}
		catch (ReaderException localReaderException)
		{
		}
		finally
		{
			// The reader is reset after every attempt, whether or not it decoded. A
			// ReaderException just means this frame gave no result.
			this.reader.reset();
		}
		if (localResult != null)
		{
			long l2 = System.currentTimeMillis();
			Log.d(TAG, "Found barcode (" + (l2 - l) + " ms):\n" + localResult.toString());
			// On success the activity gets the Result plus a greyscale bitmap of the cropped area
			// under "barcode_bitmap".
			Message localMessage = Message.obtain(this.activity.getHandler(), 2131558403, localResult);
			Bundle localBundle = new Bundle();
			localBundle.putParcelable("barcode_bitmap", localPlanarYUVLuminanceSource.renderCroppedGreyscaleBitmap());
			localMessage.setData(localBundle);
			localMessage.sendToTarget();
			return;
		}
		// Sent with no payload whenever decoding yields nothing.
		Message localMessage2 = Message.obtain(this.activity.getHandler(), 2131558402);
		localMessage2.sendToTarget();
	}
}
