/*
 * Offers white-balance settings as a wheel list whose keys and values come straight from resource
 * arrays in onAttach, rather than being built in onCreate. getView renders each row from keys.
 * updateSelection asks CameraManager for the white balance and passes a
 * WhiteBalanceSelectionResult. That callback completes the base update through
 * callSuperUpdateSelection; no item-click listener is installed here.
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

import unnamed.WhiteBalanceSelectionResult;

public class CameraMiddleWhiteBalanceFragment extends
		CameraMiddleBaseWheelFragment {

	public final static String tag = CameraMiddleWhiteBalanceFragment.class
			.getName();

	// Lets the selection callback reach the base implementation.
	public static void callSuperUpdateSelection(
			CameraMiddleWhiteBalanceFragment fragment, View view) {
		fragment.superUpdateSelection(view);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Keys and values are parallel resource arrays; position i in the list pairs keys[i] with
		// values[i].
		keys = activity.getResources().getStringArray(
				R.array.white_balance_key_array);
		values = activity.getResources().getIntArray(
				R.array.white_balance_value_array);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		updateBack(getView(), false);
	}

	/**
	 * Reuses convertView when present and inflates grid_item_middle_select otherwise, then shows
	 * keys[position], so position must stay below keys.length.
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
	public void updateSelection(View view) {
		// Unlike most of its sibling fragments this override is public, so code outside the class
		// can ask for a refresh; the base update still waits for the callback.
		CameraManager.getInstance().getWB(
				new WhiteBalanceSelectionResult(this, view));
	}

	private void superUpdateSelection(View view) {
		super.updateSelection(view);
	}

}
