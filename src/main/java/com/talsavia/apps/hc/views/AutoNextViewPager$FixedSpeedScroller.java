package com.talsavia.apps.hc.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller that multiplies every scroll duration by durationTimes; with 2.0 a 600 ms request runs
 * for 1200 ms, with 0.5 for 300 ms.
 */
public class AutoNextViewPager$FixedSpeedScroller extends Scroller
{
  private int defautDuration;
  private float durationTimes;

  public AutoNextViewPager$FixedSpeedScroller(Context context)
  {
    super(context);
    this.durationTimes = 1.0F;
    // 250 ms matches android.widget.Scroller's default duration, used by the four-argument
    // startScroll.
    this.defautDuration = 250;
  }

  public AutoNextViewPager$FixedSpeedScroller(Context context, Interpolator interpolator)
  {
    super(context, interpolator);
    this.durationTimes = 1.0F;
    this.defautDuration = 250;
  }

  @TargetApi(11)
  public AutoNextViewPager$FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel)
  {
    super(context, interpolator, flywheel);
    this.durationTimes = 1.0F;
    this.defautDuration = 250;
  }

  public void setFixedDurationTimes(float durationTimes)
  {
    this.durationTimes = durationTimes;
  }

  public void startScroll(int startX, int startY, int dx, int dy, int duration)
  {
    // The product is truncated to int: 25 ms times 0.5 gives 12 ms.
    super.startScroll(startX, startY, dx, dy, (int)(duration * this.durationTimes));
  }

  public void startScroll(int startX, int startY, int dx, int dy)
  {
    super.startScroll(startX, startY, dx, dy, (int)(this.defautDuration * this.durationTimes));
  }
}
