/*
 * Float value animation bound to the webview fragment; each call to getValueAnimationListener
 * creates a fresh ProgressAnimationListener that writes animated values into the fragment's
 * progress bar.
 */
package unnamed;

import com.talsavia.apps.hc.ValueAnimation;
import com.talsavia.apps.pno.ui.MyWebviewFragment;

public class ProgressAnimation extends ValueAnimation<Float> {
    final MyWebviewFragment fragment;

    public ProgressAnimation(MyWebviewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public ValueAnimation.ValueAnimationListener<Float> getValueAnimationListener() {
        return new ProgressAnimationListener(this);
    }
}
