/*
 * A TextView that always ellipsizes with a marquee and reports itself focused, selected and
 * enabled only while enableMarquee is true and the base view agrees.
 */
package com.talsavia.apps.hc.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView {

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initMarquee();
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMarquee();
	}

	public AlwaysMarqueeTextView(Context context) {
		super(context);
		initMarquee();
	}

	private void initMarquee() {
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// Enabled state tracks focus, so losing focus also disables the view.
		setEnabled(focused);
	}
	
	private boolean enableMarquee = true;
	
	public boolean isEnableMarquee() {
		return enableMarquee;
	}
	
	public void setEnableMarquee(boolean enableMarquee) {
		this.enableMarquee = enableMarquee;
	}
	
	@Override
	public boolean isFocused() {
		// With the flag false, all three queries report false whatever the base view's real state
		// is.
		return enableMarquee && super.isFocused();
	}
	
	@Override
	public boolean isSelected() {
		return enableMarquee && super.isSelected();
	}
	
	@Override
	public boolean isEnabled() {
		return enableMarquee && super.isEnabled();
	}
}
