/*
 * Offers follow-me distances as a wheel list: six preset distances and a final "all" entry.
 * onAttach reads the unit and "all" strings, and onCreate builds the parallel keys and values
 * arrays from them. getView renders each row from keys. updateSelection asks CameraManager for the
 * current follow-me distance and passes a callback that completes the base update through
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

import unnamed.SelfFollowMeDistanceItemListener;
import unnamed.SelfFollowMeDistanceSelectCallback;

public class CameraMiddleSelfFollowMeDistanceFragment extends
		CameraMiddleBaseWheelFragment {

	public final static String tag = CameraMiddleSelfFollowMeDistanceFragment.class
			.getName();
	/**
	 * Preset distances in the unit read in onAttach; values stores indices into this array rather
	 * than the distances themselves.
	 */
	public float[] distanceOptions = new float[] { 5f, 10f, 15f, 20f, 25f, 30f };

	/**
	 * Set in onAttach and appended to each label in onCreate, so onAttach must run first or every
	 * label ends in "null".
	 */
	private String distanceUnit;
	private String allOptionText;

	// Lets the selection callback reach the base implementation.
	public static void callSuperUpdateSelection(
			CameraMiddleSelfFollowMeDistanceFragment fragment, View view) {
		fragment.superUpdateSelection(view);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		distanceUnit = activity.getResources().getString(
				R.string.display_meter_unit);
		allOptionText = activity.getResources().getString(
				R.string.display_distance_all);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One extra slot beyond the presets holds the "all" entry. With six presets, both arrays
		// have length 7.
		keys = new String[distanceOptions.length + 1];
		values = new int[distanceOptions.length + 1];
		for (int i = 0; i < distanceOptions.length; i++) {
			// Float-to-string concatenation keeps the decimal part, so 5f becomes "5.0" followed
			// by the unit. values[i] is the index i, so entries 0 to 5 map to the six presets.
			keys[i] = distanceOptions[i] + distanceUnit;
			values[i] = i;
		}
		// The last entry uses the "all" text, and its value is distanceOptions.length (6 here),
		// one past the last preset index.
		keys[distanceOptions.length] = allOptionText;
		values[distanceOptions.length] = distanceOptions.length;
		updateBack(getView(), false);
		this.setOnItemClickListener(new SelfFollowMeDistanceItemListener(this));
	}

	/**
	 * Adapter row builder: reuses a recycled convertView when one is given and inflates
	 * grid_item_middle_select only when it is null. It then shows keys[position], so position must
	 * be below keys.length.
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
		// The base selection update waits for this callback, which reaches it through
		// callSuperUpdateSelection.
		CameraManager.getInstance().getFollowMeDistance(
				new SelfFollowMeDistanceSelectCallback(this, view));
	}
	
	private void superUpdateSelection(View view) {
		super.updateSelection(view);
	}

}
