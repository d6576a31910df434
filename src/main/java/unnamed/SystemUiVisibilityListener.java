/*
 * Relays system UI visibility changes to a SystemUiHiderHoneycomb, telling its listener whether
 * the UI is shown and recording that state on the hider.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import oc.apps.SystemUiHiderHoneycomb;

public class SystemUiVisibilityListener
	implements View.OnSystemUiVisibilityChangeListener
{
	final SystemUiHiderHoneycomb hider;

	public SystemUiVisibilityListener(SystemUiHiderHoneycomb hider)
	{
		this.hider = hider;
	}

	public void onSystemUiVisibilityChange(int visibility)
	{
		// If visibility shares a bit with that value, false is reported. Otherwise the anchor's
		// visibility is reapplied and true is reported.
		if ((SystemUiHiderHoneycomb.getLayoutFlags(this.hider) & visibility) != 0)
		{
			// Below API level 16 the action bar is hidden and window flag 1024 is set here, and
			// the other branch reverses both.
			if (Build.VERSION.SDK_INT < 16)
			{
				this.hider.mActivity.getActionBar().hide();
				this.hider.mActivity.getWindow().setFlags(1024, 1024);
			}
			this.hider.mOnVisibilityChangeListener.onVisibilityChange(false);
			SystemUiHiderHoneycomb.setVisible(this.hider, false);
			return;
		}
		// The show flags are reapplied to the anchor view before listeners learn the UI is
		// visible.
		this.hider.mAnchorView.setSystemUiVisibility(SystemUiHiderHoneycomb.getShowFlags(this.hider));
		if (Build.VERSION.SDK_INT < 16)
		{
			this.hider.mActivity.getActionBar().show();
			this.hider.mActivity.getWindow().setFlags(0, 1024);
		}
		this.hider.mOnVisibilityChangeListener.onVisibilityChange(true);
		SystemUiHiderHoneycomb.setVisible(this.hider, true);
	}
}
