// Stand-in for VLC's org.videolan.libvlc.IVideoPlayer: what the player asks of the app's video view.
package org.videolan.libvlc;

import android.view.Surface;

public interface IVideoPlayer {
	/** The video's size, its visible part and its sample aspect ratio, once the video output knows them. */
	void setSurfaceLayout(int width, int height, int visible_width, int visible_height, int sar_num, int sar_den);

	int configureSurface(Surface surface, int width, int height, int hal);

	void eventHardwareAccelerationError();
}
