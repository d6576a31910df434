/*
 * A CameraMiddleBaseFragment menu for the sync-all choice. It fills the titles, labels and values
 * arrays from resources and sends row clicks to a SyncAllItemClickListener. It reads no current
 * setting, so the selection is whatever the base class already holds.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talsavia.apps.pno.R;

import unnamed.SyncAllItemClickListener;

public class AlbumSyncAllFragment extends
		CameraMiddleBaseFragment {
	public static final String tag = AlbumSyncAllFragment.class.getName();

	public AlbumSyncAllFragment() {
		
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		titles = activity.getResources().getStringArray(
				R.array.menu_sync_all);
		labels = activity.getResources().getStringArray(
				R.array.menu_sync_all_label);
		values = activity.getResources().getIntArray(
				R.array.menu_sync_all_value);
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setOnItemClickListener(new SyncAllItemClickListener(this));
	}
	
	@Override
	protected void updateSelection(View root) {
		// A null root is filtered out here, so the base update runs only when a view exists.
		if (root != null) {
			super.updateSelection(root);
		}
	}
}
