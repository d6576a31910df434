/*
 * Builds a thumbnail for a local video file by asking the LibVLC instance for a frame and copying
 * its raw pixels into a bitmap. If that attempt yields nothing, localFile tries decodeFallback,
 * which returns null, so a video the instance cannot read produces no bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import com.talsavia.apps.hc.bitmaps.UtilsBitmap.BitmapTask.OtherDecoder;
import com.talsavia.apps.hc.util.UtilsDebug;

import java.nio.ByteBuffer;

import org.videolan.libvlc.LibVLC;
import org.videolan.vlc.util.VLCInstance;

public final class VideoThumbnailDecoder implements OtherDecoder {

	@Override
	public Bitmap localFile(String path) {
		Bitmap bitmap = decodeVideoThumbnail(path);
		if (bitmap == null) {
			bitmap = decodeFallback(path);
		}
		return bitmap;
	}

	private Bitmap decodeVideoThumbnail(String path) {
		Bitmap bitmap = null;
		try {
			// Requests a frame of 640 by 360 pixels; the bitmap below must use the same size so
			// its pixels line up with the buffer.
			byte[] thumbnail = VLCInstance.get().getThumbnail(
					LibVLC.PathToURI(path),
					640,
					360);
			if (thumbnail != null) {
				// The frame is copied as ARGB_8888, four bytes per pixel, so a full frame takes
				// 640 × 360 × 4 = 921600 bytes.
				bitmap = Bitmap.createBitmap(640,
						360, Bitmap.Config.ARGB_8888);
				// copyPixelsFromBuffer throws if the buffer is smaller than the bitmap; the catch
				// below then turns the failure into a null result.
				bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(thumbnail));
			}
		} catch (Exception e) {
			// Failures are printed only when debug output is switched on; otherwise they are
			// silent and the method returns null.
			if (UtilsDebug.debugExp) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	private Bitmap decodeFallback(String path) {
		return null;
	}
}
