// Stand-in for the kankan wheel widget's kankan.wheel.widget.WheelScroller: turns the user's drags and
// flings on a WheelView into scroll distances, and animates scrolls and the final snap to an item.
// Its fling gesture listener is the app's unnamed.WheelFlingListener, which reaches the scroller
// through the static accessors a and b.
package kankan.wheel.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import unnamed.WheelFlingListener;

public class WheelScroller {
	public interface ScrollingListener {
		void onScroll(int distance);

		void onStarted();

		void onFinished();

		/** Scrolling stopped between two items: snap to one. */
		void onJustify();
	}

	public static final int MIN_DELTA_FOR_SCROLLING = 1;
	private static final int SCROLLING_DURATION = 400;
	private static final int MESSAGE_SCROLL = 0;
	private static final int MESSAGE_JUSTIFY = 1;
	/** One animation step a frame. */
	private static final long FRAME_MS = 16;

	private final ScrollingListener listener;
	private final GestureDetector gestureDetector;
	private final Scroller scroller;
	private int lastScrollY;
	private float lastTouchedY;
	private boolean isScrollingPerformed;

	private final Handler animationHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			int delta = lastScrollY - currY;
			lastScrollY = currY;
			if (delta != 0) listener.onScroll(delta);
			// the last pixels are not worth waiting for
			if (Math.abs(currY - scroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING) {
				scroller.forceFinished(true);
			}
			if (!scroller.isFinished()) {
				// Waits one frame between steps; kankan's scroller sends the next step at once.
				sendEmptyMessageDelayed(msg.what, FRAME_MS);
			} else if (msg.what == MESSAGE_SCROLL) {
				justify();
			} else {
				finishScrolling();
			}
		}
	};

	public WheelScroller(Context context, ScrollingListener listener) {
		this.listener = listener;
		gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
	}

	/** Scrolls by distance pixels in time ms (0: the default duration). */
	public void scroll(int distance, int time) {
		scroller.forceFinished(true);
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, distance, time != 0 ? time : SCROLLING_DURATION);
		setNextMessage(MESSAGE_SCROLL);
		startScrolling();
	}

	public void stopScrolling() {
		scroller.forceFinished(true);
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchedY = event.getY();
			scroller.forceFinished(true);
			clearMessages();
			break;
		case MotionEvent.ACTION_MOVE:
			int distanceY = (int) (event.getY() - lastTouchedY);
			if (distanceY != 0) {
				startScrolling();
				listener.onScroll(distanceY);
				lastTouchedY = event.getY();
			}
			break;
		default:
			break;
		}
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	private void setNextMessage(int message) {
		clearMessages();
		animationHandler.sendEmptyMessage(message);
	}

	private void clearMessages() {
		animationHandler.removeMessages(MESSAGE_SCROLL);
		animationHandler.removeMessages(MESSAGE_JUSTIFY);
	}

	private void justify() {
		listener.onJustify();
		setNextMessage(MESSAGE_JUSTIFY);
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			listener.onStarted();
		}
	}

	private void finishScrolling() {
		if (isScrollingPerformed) {
			listener.onFinished();
			isScrollingPerformed = false;
		}
	}

	// accessors for the fling listener (unnamed.WheelFlingListener)

	/** Sets the last scroll position. */
	public static void a(WheelScroller s, int lastScrollY) {
		s.lastScrollY = lastScrollY;
	}

	/** The last scroll position. */
	public static int a(WheelScroller s) {
		return s.lastScrollY;
	}

	/** The scroller that runs flings. */
	public static Scroller b(WheelScroller s) {
		return s.scroller;
	}

	/** Starts the animation step given by message (0: scroll). */
	public static void b(WheelScroller s, int message) {
		s.setNextMessage(message);
	}
}
