package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;

import oc.bitmap.BitmapSpyManager;

public class DecodeRequest
{
	public Bitmap.Config config;
	/** Decode into the VM heap (bAlloc); BitmapSpyManager sets it when native allocation is unavailable. */
	public boolean inVm;
	/** Subsample large bitmaps (bKeep). */
	public boolean limitSize;
	public float ratio;
	public Point size;
	final BitmapSpyManager spyManager;

	public DecodeRequest(BitmapSpyManager spyManager, Bitmap.Config config, float scale, boolean autoRecycle, boolean crop)
	{
		this.spyManager = spyManager;
		this.size = new Point();
		this.config = config;
		this.inVm = autoRecycle;
		this.limitSize = crop;
		// Clamps scale to 0..1, so 1.5 becomes 1 and -0.2 becomes 0. NaN fails both tests and is
		// kept.
		if (scale < 0.0F)
			scale = 0.0F;
		else if (scale > 1.0F)
			scale = 1.0F;
		this.ratio = scale;
	}
}
