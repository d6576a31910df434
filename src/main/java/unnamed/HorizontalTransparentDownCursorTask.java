package unnamed;

import android.os.Looper;

import oc.view.HorizontalTransparentDownCursorView;

/**
 * One animation frame of the notch cursor. On the TimeLine's timer thread it moves the cursor by
 * the animation's 0..1 value, then posts itself to the UI thread, where the path is rebuilt and
 * redrawn.
 */
public class HorizontalTransparentDownCursorTask implements Runnable {
	final HorizontalTransparentDownCursorView view;

	public HorizontalTransparentDownCursorTask(HorizontalTransparentDownCursorView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// The same task serves both threads; on the main looper it only rebuilds and redraws.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			HorizontalTransparentDownCursorView.updatePath(view, view.mWidth, view.mHeight);
			view.invalidate();
			return;
		}
		float value = view.mCursorAnimationTL.getValue();
		if (value < 0) {
			return;
		}
		// Same formula as the text cursor: value 0 puts the cursor a full difference short of the
		// target.
		view.mCurrentCursor = view.mTargetCursor - (int) (view.mCursorDifference * (1f - value));
		// The path is rebuilt on the UI thread, where the view is drawn.
		view.post(this);
	}
}
