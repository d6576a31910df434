package unnamed;

import android.graphics.Point;

/**
 * Gives the camera preview resolution that CameraPreviewCallback reports with each frame.
 */
public interface CameraResolutionProvider {
	/**
	 * Read by CameraPreviewCallback each time it reports a frame.
	 */
	Point getResolution();
}
