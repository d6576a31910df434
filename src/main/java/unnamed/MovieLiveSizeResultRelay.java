/*
 * Reads the int under "r" from a background Bundle and converts it with MovieLiveSize.valueOf. It
 * hands the resulting value to the stored Result. A missing key reads as 0.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;

import oc.module.ResultListener;

public class MovieLiveSizeResultRelay implements ResultListener {
	
	final CameraManager manager;
	final CameraManager.Result result;
	
	public MovieLiveSizeResultRelay(final CameraManager manager,
		final CameraManager.Result result) {
		this.manager = manager;
		this.result = result;
	}
	
	@Override
	public void onReceiveResult(int requestCode, Bundle bundle) {
		result.onResult(CameraManager.MovieLiveSize.valueOf(bundle
			.getInt("r")));
	}
}
