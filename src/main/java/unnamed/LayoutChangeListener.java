package unnamed;

import android.os.Handler;
import android.view.View;

import com.talsavia.apps.pno.ui.VideoPlayerHelper;

/**
 * Re-fits the video surface whenever the video container changes its bounds.
 */
public class LayoutChangeListener implements View.OnLayoutChangeListener, Runnable {
	final VideoPlayerHelper helper;

	public LayoutChangeListener(VideoPlayerHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Unchanged bounds are ignored, so a relayout at the same size gives no refit.
		if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
			// The surface is laid out again only after this layout pass; a burst of changes
			// gives one refit.
			Handler handler = VideoPlayerHelper.getMainHandler(helper);
			// Removing first keeps at most one refit pending.
			handler.removeCallbacks(this);
			handler.post(this);
		}
	}

	@Override
	public void run() {
		VideoPlayerHelper.refreshSurfaceLayout(helper);
	}
}
