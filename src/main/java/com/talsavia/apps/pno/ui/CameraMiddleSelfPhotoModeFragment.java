/*
 * Offers a choice of self photo mode from resource-defined arrays. onAttach loads the titles,
 * labels, icons and values, and onCreate installs the item-click listener. Unlike the
 * callback-based fragments, updateSelection works synchronously: it reads the current
 * SelfPhotoMode from CameraManager, marks the matching entry as the initial selection, and then
 * runs the base update directly.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.SelfPhotoMode;

import unnamed.SelfPhotoModeItemListener;

public class CameraMiddleSelfPhotoModeFragment extends
		CameraMiddleBaseFragment {

	public final static String tag = CameraMiddleSelfPhotoModeFragment.class
			.getName();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		titles = activity.getResources().getStringArray(
				R.array.photo_mode_title_array);
		labels = activity.getResources().getStringArray(
				R.array.photo_mode_title_label_array);
		icons = activity.getResources().obtainTypedArray(
				R.array.photo_mode_icon_array);
		values = activity.getResources().getIntArray(
				R.array.photo_mode_value_array);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setOnItemClickListener(new SelfPhotoModeItemListener(this));
	}

	@Override
	protected void updateSelection(View view) {
		// With a null view nothing happens, including the base update.
		if (view != null) {
			SelfPhotoMode value = CameraManager.getInstance()
					.getSelfPhotoMode(view.getContext());
			// Linear scan for the first entry whose value equals the current mode's value. If the
			// values were {0, 1, 2} and the mode value were 2, setInitSelection(2) would run. When
			// no entry matches, the initial selection is left as it was.
			for (int i = 0; i < values.length; i++) {
				if (values[i] == value.getValue()) {
					setInitSelection(i);
					break;
				}
			}
			// Runs after setInitSelection so that the base update sees the new initial index.
			super.updateSelection(view);
		}
	}

}
