/*
 * Gesture listener for a WheelScroller that consumes every scroll and turns a fling into a
 * vertical fling call.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kankan.wheel.widget.WheelScroller;

public class WheelFlingListener extends GestureDetector.SimpleOnGestureListener
{
	final WheelScroller scroller;

	public WheelFlingListener(WheelScroller scroller)
	{
		this.scroller = scroller;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		return true;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
				WheelScroller.a(scroller, 0);
				// The fling gets the negated vertical velocity, no horizontal motion and vertical
				// bounds of ±2147483647, leaving it practically unbounded.
				WheelScroller.b(scroller).fling(0, WheelScroller.a(scroller), 0, (int)(-velocityY), 0, 0, -2147483647, 2147483647);
				WheelScroller.b(scroller, 0);

		return true;
	}
}
