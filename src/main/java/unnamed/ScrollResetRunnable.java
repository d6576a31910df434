/*
 * Second, delayed step of HorizontalScrollRunnable: smoothly scrolls the given strip back to its
 * left edge at (0, 0).
 */
package unnamed;

import android.widget.HorizontalScrollView;

class ScrollResetRunnable implements Runnable {

	final HorizontalScrollRunnable parent;
	final HorizontalScrollView scrollView;
	
	ScrollResetRunnable(HorizontalScrollRunnable parent, HorizontalScrollView scrollView) {
		this.parent = parent;
		this.scrollView = scrollView;

	}
	
	@Override
	public void run() {
		scrollView.smoothScrollTo(0, 0);
	}
	
}
