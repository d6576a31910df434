/*
 * Confirmation dialog for deleting album files. onAttach fills the inherited title and subTitle
 * from string resources, then onCreate installs cancel and confirm listeners that each receive
 * this fragment.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;

import com.talsavia.apps.pno.R;

import unnamed.AlbumDeleteCancelListener;
import unnamed.AlbumDeleteConfirmListener;

public class AlbumDeleteFilesFragment extends CameraBaseDialogFragment {

	public static final String tag = AlbumDeleteFilesFragment.class.getName();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Needs the activity's resources, which onAttach gets before onCreate runs.
		title = activity.getResources().getString(R.string.delete_title);
		subTitle = activity.getResources().getString(R.string.delete_sub_title);
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setCancelClick(new AlbumDeleteCancelListener(this));
		setConfirmClick(new AlbumDeleteConfirmListener(this));
	}
}
