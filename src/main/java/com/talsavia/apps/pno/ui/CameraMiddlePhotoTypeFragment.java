/*
 * Offers a choice of photo type from resource-defined entries. onAttach loads the parallel title,
 * label, icon and value arrays into fields held by the base fragment, and onCreate installs the
 * item-click listener. updateSelection does not update the selection itself; it asks CameraManager
 * for the current photo type through a PhotoTypeSelectCallback. That callback finishes the work
 * through callSuperUpdateSelection, which reaches the private superUpdateSelection.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;

import unnamed.PhotoTypeItemListener;
import unnamed.PhotoTypeSelectCallback;

public class CameraMiddlePhotoTypeFragment extends CameraMiddleBaseFragment {

	public final static String tag = CameraMiddlePhotoTypeFragment.class
			.getName();

	// Lets the selection callback reach the base implementation.
	public static void callSuperUpdateSelection(
			CameraMiddlePhotoTypeFragment fragment, View view) {
		fragment.superUpdateSelection(view);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// All four arrays are filled in onAttach, which Android runs before onCreate, so they
		// exist before the listener is installed.
		titles = activity.getResources().getStringArray(
				R.array.photo_type_title_array);
		labels = activity.getResources().getStringArray(
				R.array.photo_type_title_label_array);
		icons = activity.getResources().obtainTypedArray(
				R.array.photo_type_icon_array);
		values = activity.getResources()
				.getIntArray(R.array.photo_type_value_array);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setOnItemClickListener(new PhotoTypeItemListener(this));
	}

	@Override
	protected void updateSelection(View view) {
		// The callback gets both this fragment and the view, so it can finish the base update
		// through callSuperUpdateSelection once the photo type is known.
		CameraManager.getInstance().getPhotoType(new PhotoTypeSelectCallback(this, view));
	}
	
	/**
	 * Private bridge that lets the static callSuperUpdateSelection invoke the base-class
	 * updateSelection instead of this override.
	 */
	private void superUpdateSelection(View view) {
		super.updateSelection(view);
	}
	
}
