/*
 * Offers self-rotation speeds as a wheel list of seven presets, with no "all" entry. onAttach
 * reads the speed unit string, and onCreate builds labels from the presets and index values.
 * getView renders each row from keys. updateSelection asks CameraManager for the current rotation
 * speed and passes a SpeedSelectionResult, which completes the base update through
 * callSuperUpdateSelection.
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

import unnamed.SelfRotationSpeedItemClickListener;
import unnamed.SpeedSelectionResult;

public class CameraMiddleSelfRotationSpeedFragment extends
		CameraMiddleBaseWheelFragment {

	public final static String tag = CameraMiddleSelfRotationSpeedFragment.class
			.getName();

	/**
	 * Presets in steps of 0.5; the list stores indices 0 to 6 into this array as values.
	 */
	public float[] speedOptions = new float[] { 0.5f, 1f, 1.5f, 2f, 2.5f,
			3f, 3.5f };

	/**
	 * Filled in onAttach; onCreate appends it to every label, so onAttach must come first.
	 */
	private String speedUnit;

	// Lets the selection callback reach the base implementation.
	public static void callSuperUpdateSelection(
			CameraMiddleSelfRotationSpeedFragment fragment, View view) {
		fragment.superUpdateSelection(view);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		speedUnit = activity.getResources().getString(
				R.string.display_m_second_unit);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arrays match the preset count exactly, 7 here, because there is no extra "all" slot.
		keys = new String[speedOptions.length];
		values = new int[speedOptions.length];
		for (int i = 0; i < speedOptions.length; i++) {
			// Float concatenation keeps one decimal place, so 0.5f becomes "0.5" and 1f becomes
			// "1.0", each followed by the unit.
			keys[i] = speedOptions[i] + speedUnit;
			values[i] = i;
		}
		updateBack(getView(), false);
		this.setOnItemClickListener(new SelfRotationSpeedItemClickListener(this));
	}

	/**
	 * Reuses a recycled convertView when given, inflating the row layout otherwise, and shows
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
		// The result callback receives this fragment and the view so it can finish the base update
		// later.
		CameraManager.getInstance().getSelfRotationSpeed(
				new SpeedSelectionResult(this, view));
	}
	
	private void superUpdateSelection(View view) {
		super.updateSelection(view);
	}

}
