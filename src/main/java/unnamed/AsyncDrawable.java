package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.talsavia.apps.hc.bitmaps.UtilsBitmap.BitmapTask;

import java.lang.ref.WeakReference;

/**
 * The placeholder shown while a BitmapTask loads; it ties the ImageView to that task.
 */
public class AsyncDrawable extends BitmapDrawable {
	/**
	 * Weak, so the drawable held by the ImageView does not keep the task alive. getBitmapTask may
	 * then return null.
	 */
	private final WeakReference<BitmapTask> bitmapTaskReference;

	public AsyncDrawable(Resources res, Bitmap bitmap, BitmapTask bitmapTask) {
		super(res, bitmap);
		bitmapTaskReference = new WeakReference<BitmapTask>(bitmapTask);
	}

	public BitmapTask getBitmapTask() {
		return bitmapTaskReference.get();
	}
}
