/*
 * Sits between an AutoNextViewPager and its optional client page listener. Every callback is
 * forwarded to that listener when one is set, and scroll state changes also drive the pager's
 * auto-advance scheduling.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.talsavia.apps.hc.views.AutoNextViewPager;

public class AutoNextPageListener implements ViewPager.OnPageChangeListener {
    final AutoNextViewPager pager;
    
    public AutoNextPageListener(final AutoNextViewPager pager) {
        this.pager = pager;
    }
    
    @Override
    public void onPageScrollStateChanged(final int state) {
        // The scroll state is stored first so AutoNextTask can later compare it with
        // SCROLL_STATE_IDLE.
        AutoNextViewPager.setLastPosition(this.pager, state);
        if (AutoNextViewPager.getPageChangeListener(this.pager) != null) {
            AutoNextViewPager.getPageChangeListener(this.pager).onPageScrollStateChanged(state);
        }
        // The schedule call gets true only for state 0, the idle state, that is, once scrolling
        // has settled.
        AutoNextViewPager.callScheduleAutoNext(this.pager, state == 0);
    }
    
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        if (AutoNextViewPager.getPageChangeListener(this.pager) != null) {
            AutoNextViewPager.getPageChangeListener(this.pager).onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }
    
    @Override
    public void onPageSelected(final int position) {
        if (AutoNextViewPager.getPageChangeListener(this.pager) != null) {
            AutoNextViewPager.getPageChangeListener(this.pager).onPageSelected(position);
        }
    }
}
