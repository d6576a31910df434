/*
 * A ScrollView that forwards every scroll position change to one optional listener; each call to
 * setOnScrollChangedListener replaces the previous one.
 */
package com.talsavia.apps.hc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	
	private MyScrollView.OnScrollChangedListener onScrollChangedListener;

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context) {
		super(context);
	}


	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The listener runs before the base implementation and gets the new left and top offsets
		// followed by the old ones; with no listener set, only the base runs.
		if (onScrollChangedListener != null) {
			onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	public void setOnScrollChangedListener(MyScrollView.OnScrollChangedListener listener) {
		this.onScrollChangedListener = listener;
	}

	public abstract static interface OnScrollChangedListener
	{
	  public abstract void onScrollChanged(int l, int t, int oldl, int oldt);
	}
}
