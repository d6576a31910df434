/*
 * Hides and shows system bars by setting visibility flags on the anchor view. The show and hide
 * flag sets are computed once in the constructor from mFlags. The visible state is changed only
 * through setVisible, which the change listener built with this instance can call once setup has
 * registered it.
 */
package oc.apps;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

import unnamed.SystemUiVisibilityListener;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SystemUiHiderHoneycomb extends SystemUiHiderBase {
	private boolean visible = true;
	private View.OnSystemUiVisibilityChangeListener visibilityListener = new SystemUiVisibilityListener(this);
	
	private int showFlags = 0;
	public static int getShowFlags(SystemUiHiderHoneycomb hider) {
		return hider.showFlags;
	}
	
	private int hideFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
	
	private int layoutFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
	public static int getLayoutFlags(SystemUiHiderHoneycomb hider) {
		return hider.layoutFlags;
	}

	protected SystemUiHiderHoneycomb(Activity activity, View view, int flags) {
		super(activity, view, flags);
		// The mask 6 also matches bit 2. So mFlags 2 adds both the fullscreen and the
		// hide-navigation flags, while mFlags 4 adds only the navigation ones. hideFlags always
		// include LOW_PROFILE, and showFlags start at 0.
		if ((mFlags & 2) != 0) {
			showFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			hideFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
		}
		
		if ((mFlags & 6) != 0) {
			showFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			hideFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			layoutFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}
	}
	
	public static void setVisible(SystemUiHiderHoneycomb hider, boolean visible) {
		hider.visible = visible;
	}

	@Override
	public void setup() {
		// Until setup runs, visibility changes are not reported, and visible keeps its initial
		// true.
		mAnchorView.setOnSystemUiVisibilityChangeListener(visibilityListener);
	}

	@Override
	public void hide() {
		mAnchorView.setSystemUiVisibility(hideFlags);
	}

	@Override
	public void show() {
		mAnchorView.setSystemUiVisibility(showFlags);
	}

	@Override
	public boolean isVisible() {
		// This returns what setVisible last stored. hide and show do not change it directly.
		return visible;
	}
}
