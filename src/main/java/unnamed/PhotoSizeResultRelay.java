/*
 * Converts the int under "r" from a background Bundle with PhotoSize.valueOf and forwards it to
 * the stored Result. A missing key reads as 0.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;

import oc.module.ResultListener;

public class PhotoSizeResultRelay implements ResultListener {
	
	final CameraManager manager;
	final CameraManager.Result result;
	
	public PhotoSizeResultRelay(final CameraManager manager,
		final CameraManager.Result result) {
		this.manager = manager;
		this.result = result;
	}
	
	@Override
	public void onReceiveResult(int requestCode, Bundle bundle) {
		result.onResult(CameraManager.PhotoSize.valueOf(bundle.getInt("r")));
	}
}
