/*
 * Offers self-rotation radii as a wheel list: six preset radii and a final "all" entry. onAttach
 * reads the unit and "all" strings, and onCreate builds parallel keys and values in which values
 * are indices. getView renders each row from keys. updateSelection asks CameraManager for the
 * current self-rotation radius; SelfRotationRadiusSelectCallback completes the base update through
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

import unnamed.SelfRotationRadiusItemListener;
import unnamed.SelfRotationRadiusSelectCallback;

public class CameraMiddleSelfRotationRadiusFragment extends
		CameraMiddleBaseWheelFragment {

	public final static String tag = CameraMiddleSelfRotationRadiusFragment.class
			.getName();

	/**
	 * Preset radii; values stores the index into this array, not the radius.
	 */
	public float[] radiusOptions = new float[] { 15f, 20f, 25f, 30f, 35f, 40f };

	private String radiusUnit;
	/**
	 * Label for the last list entry; it shares its string resource with the follow-me distance
	 * list.
	 */
	private String allOptionText;

	// Lets the selection callback reach the base implementation.
	public static void callSuperUpdateSelection(
			CameraMiddleSelfRotationRadiusFragment fragment, View view) {
		fragment.superUpdateSelection(view);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		radiusUnit = activity.getResources().getString(2131427539);
		allOptionText = activity.getResources().getString(
				R.string.display_distance_all);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One slot more than the presets, for the "all" entry: 6 presets give arrays of length 7.
		keys = new String[radiusOptions.length + 1];
		values = new int[radiusOptions.length + 1];
		for (int i = 0; i < radiusOptions.length; i++) {
			// A float concatenates with its decimal part, so 15f becomes "15.0" followed by the
			// unit.
			keys[i] = radiusOptions[i]  + radiusUnit;
			values[i] = i;
		}
		// The final entry's value is radiusOptions.length (6), one past the last preset index 5.
		keys[radiusOptions.length] = allOptionText;
		values[radiusOptions.length] = radiusOptions.length;
		updateBack(getView(), false);
		this.setOnItemClickListener(new SelfRotationRadiusItemListener(this));
	}

	/**
	 * Reuses convertView when present and inflates the row otherwise, then shows keys[position].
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
		// The base update runs only when the callback calls back through callSuperUpdateSelection.
		CameraManager.getInstance().getSelfRotationRadius(
				new SelfRotationRadiusSelectCallback(this, view));
	}
	
	private void superUpdateSelection(View view) {
		super.updateSelection(view);
	}

}
