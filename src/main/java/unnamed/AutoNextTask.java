/*
 * Runnable that advances an AutoNextViewPager by one page when auto-advance is enabled and the
 * pager is idle. At the last page it runs the pager's reach-last callback instead of wrapping.
 * While scrolling is still in progress it asks the pager to schedule again with false.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.hc.views.AutoNextViewPager;

public class AutoNextTask implements Runnable {
        final AutoNextViewPager pager;

        public AutoNextTask(final AutoNextViewPager pager) {
            this.pager = pager;
        }

        @Override
        public void run() {
            if (AutoNextViewPager.getAutoNextEnabled(this.pager)) {
                // getLastPosition holds the scroll state recorded by AutoNextPageListener, not a
                // page index.
                if (AutoNextViewPager.getLastPosition(this.pager) == ViewPager.SCROLL_STATE_IDLE) {
                    final PagerAdapter adapter = this.pager.getAdapter();
                    if (adapter != null) {
                        final int currentItem = this.pager.getCurrentItem();
                        final int count = adapter.getCount();
                        // A null or empty adapter does nothing. For example, with 5 pages item 3
                        // moves to 4, while item 4 triggers the reach-last callback.
                        if (count > 0) {
                            if (currentItem < count - 1) {
                                // The scroll duration is set before setCurrentItem so the page
                                // change uses the auto-next speed.
                                AutoNextViewPager.applyDuration(this.pager, AutoNextViewPager.getAutoNextSpeedTimes(this.pager));
                                this.pager.setCurrentItem(currentItem + 1);
                                if (UtilsDebug.debug) {
                                    Log.d(AutoNextViewPager.getLogTag(), "auto next item " + (currentItem + 1));
                                }
                            }
                            else if (AutoNextViewPager.getAutoReachLastListener(this.pager) != null) {
                                AutoNextViewPager.getAutoReachLastListener(this.pager).run();
                            }
                        }
                    }
                }
                else {
                    AutoNextViewPager.callScheduleAutoNext(this.pager, false);
                }
            }
        }
    }
