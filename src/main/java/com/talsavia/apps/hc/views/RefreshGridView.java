/*
 * Uses a GridView as the stretchable child; every constructor creates and attaches a new grid.
 */
package com.talsavia.apps.hc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class RefreshGridView extends RefreshBaseView<GridView> {
	public static final String TAG = RefreshGridView.class.getName();

	public RefreshGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScrollConfig(context);
	}

	public RefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScrollConfig(context);
	}

	public RefreshGridView(Context context) {
		super(context);
		initScrollConfig(context);
	}

	/**
	 * refreshView is set before setRefreshView, so the removal check there sees the unparented new
	 * grid and removes nothing.
	 */
	private void initScrollConfig(Context context) {
		this.refreshView = new GridView(context);
		setRefreshView(this.refreshView);
	}
}
