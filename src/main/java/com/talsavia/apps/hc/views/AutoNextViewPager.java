/*
 * A ViewPager that can advance pages on a timer: an AutoNextTask is posted with postDelayed after
 * autoNextDelay milliseconds, and each touch, window attach or configuration change removes and
 * reposts it while autoNextEnabled is set, restarting the countdown. Page-change events go to an
 * internal AutoNextPageListener. A listener passed to setOnPageChangeListener is only stored, and
 * the static accessors expose it and the other private state to those helper classes. Scroll speed
 * is changed by using reflection to replace ViewPager's private mScroller with a
 * FixedSpeedScroller that multiplies every scroll duration by a factor.
 */
package com.talsavia.apps.hc.views;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.talsavia.apps.hc.util.UtilsDebug;

import java.lang.reflect.Field;

import unnamed.AutoNextPageListener;
import unnamed.AutoNextTask;
import android.annotation.TargetApi;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class AutoNextViewPager extends ViewPager {

	private static final String TAG = AutoNextViewPager.class.getName();
	private final long scrollDuration = 600;

	/**
	 * save pagers last page
	 */
	private int lastPosition = 0;
	/**
	 * the default scroll times
	 */
	private float defaultScrollTimes = 1.0f;
	/**
	 * how much auto next speed times when auto next
	 */
	private float autoNextSpeedTimes = 1.0f;

	/**
	 * auto next delay,default 1000
	 */
	private long autoNextDelay = 1000;

	/**
	 * Built during field initialisation with this pager, before any constructor body runs;
	 * scheduleAutoNext removes this same instance before reposting it, so calls through that path
	 * never stack runs.
	 */
	private Runnable autoNextRunnable = new AutoNextTask(this);

	/**
	 * Only read back through getPageChangeListener; the pager never registers it with the base
	 * class itself.
	 */
	private OnPageChangeListener pageChangeListener;
	private Runnable autoReachLastListener;
	private boolean autoNextEnabled;

	/*
	 * accessors used by the page listener and the auto next task
	 */
	public static int setLastPosition(AutoNextViewPager pager, int lastPosition) {
		pager.lastPosition = lastPosition;
		return lastPosition;
	}

	public static OnPageChangeListener getPageChangeListener(AutoNextViewPager pager) {
		return pager.pageChangeListener;
	}

	public static String getLogTag() {
		return TAG;
	}

	public static void applyDuration(AutoNextViewPager pager, float durationTimes) {
		pager.setDurationTimes(durationTimes);
	}

	public static void callScheduleAutoNext(AutoNextViewPager pager, boolean resetScrollDuration) {
		pager.scheduleAutoNext(resetScrollDuration);
	}

	public static boolean getAutoNextEnabled(AutoNextViewPager pager) {
		return pager.autoNextEnabled;
	}

	public static int getLastPosition(AutoNextViewPager pager) {
		return pager.lastPosition;
	}

	public static float getAutoNextSpeedTimes(AutoNextViewPager pager) {
		return pager.autoNextSpeedTimes;
	}

	public static Runnable getAutoReachLastListener(AutoNextViewPager pager) {
		return pager.autoReachLastListener;
	}

	public AutoNextViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPageListener();
	}

	public AutoNextViewPager(Context context) {
		super(context);
		initPageListener();
	}

	private void initPageListener() {
		OnPageChangeListener listener = new AutoNextPageListener(this);
		// Calls the base method directly because the override below only stores listeners; this is
		// the listener the base class actually notifies.
		super.setOnPageChangeListener(listener);
	}

	/**
	 * keep the listener; it is notified by the internal page listener
	 * 
	 * @param listener
	 *            the listener
	 */
	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		// Does not call super, so a caller's listener never displaces the internal one.
		this.pageChangeListener = listener;
	}

	public boolean dispatchTouchEvent(MotionEvent me) {
		// Each touch first resets the duration factor to defaultScrollTimes and restarts the
		// countdown, so continued touching keeps pushing the next automatic page change back by
		// autoNextDelay; both branches then dispatch the same way.
		scheduleAutoNext(true);
		PagerAdapter agapter = getAdapter();
		if (agapter == null || agapter.getCount() == 0) {
			return super.dispatchTouchEvent(me);
		}
		return super.dispatchTouchEvent(me);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		scheduleAutoNext(true);
	}

	public void setAutoNextDelay(long autoNextDelay) {
		this.autoNextDelay = autoNextDelay;
	}

	public void setDefaultScrollTimes(float defaultScrollTimes) {
		this.defaultScrollTimes = defaultScrollTimes;
	}

	private void scheduleAutoNext(boolean resetScrollDuration) {
		// With true, the factor returns to defaultScrollTimes; with false, whatever factor was set
		// last is kept.
		if (resetScrollDuration) {
			setDurationTimes(defaultScrollTimes);
		}
		if (autoNextEnabled) {
			// Removing before posting leaves one pending run: with a 1000 ms delay, three touches
			// 200 ms apart leave a single run due 1000 ms after the last touch.
			removeCallbacks(autoNextRunnable);
			postDelayed(autoNextRunnable, autoNextDelay);
		}
	}

	public void setAutoReachLastListener(Runnable autoReachLastListener) {
		this.autoReachLastListener = autoReachLastListener;
	}

	public void setAutoNextSpeedTimes(float autoNextSpeedTimes) {
		this.autoNextSpeedTimes = autoNextSpeedTimes;
	}

	/**
	 * Enabling does not start the countdown by itself; it starts on the next touch, attach,
	 * configuration change or callScheduleAutoNext.
	 */
	public void setAutoNextEnabled(boolean b) {
		autoNextEnabled = b;
	}

	public boolean isAutoNextEnabled() {
		return autoNextEnabled;
	}

	/**
	 * -1 means no scroller has been installed yet, so the first call with any other factor
	 * installs one, even for 1.0.
	 */
	private float currentDurationTimes = -1;

	private void setDurationTimes(float durationTimes) {
		// Skipping an unchanged factor avoids building and injecting a new scroller on every
		// touch.
		if (durationTimes == currentDurationTimes) {
			return;
		}
		try {
			Class<?> pagerClass = ViewPager.class;
			// mScroller is a private field of the support ViewPager; if it is missing or
			// inaccessible, the exception is printed and currentDurationTimes stays unchanged, so
			// the next call tries again.
			Field durationField = pagerClass.getDeclaredField("mScroller");
			durationField.setAccessible(true);
			AutoNextViewPager.FixedSpeedScroller scroller = new AutoNextViewPager.FixedSpeedScroller(getContext());
			scroller.setFixedDurationTimes(durationTimes);
			durationField.set(this, scroller);
			if (UtilsDebug.debug)
				Log.d(TAG, "set duration times " + durationTimes);
			currentDurationTimes = durationTimes;
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Setting the same adapter again rebuilds the pages for the new configuration; the index
		// is saved first and restored without animation because setAdapter can leave the pager on
		// another item.
		scheduleAutoNext(true);
		int currentItem = getCurrentItem();
		setAdapter(getAdapter());
		setCurrentItem(currentItem, false);
		postInvalidate();
	}

	/**
	 * Scroller that scales each requested duration by durationTimes, which starts at 1.0, and uses
	 * a 250 ms base when no duration is passed.
	 */
	public static class FixedSpeedScroller extends Scroller
	{
	  private int defautDuration;
	  private float durationTimes;

	  public FixedSpeedScroller(Context context)
	  {
	    super(context);
	    this.durationTimes = 1.0F;
	    this.defautDuration = 250;
	  }

	  public FixedSpeedScroller(Context context, Interpolator interpolator)
	  {
	    super(context, interpolator);
	    this.durationTimes = 1.0F;
	    this.defautDuration = 250;
	  }

	  @TargetApi(11)
	  public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel)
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
	    // A 400 ms request with factor 1.5 lasts 600 ms; the cast truncates, so 333 ms with factor
	    // 0.5 gives 166.
	    super.startScroll(startX, startY, dx, dy, (int)(duration * this.durationTimes));
	  }

	  public void startScroll(int startX, int startY, int dx, int dy)
	  {
	    // With no duration given, the 250 ms base is scaled: factor 2.0 gives 500 ms.
	    super.startScroll(startX, startY, dx, dy, (int)(this.defautDuration * this.durationTimes));
	  }
	}
}
