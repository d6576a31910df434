/*
 * ValueAnimation over Integer scroll offsets for a GridView. Each listener it hands out
 * interpolates between the animation's start and end and scrolls the grid vertically to the
 * result.
 */
package unnamed;

import android.widget.GridView;

import com.talsavia.apps.hc.ValueAnimation;
import com.talsavia.apps.hc.ValueAnimation.ValueAnimationListener;
import com.talsavia.apps.hc.views.UtilsScrollView;

public class GridScrollAnimation extends ValueAnimation<Integer> {
    final UtilsScrollView utilsScrollView;
    final GridView gridView;
    
    public GridScrollAnimation(final UtilsScrollView utilsScrollView, final GridView gridView) {
        super();
        this.utilsScrollView = utilsScrollView;
        this.gridView = gridView;
    }
    
    @Override
    public ValueAnimationListener<Integer> getValueAnimationListener() {
        // A new listener is created on every call, all sharing this animation's start, end and
        // grid.
        return new GridScrollAnimationListener(this);
    }
}
