/*
 * This fallback tracks visibility itself in mVisible, because only window flags can be switched
 * here. Each hide or show reports the change to the listener.
 */
package oc.apps;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * The pre-Honeycomb way: only the fullscreen window flag can be switched.
 */
public class SystemUiHiderBase extends SystemUiHider {
	private boolean mVisible = true;

	protected SystemUiHiderBase(Activity activity, View anchorView, int flags) {
		super(activity, anchorView, flags);
	}

	@Override
	public void setup() {
		// The layout flags are applied only when FLAG_LAYOUT_IN_SCREEN_OLDER_DEVICES is set;
		// otherwise setup changes nothing.
		if ((mFlags & FLAG_LAYOUT_IN_SCREEN_OLDER_DEVICES) != 0) {
			mActivity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
					WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void hide() {
		if ((mFlags & FLAG_FULLSCREEN) != 0) {
			mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// The listener is told even when FLAG_FULLSCREEN is unset and the window is unchanged.
		// mVisible updates after the call, so isVisible inside the callback still gives the old
		// state.
		mOnVisibilityChangeListener.onVisibilityChange(false);
		mVisible = false;
	}

	@Override
	public void show() {
		if ((mFlags & FLAG_FULLSCREEN) != 0) {
			// A value of 0 under the FLAG_FULLSCREEN mask clears only that bit and leaves the
			// other window flags as they are.
			mActivity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		mOnVisibilityChangeListener.onVisibilityChange(true);
		mVisible = true;
	}
}
