/*
 * Adapts the untyped ValueAnimationListener calls to integer scrolling: getValue interpolates
 * linearly between start and end, and applyTransformation casts the value back and scrolls the
 * grid.
 */
package unnamed;

import com.talsavia.apps.hc.ValueAnimation;

class GridScrollAnimationListener implements ValueAnimation.ValueAnimationListener {
    final GridScrollAnimation animation;
    
    GridScrollAnimationListener(final GridScrollAnimation animation) {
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
        // Linear step, truncated to int. For example, start 100, end 300 and fraction 0.25 give
        // 100 + 0.25 × 200 = 150.
        return (int)(start + fraction * (this.animation.getEnd() - start));
    }
    
    public void scrollTo(final Integer value) {
        // The x offset is always 0, so only the vertical position changes.
        this.animation.gridView.scrollTo(0, value);
    }
}
