/*
 * An anti-flicker menu whose selection depends on a CameraManager request. updateSelection only
 * calls getAntiFlicker with an AntiFlickerResultCallback2 holding this fragment and the root.
 * onAttach fills the titles, labels and values arrays from resources.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;

import unnamed.AntiFlickerResultCallback2;

public class CameraMiddleAntiFlickerFragment extends
		CameraMiddleBaseFragment {
	public static final String tag = CameraMiddleAntiFlickerFragment.class.getName();

	public CameraMiddleAntiFlickerFragment() {
		
	}

	// Lets the result callback run the base class's selection update
	public static void updateSelectionFor(CameraMiddleAntiFlickerFragment fragment, View root) {
		fragment.superUpdateSelection(root);
	}

	/**
	 * Calling updateSelection here would only start another request, so this method reaches the
	 * base version directly.
	 */
	private void superUpdateSelection(View root) {
		super.updateSelection(root);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		titles = activity.getResources().getStringArray(
				R.array.menu_anti_flicker);
		labels = activity.getResources().getStringArray(
				R.array.menu_anti_flicker_label);
		values = activity.getResources().getIntArray(
				R.array.menu_anti_flicker_value);
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}
	
	@Override
	public void updateSelection(View root) {
		// root is handed to the callback without a null check.
		CameraManager.getInstance().getAntiFlicker(new AntiFlickerResultCallback2(this, root));
	}
}
