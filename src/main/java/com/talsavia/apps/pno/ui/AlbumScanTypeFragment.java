/*
 * A CameraMiddleBaseFragment menu for choosing the folder scan type. onAttach fills the base
 * class's parallel titles, labels, icons and values arrays from resources, and onCreate installs a
 * ScanTypeItemClickListener. updateSelection marks the row whose value matches CameraManager's
 * current scan type, then lets the base class redraw.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.FolderScanType;

import unnamed.ScanTypeItemClickListener;

public class AlbumScanTypeFragment extends
		CameraMiddleBaseFragment {
	public static final String tag = AlbumScanTypeFragment.class.getName();

	public AlbumScanTypeFragment() {
		
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		titles = activity.getResources().getStringArray(
				R.array.menu_scan_type);
		labels = activity.getResources().getStringArray(
				R.array.menu_scan_type_label);
		icons = activity.getResources().obtainTypedArray(
				R.array.menu_scan_type_icon);
		values = activity.getResources().getIntArray(
				R.array.menu_scan_type_value);
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setOnItemClickListener(new ScanTypeItemClickListener(this));
	}

	@Override
	protected void updateSelection(View root) {
		if (root != null) {
			FolderScanType folderScanType = CameraManager.getInstance().
					getFolderScanType(root.getContext());
			
			// Linear search over values. For example, values {0, 1, 2} with a current value of 2
			// selects index 2. If nothing matches, setInitSelection is not called and the earlier
			// selection stays.
			for (int i = 0; i < values.length; i++) {
				if (values[i] == folderScanType.getValue()) {
					setInitSelection(i);
					break;
				}
			}
			
			super.updateSelection(root);
		}
	}
}
