/*
 * Animation listener for the webview fragment's progress bar; only the end callback does work, and
 * the start and repeat callbacks are empty.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.talsavia.apps.pno.ui.MyWebviewFragment;

public class HideAnimationListener implements Animation.AnimationListener {
    final MyWebviewFragment fragment;

    public HideAnimationListener(MyWebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The bar is fetched again for each call and skipped when null; its animation is cleared
        // before it is hidden with GONE, which also frees its layout space.
        if (MyWebviewFragment.getProgressBar(fragment) != null) {
            MyWebviewFragment.getProgressBar(fragment).clearAnimation();
            MyWebviewFragment.getProgressBar(fragment).setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
