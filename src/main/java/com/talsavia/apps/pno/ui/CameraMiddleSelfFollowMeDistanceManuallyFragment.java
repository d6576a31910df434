/*
 * Offers a manual follow-me distance as a wheel list of whole numbers from minValue upward.
 * onAttach reads the unit string, and onCreate builds parallel labels and values in which each
 * value is the distance itself rather than an index. getView renders each row from keys.
 * updateSelection asks CameraManager for the current follow-me distance; the
 * SelfFollowMeDistanceManuallySelectCallback completes the base update through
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

import unnamed.SelfFollowMeDistanceManuallyItemListener;
import unnamed.SelfFollowMeDistanceManuallySelectCallback;

public class CameraMiddleSelfFollowMeDistanceManuallyFragment extends
		CameraMiddleBaseWheelFragment {

	public final static String tag = CameraMiddleSelfFollowMeDistanceManuallyFragment.class
			.getName();

	/**
	 * The range is half-open: with 10 and 50, the list holds 10 through 49, and 50 is never
	 * offered.
	 */
	int minValue = 10;
	int maxValue = 50;

	private String distanceUnit;

	// Lets the selection callback reach the base implementation.
	public static void callSuperUpdateSelection(
			CameraMiddleSelfFollowMeDistanceManuallyFragment fragment, View view) {
		fragment.superUpdateSelection(view);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		distanceUnit = activity.getResources().getString(
				R.string.display_meter_unit);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Length is maxValue - minValue, 40 entries here; if maxValue were not above minValue the
		// arrays would be empty or the allocation would throw.
		keys = new String[maxValue - minValue];
		values = new int[maxValue - minValue];
		for (int i = 0; i < values.length; i++) {
			// Java evaluates left to right, so minValue + i is added as ints before the unit is
			// appended: i = 0 gives "10" plus the unit, not "100".
			keys[i] = minValue + i + distanceUnit;
			// values holds the real distance, so position 0 maps to 10 and position 39 maps to 49.
			values[i] = minValue + i;
		}

		updateBack(getView(), true);
		this.setOnItemClickListener(new SelfFollowMeDistanceManuallyItemListener(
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
		CameraManager.getInstance().getFollowMeDistance(
				new SelfFollowMeDistanceManuallySelectCallback(this, view));
	}
	
	private void superUpdateSelection(View view) {
		super.updateSelection(view);
	}


}
