/*
 * Click listener that asks the camera fragment to go to its maps fly-mode information screen on
 * every click.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;

public class MapsFlyModeInfoClickListener implements View.OnClickListener {
	public MapsFlyModeInfoClickListener(CameraFragment fragment) {
		this.fragment = fragment;
	}

	final CameraFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.gotoMapsMiddleFlyModeInfo();
	}
}
