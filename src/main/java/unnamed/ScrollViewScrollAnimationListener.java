/*
 * Adapts untyped ValueAnimationListener calls to integer scrolling of the animation's ScrollView:
 * getValue interpolates, and applyTransformation casts back and scrolls.
 */
package unnamed;

import com.talsavia.apps.hc.ValueAnimation;

class ScrollViewScrollAnimationListener implements ValueAnimation.ValueAnimationListener {
    final ScrollViewScrollAnimation animation;
    
    ScrollViewScrollAnimationListener(final ScrollViewScrollAnimation animation) {
        this.animation = animation;
    }
    
    @Override
    public void applyTransformation(final Object o) {
        this.scrollTo((Integer)o);
    }
    
    @Override
    public Object getValue(final float fraction) {
        return this.interpolate(fraction);
    }
    
    public Integer interpolate(final float fraction) {
        final int start = this.animation.getStart();
        // Linear interpolation truncated to int, also for downward ranges. For example, start 300,
        // end 100 and fraction 0.25 give 300 + 0.25 × (-200) = 250.
        return (int)(start + fraction * (this.animation.getEnd() - start));
    }
    
    public void scrollTo(final Integer value) {
        // x is fixed at 0, so only the vertical offset is animated.
        this.animation.scrollView.scrollTo(0, value);
    }
}
