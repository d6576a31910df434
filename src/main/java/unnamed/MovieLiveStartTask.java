/*
 * Restarts the live movie stream with a new size on a background thread. It stops the stream,
 * sends the size, then starts it again, and returns a Bundle with "r" set.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class MovieLiveStartTask implements BackgroundRunnable {
	
	final CameraManager.MovieLiveSize movieLiveSize;
	final CameraManager manager;
	
	public MovieLiveStartTask(final CameraManager manager,
		final CameraManager.MovieLiveSize movieLiveSize) {
		this.manager = manager;
		this.movieLiveSize = movieLiveSize;
	}
	
	@Override
	public Bundle doBackground() {
		final Bundle bundle = new Bundle();
		// The stream is stopped before the size is sent, and started only after the send.
		CameraManager.stopMovieLive(manager);
		CameraManager.sendMovieLiveSize(manager, movieLiveSize);
		manager.startMovieLive();
		// The flag is set to true unconditionally, whatever the earlier calls returned.
		bundle.putBoolean("r", true);
		return bundle;
	}
}
