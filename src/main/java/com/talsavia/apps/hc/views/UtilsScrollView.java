/*
 * Snaps a GridView or ScrollView after scrolling: checkScrollY either runs the snap at once or
 * posts a runnable after animDuration, replacing any pending one held in pendingScroll.
 * smoothScrollGrid moves the grid by a row and uses the grid's tag, "on" or "off", to remember
 * whether it last scrolled down. smoothScrollView animates a ScrollView to the next multiple of a
 * step in the direction of travel, which it tracks through lastScrollY. The nested MyRun shows an
 * overlay enlarged over another view's screen rectangle with a scale animation and stops whenever
 * scrolling is reported.
 */
package com.talsavia.apps.hc.views;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;

import com.talsavia.apps.hc.ValueAnimation;

import unnamed.GridScrollAnimation;
import unnamed.GridScrollRunnable;
import unnamed.ScrollViewScrollAnimation;
import unnamed.ScrollViewScrollRunnable;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import unnamed.ScrollRunVisibilityListener;

public class UtilsScrollView {
	/*
	 * smooth scroll
	 */
	String onTag = "on";
	String offTag = "off";
	int animDuration = 100;
	/**
	 * -1 before the first snap, so for any non-negative position the first call treats the motion
	 * as downward.
	 */
	int lastScrollY = -1;
	/**
	 * One slot shared by both view kinds; each new request removes the earlier runnable from the
	 * view it is given before replacing the reference.
	 */
	public Runnable pendingScroll;

	/*
	 * entry points for the delayed scroll runnables
	 */
	public static void smoothScroll(UtilsScrollView utils, GridView gridView, int startPos) {
		utils.smoothScrollGrid(gridView, startPos);
	}

	public static void smoothScroll(UtilsScrollView utils, ScrollView scrollView, int scrollTo) {
		utils.smoothScrollView(scrollView, scrollTo);
	}

	private ValueAnimation<Integer> createGridAnimation(GridView gridView, int start, int end) {
		ValueAnimation<Integer> animation = new GridScrollAnimation(this, gridView);
		animation.setDuration(animDuration);
		animation.setValues(start, end);
		return animation;
	}

