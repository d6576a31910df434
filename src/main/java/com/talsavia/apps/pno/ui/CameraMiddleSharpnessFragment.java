/*
 * Offers sharpness levels taken from resource arrays of titles, labels and values. No icon array
 * is loaded and no item-click listener is installed here. updateSelection asks CameraManager for
 * the current sharpness, and SharpnessSelectionResult completes the base update through
 * callSuperUpdateSelection.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;

import unnamed.SharpnessSelectionResult;

public class CameraMiddleSharpnessFragment extends CameraMiddleBaseFragment {

	public final static String tag = CameraMiddleSharpnessFragment.class
			.getName();

	// Lets the selection callback reach the base implementation.
	public static void callSuperUpdateSelection(
			CameraMiddleSharpnessFragment fragment, View view) {
		fragment.superUpdateSelection(view);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Titles, labels and values are parallel resource arrays filled in onAttach, ahead of
		// onCreate.
		titles = activity.getResources().getStringArray(
				R.array.sharpness_title_array);
		labels = activity.getResources().getStringArray(
				R.array.sharpness_label_array);
		values = activity.getResources().getIntArray(
				R.array.sharpness_value_array);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * The base update runs only if the result callback calls back through callSuperUpdateSelection.
	 */
	@Override
	public void updateSelection(View view) {
		CameraManager.getInstance().getSharpness(
				new SharpnessSelectionResult(this, view));
	}
	
	/**
	 * Private bridge to the base updateSelection, reached only through the static
	 * callSuperUpdateSelection.
	 */
	private void superUpdateSelection(View view) {
		super.updateSelection(view);
	}

}
