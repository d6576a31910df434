package unnamed;

import android.view.animation.Animation;

import com.talsavia.apps.pno.ui.VideoPlayerHelper.ShutterItem;

/**
 * Removes the shutter overlay from its parent once its animation, repeats included, has ended.
 */
public class ShutterAnimationListener implements Animation.AnimationListener {

	final ShutterItem item;

	public ShutterAnimationListener(ShutterItem item) {
		this.item = item;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// onAnimationEnd fires only after the last repeat, so the overlay stays up through all
		// repeats.
		item.destroy();
	}
}
