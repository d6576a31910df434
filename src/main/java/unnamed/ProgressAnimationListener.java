/*
 * Feeds each animated value into the webview fragment: getValue stores it as the fragment's
 * progress and scales it onto the progress bar, while applyTransformation does nothing.
 */
package unnamed;

import com.talsavia.apps.hc.ValueAnimation;
import com.talsavia.apps.pno.ui.MyWebviewFragment;

class ProgressAnimationListener implements ValueAnimation.ValueAnimationListener<Float> {
    final ProgressAnimation parent;

    ProgressAnimationListener(ProgressAnimation parent) {
        this.parent = parent;
    }

    @Override
    public Float getValue(float animValue) {
        return setProgressFromValue(animValue);
    }

    public Float setProgressFromValue(float animValue) {
        parent.fragment.progress = animValue;
        // Bar progress is max times the stored fraction, truncated, so max 100 and value 0.375
        // give 37. With no bar, only the field is updated, and the value is returned unchanged.
        if (MyWebviewFragment.getProgressBar(parent.fragment) != null)
            MyWebviewFragment.getProgressBar(parent.fragment).setProgress((int) (MyWebviewFragment.getProgressBar(parent.fragment).getMax() * parent.fragment.progress));
        return animValue;
    }

    @Override
    public void applyTransformation(Float value) {
    }
}
