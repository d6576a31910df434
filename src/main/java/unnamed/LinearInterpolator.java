/*
 * Interpolator that returns its input unchanged, so an animation advances at constant speed.
 */
package unnamed;

import android.view.animation.Interpolator;

public class LinearInterpolator implements Interpolator
{
	
	@Override
	public float getInterpolation(float input)
	{
		return input;
	}
	
}
