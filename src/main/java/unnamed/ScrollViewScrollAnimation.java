/*
 * ValueAnimation over Integer scroll offsets for a ScrollView. Every listener it creates
 * interpolates between the animation's start and end and scrolls the view vertically to that
 * offset.
 */
package unnamed;

import android.widget.ScrollView;

import com.talsavia.apps.hc.ValueAnimation;
import com.talsavia.apps.hc.ValueAnimation.ValueAnimationListener;
import com.talsavia.apps.hc.views.UtilsScrollView;

public class ScrollViewScrollAnimation extends ValueAnimation<Integer> {
    final UtilsScrollView utilsScrollView;
    final ScrollView scrollView;
    
    public ScrollViewScrollAnimation(final UtilsScrollView utilsScrollView, final ScrollView scrollView) {
        super();
        this.utilsScrollView = utilsScrollView;
        this.scrollView = scrollView;
    }
    
    @Override
    public ValueAnimationListener<Integer> getValueAnimationListener() {
        // Each call returns a new listener bound to this animation, so all listeners read the same
        // start, end and ScrollView.
        return new ScrollViewScrollAnimationListener(this);
    }
}
