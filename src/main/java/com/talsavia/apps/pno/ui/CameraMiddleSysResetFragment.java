/*
 * Shows a system-reset confirmation dialog on top of the base dialog fragment. onAttach fills the
 * title and subtitle from string resources before onCreate runs. onCreate installs one listener
 * for cancel and another for confirm.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;

import unnamed.SysResetBackClickListener;
import unnamed.SysResetClickListener;

import com.talsavia.apps.pno.R;

public class CameraMiddleSysResetFragment extends CameraBaseDialogFragment {

	public final static String tag = CameraMiddleSysResetFragment.class.getName();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		title = activity.getResources().getString(R.string.settings_sys_reset);
		subTitle = activity.getResources().getString(R.string.settings_sys_reset_confirm_subtitle);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both listeners receive this fragment, so they can act on the dialog that owns them.
		this.setCancelClick(new SysResetBackClickListener(this));

		this.setConfirmClick(new SysResetClickListener(this));
	}
	


}
