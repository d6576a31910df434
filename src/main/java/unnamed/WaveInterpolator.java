/*
 * Interpolator computing sin(9πx), which swings between -1 and 1 through four and a half waves and
 * ends at 0 for input 1.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.talsavia.apps.pno.ui.CameraFragment;

public class WaveInterpolator implements Interpolator {
	public WaveInterpolator(CameraFragment fragment) {
		this.fragment = fragment;
	}

	final CameraFragment fragment;

	@Override
	public float getInterpolation(float input) {
		return (float) Math.sin(input * Math.PI * 9);
	}
}
