/*
 * Uses a ListView as the stretchable child; every constructor creates and attaches a new list.
 */
package com.talsavia.apps.hc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class RefreshListView extends RefreshBaseView<ListView> {
	public static final String TAG = RefreshListView.class.getName();

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScrollConfig(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScrollConfig(context);
	}

	public RefreshListView(Context context) {
		super(context);
		initScrollConfig(context);
	}

	/**
	 * refreshView is set before setRefreshView, so the removal check there sees the unparented new
	 * list and removes nothing.
	 */
	private void initScrollConfig(Context context) {
		this.refreshView = new ListView(context);
		setRefreshView(this.refreshView);
	}
}
