package com.talsavia.apps.hc.views;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import unnamed.ScrollRunVisibilityListener;

/**
 * Runnable that lays videoItem over view's visible rectangle at 1.1 times its size and animates it
 * growing in; scrolling or a stop request hides it.
 */
public class UtilsScrollView$MyRun
  implements Runnable
{
  public boolean stopRequested;
  public boolean stopped;
  public int scrollState = 0;
  private int bigItemHeight;
  private int bigItemWidth;
  public String image;
  private View videoItem;
  public View view;
  public Rect viewRect;

  // accessor used by the animation listener
  public static View getVideoItem(UtilsScrollView$MyRun run)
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
    this.stopped = true;
    if (this.videoItem != null)
    {
      this.videoItem.removeCallbacks(this);
      resetItem();
      // 4 is View.INVISIBLE.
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
      // Clearing stopRequested here means a stop request is consumed by a single run.
      this.stopRequested = false;
    }
  }

  public void scaleItem()
  {
    if (this.image == null)
      return;
    if (this.videoItem == null)
      return;
    if (this.view == null)
      return;
    // Any scrollState other than 0 cancels and hides the item.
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
      // A set viewRect overrides measuring view; the margins below assume videoItem's parent
      // shares the origin of that rectangle.
      if (this.viewRect == null)
      {
        rect = new Rect();
        v.getGlobalVisibleRect(rect);
      }
      else
      {
        rect = this.viewRect;
      }
      // videoItem's layout params must be MarginLayoutParams or this cast throws.
      ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)this.videoItem.getLayoutParams();
      float scale = 1.1F;
      // A 200x100 rect centred at (300, 400) gives 220x110 with margins 190 and 345.
      lp.width = (int)((float)rect.width() * scale);
      lp.height = (int)((float)rect.height() * scale);
      lp.leftMargin = (rect.centerX() - lp.width / 2);
      lp.topMargin = (rect.centerY() - lp.height / 2);
      this.videoItem.setLayoutParams(lp);
      // Starting at 1/1.1 makes the first frame match the view's own size; it grows about its
      // centre to full size.
      float mult = 1.0F / scale;
      ScaleAnimation anim = new ScaleAnimation(mult, 1.0F, mult, 1.0F, 
        1, 0.5F, 1, 0.5F);
      anim.setDuration(300L);
      anim.setAnimationListener(new ScrollRunVisibilityListener(this));
      this.videoItem.setAnimation(anim);
      this.videoItem.startAnimation(anim);
    }
  }

  /**
   * Clears stopped; removing before posting keeps at most one pending post, run 100 ms later.
   */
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
      this.videoItem.removeCallbacks(this);
      this.videoItem.postDelayed(this, 100L);
    }
  }
}
