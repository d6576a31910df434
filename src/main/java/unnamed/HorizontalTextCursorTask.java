package unnamed;

import oc.view.HorizontalTextCursorView;

/**
 * One animation frame of the text cursor (run on the TimeLine's timer thread): places the cursor
 * by the animation's 0..1 value between where it started and the target, then asks for a redraw.
 */
public class HorizontalTextCursorTask implements Runnable {
	final HorizontalTextCursorView view;

	public HorizontalTextCursorTask(HorizontalTextCursorView view) {
		this.view = view;
	}

	@Override
	public void run() {
		float value = view.mCursorAnimationTL.getValue();
		// A negative value leaves the cursor where it is.
		if (value < 0) {
			return;
		}
		// Example: target 100, difference 40, value 0.25 gives 100 - 30 = 70; value 1 reaches the
		// target.
		view.mCurrentCursor = view.mTargetCursor - (int) (view.mCursorDifference * (1f - value));
		// postInvalidate, because this runs off the UI thread.
		view.postInvalidate();
	}
}
