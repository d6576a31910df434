package oc.apps;

import android.app.Activity;
import android.view.View;

import unnamed.EmptyVisibilityListener;

/**
 * Shows and hides the system UI (status and navigation bars) for an activity, reporting each
 * change to a listener.
 */
public abstract class SystemUiHider {
	/** Lay out under the status bar on devices before Honeycomb too. */
	public static final int FLAG_LAYOUT_IN_SCREEN_OLDER_DEVICES = 0x1;
	/** Hide the status bar as well. */
	public static final int FLAG_FULLSCREEN = 0x2;
	/** Hide the navigation bar as well (implies FLAG_FULLSCREEN). */
	public static final int FLAG_HIDE_NAVIGATION = FLAG_FULLSCREEN | 0x4;

	public Activity mActivity;
	public View mAnchorView;
	public int mFlags;
	/**
	 * This is never null: a no-op listener stands in, so subclasses call it without a check.
	 */
	public OnVisibilityChangeListener mOnVisibilityChangeListener = new EmptyVisibilityListener();

	protected SystemUiHider(Activity activity, View anchorView, int flags) {
		mActivity = activity;
		mAnchorView = anchorView;
		mFlags = flags;
	}

	/**
	 * Subclasses apply their one-time window flags here.
	 */
	public abstract void setup();

	public abstract boolean isVisible();

	public abstract void hide();

	public abstract void show();

	public void setOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
		// Passing null restores the no-op listener instead of storing null.
		mOnVisibilityChangeListener = listener != null ? listener : new EmptyVisibilityListener();
	}

	public interface OnVisibilityChangeListener {
		void onVisibilityChange(boolean visible);
	}
}