	public void checkScrollY(GridView gridView, int startPos, boolean immediate) {
		if (gridView != null)
			synchronized (gridView) {
				if (this.pendingScroll != null) {
					gridView.removeCallbacks(this.pendingScroll);
					this.pendingScroll = null;
				}
				if (!immediate) {
					this.pendingScroll = new GridScrollRunnable(this, gridView, startPos);
					gridView.postDelayed(this.pendingScroll, this.animDuration);
				} else {
					smoothScrollGrid(gridView, startPos);
				}
			}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void smoothScrollGrid(GridView gridView, int startPos) {
		// Nothing happens when startPos is not below the item count or when no row is laid out.
		int gridCount = gridView.getCount();
		if (gridCount <= startPos)
			return;

		View view = gridView.getChildAt(0);
		if (view == null)
			return;
		int lastPos = gridCount - 1;
		gridView.getSelectedItemPosition();
		int updatedTop = 0;
		int pos = 0;
		boolean scroll = false;
		boolean forceScroll = false;

		int selectedPos = gridView.getSelectedItemPosition();

		int firstPos = gridView.getFirstVisiblePosition();
		int lastVisible = gridView.getLastVisiblePosition();

		int columns = gridView.getNumColumns();
		// Row of the selection among the visible rows, counting from 1: with 3 columns, first
		// visible item 6 and selection 10, (10 - 6 + 1) / 3 = 1.67 rounds up to row 2.
		int selectedRow = (int) Math.ceil((float) (selectedPos - firstPos + 1) / columns);
		int height = view.getHeight();
		// pos starts as the bottom of the first visible row, the distance that scrolls that row
		// out of view.
		int heightOffset = (view.getTop() + height);
		pos = heightOffset;

		int gridScrollPos = gridView.getScrollY();

		Object currentTag = gridView.getTag();

		// the "on" tag marks the grid as scrolled down
		forceScroll = onTag.equals(currentTag);

		// The grid may scroll when its first row is partly scrolled or the selected row number
		// exceeds startPos; in the "on" state it scrolls only when the selection is in row 1,
		// targeting that row's top.
		boolean canScroll = (view.getTop() != 0 ? true : false);

		// the selected row lies beyond startPos
		boolean selected = selectedRow > startPos ? true : false;

		if (selected)
			canScroll = true;

		if (forceScroll) {
			// scroll back only from the first visible row
			if (selectedRow == 1) {
				scroll = true;
				pos = view.getTop();
			}
		} else {
			scroll = canScroll;
		}

		if (scroll) {
			gridView.clearAnimation();

			// at the top scroll by one row, else move to the next row
			if (view.getTop() == 0) {
				// With the first row flush at the top, the grid scrolls by that row's bottom;
				// otherwise it jumps to the row after the first visible one.
				gridView.smoothScrollBy(pos, animDuration);
			} else {
				gridView.smoothScrollToPositionFromTop(firstPos + columns, 0);
			}

			// The tag becomes "on" only after a downward scroll with the last item visible, and
			// returns to "off" on the next forced scroll; the animation runs from the current
			// scroll Y toward pos or 0.
			if (selected && lastVisible == lastPos && !forceScroll) {
				gridView.startAnimation(createGridAnimation(gridView, gridScrollPos, pos));
				gridView.setTag(onTag);
			} else if (forceScroll) {
				gridView.startAnimation(createGridAnimation(gridView, gridScrollPos, updatedTop));
				gridView.setTag(offTag);
			}
		}
	}

	public void checkScrollY(ScrollView scrollView, int scrollTo, boolean immediate) {
		// Only positive steps are accepted, so smoothScrollView never divides by zero.
		if (scrollView != null && scrollTo > 0)
			synchronized (scrollView) {
				if (this.pendingScroll != null) {
					scrollView.removeCallbacks(this.pendingScroll);
					this.pendingScroll = null;
				}
				if (!immediate) {
					this.pendingScroll = new ScrollViewScrollRunnable(this, scrollView, scrollTo);
					scrollView.postDelayed(this.pendingScroll, this.animDuration);
				} else {
					smoothScrollView(scrollView, scrollTo);
				}
			}
	}

	/**
	 * Snaps toward a multiple of scrollTo in the direction of travel. Step 300 at y 650 targets
	 * 900 moving down, and 600 moving up from 700.
	 */
	private void smoothScrollView(ScrollView scrollView, int scrollTo) {
		int y = scrollView.getScrollY();
		int pos;
		if (lastScrollY > y) {// scroll top
			pos = y / scrollTo;
			if (pos < 0) {
				pos = 0;
			}
		} else {//scroll bottom
			pos = y / scrollTo + 1;
		}
		int target = scrollTo * pos;
		// A position already on a multiple is not animated, but lastScrollY is still updated.
		if (y % scrollTo != 0) {
			scrollView.clearAnimation();
			scrollView.startAnimation(createScrollAnimation(scrollView, y, target));
		}
		lastScrollY = y;
	}
	
	private ValueAnimation<Integer> createScrollAnimation(ScrollView scrollView, int startY, int endY) {
		ValueAnimation<Integer> animation = new ScrollViewScrollAnimation(this, scrollView);
		animation.setDuration(animDuration);
		animation.setValues(startY, endY);
		return animation;
	}

	/**
	 * Runnable holding an overlay view, the view it should cover, that view's optional preset
	 * rectangle and an image string that must be non-null; start posts it on the overlay after 100
	 * ms, and run either scales the overlay or, once stopRequested is set, hides it.
	 */
	public static class MyRun
	  implements Runnable
	{
	  public boolean stopRequested;
	  public boolean stopped;
	  /**
	   * 0 means idle; any other value makes start and scaleItem stop and hide the overlay.
	   */
	  public int scrollState = 0;
	  private int bigItemHeight;
	  private int bigItemWidth;
	  public String image;
	  private View videoItem;
	  public View view;
	  public Rect viewRect;

	  // accessor used by the animation listener
	  public static View getVideoItem(MyRun run)
	  {
	    return run.videoItem;
	  }

	  public void setVideoItemBigger(View videoItem, int width, int height)
	  {
	    this.videoItem = videoItem;
	    this.bigItemWidth = width;
	    this.bigItemHeight = height;
	  }

	  public View getVideoItemBigger()
	  {
	    return this.videoItem;
	  }

	  public int getVideoItemBiggerWidth()
	  {
	    return this.bigItemWidth;
	  }

	  public int getVideoItemBiggerHeight()
	  {
	    return this.bigItemHeight;
	  }

	  public void run()
	  {
	    // resetItem clears stopRequested, so one request hides the overlay once.
	    if (this.stopRequested)
	    {
	      stopScale();
	      return;
	    }
	    scaleItem();
	  }

	  public void clear()
	  {
	    this.view = null;
	    this.image = null;
	    this.videoItem = null;
	  }

	  public void stopScale()
	  {
	    // stopped stays true until start is called, so scaleItem keeps hiding the overlay in the
	    // meantime.
	    this.stopped = true;
	    if (this.videoItem != null)
	    {
	      this.videoItem.removeCallbacks(this);
	      resetItem();
	      // 4 is View.INVISIBLE: the overlay keeps its layout space but is not drawn.
	      this.videoItem.setVisibility(4);
	    }
	  }

	  private void resetItem()
	  {
	    if (this.videoItem != null)
	    {
	      Animation oldAnim = this.videoItem.getAnimation();
	      if (oldAnim != null)
	        oldAnim.cancel();
	      this.videoItem.setAnimation(null);
	      this.videoItem.setVisibility(4);
	      this.stopRequested = false;
	    }
	  }

	  public void scaleItem()
	  {
	    // Any missing reference makes this a no-op, leaving the overlay as it was.
	    if (this.image == null)
	      return;
	    if (this.videoItem == null)
	      return;
	    if (this.view == null)
	      return;
	    if ((this.scrollState != 0) || (this.stopped))
	    {
	      stopScale();
	      return;
	    }
	    View v = this.view;
	    if (v != null)
	    {
	      this.videoItem.setVisibility(4);
	      resetItem();
	      Rect rect;
	      // A preset viewRect takes priority over the view's measured global visible rectangle.
	      if (this.viewRect == null)
	      {
	        rect = new Rect();
	        v.getGlobalVisibleRect(rect);
	      }
	      else
	      {
	        rect = this.viewRect;
	      }
	      // The overlay's layout params must be margin params, or the cast throws.
	      ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)this.videoItem.getLayoutParams();
	      float scale = 1.1F;
	      // The overlay is sized to 110% of the rectangle and centred on it: a 200 x 100 rectangle
	      // centred at (300, 150) gives 220 x 110 with margins 190 and 95.
	      lp.width = (int)((float)rect.width() * scale);
	      lp.height = (int)((float)rect.height() * scale);
	      lp.leftMargin = (rect.centerX() - lp.width / 2);
	      lp.topMargin = (rect.centerY() - lp.height / 2);
	      this.videoItem.setLayoutParams(lp);
	      float mult = 1.0F / scale;
	      // Scaling from 1/1.1 about the centre (type 1 is Animation.RELATIVE_TO_SELF, 0.5 the
	      // middle) starts the overlay at the rectangle's own size and grows it to the enlarged
	      // layout over 300 ms.
	      ScaleAnimation anim = new ScaleAnimation(mult, 1.0F, mult, 1.0F, 
	        1, 0.5F, 1, 0.5F);
	      anim.setDuration(300L);
	      anim.setAnimationListener(new ScrollRunVisibilityListener(this));
	      this.videoItem.setAnimation(anim);
	      this.videoItem.startAnimation(anim);
	    }
	  }

	  public void start()
	  {
	    this.stopped = false;
	    if (this.videoItem != null)
	    {
	      if (this.scrollState != 0)
	      {
	        stopScale();
	        return;
	      }
	      // Removing before posting keeps one pending run; a nonzero scrollState stops the overlay
	      // instead of posting.
	      this.videoItem.removeCallbacks(this);
	      this.videoItem.postDelayed(this, 100L);
	    }
	  }
	}
}
