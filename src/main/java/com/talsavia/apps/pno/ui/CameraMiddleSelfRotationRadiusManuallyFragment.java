/*
 * Offers a manual self-rotation radius as a wheel list of whole numbers in a half-open range.
 * onAttach reads the unit string, and onCreate builds labels and values in which each value is the
 * radius itself. getView renders each row from keys. updateSelection asks CameraManager for the
 * current self-rotation radius; SelfRotationRadiusManuallySelectCallback completes the base update
 * through callSuperUpdateSelection.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;

import unnamed.SelfRotationRadiusManuallyItemListener;
import unnamed.SelfRotationRadiusManuallySelectCallback;

public class CameraMiddleSelfRotationRadiusManuallyFragment extends
		CameraMiddleBaseWheelFragment {

	public final static String tag = CameraMiddleSelfRotationRadiusManuallyFragment.class
			.getName();

	/**
	 * With 10 and 50, the list holds 10 through 49; maxValue itself is excluded.
	 */
	int minValue = 10;
	int maxValue = 50;

	private String radiusUnit;

	// Lets the selection callback reach the base implementation.
	public static void callSuperUpdateSelection(
			CameraMiddleSelfRotationRadiusManuallyFragment fragment, View view) {
		fragment.superUpdateSelection(view);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		radiusUnit = activity.getResources().getString(2131427539);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arrays have maxValue - minValue entries, 40 here.
		keys = new String[maxValue - minValue];
		values = new int[maxValue - minValue];
		for (int i = 0; i < values.length; i++) {
			// The parentheses make the int sum explicit before the unit is appended: i = 5 gives
			// "15" plus the unit.
			keys[i] = (minValue + i) + radiusUnit;
			// Position 0 maps to 10 and the last position, 39, maps to 49.
			values[i] = minValue + i;
		}

		updateBack(getView(), true);
		this.setOnItemClickListener(new SelfRotationRadiusManuallyItemListener(
				this));
	}

	/**
	 * Reuses convertView when given, inflating the row layout otherwise, and labels it with
	 * keys[position].
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.grid_item_middle_select, parent, false);
		}
		TextView title = (TextView) convertView
				.findViewById(R.id.middle_select_title);
		title.setText(keys[position]);

		return convertView;
	}
	
	@Override
	protected void updateSelection(View view) {
		CameraManager.getInstance().getSelfRotationRadius(
				new SelfRotationRadiusManuallySelectCallback(this, view));
	}
	
	private void superUpdateSelection(View view) {
		super.updateSelection(view);
	}

}
