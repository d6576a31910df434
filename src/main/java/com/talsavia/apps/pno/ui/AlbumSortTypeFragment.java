/*
 * A CameraMiddleBaseFragment menu for choosing the folder sort order. onAttach fills the titles,
 * labels and values arrays from resources, and onCreate installs a SortTypeItemClickListener.
 * updateSelection picks the row whose value equals CameraManager's current FolderSort, then defers
 * to the base class.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.FolderSort;

import unnamed.SortTypeItemClickListener;

public class AlbumSortTypeFragment extends
		CameraMiddleBaseFragment {
	public static final String tag = AlbumSortTypeFragment.class.getName();

	public AlbumSortTypeFragment() {
		
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		titles = activity.getResources().getStringArray(
				R.array.menu_sort_type);
		labels = activity.getResources().getStringArray(
				R.array.menu_sort_type_label);
		// No icons array is loaded here, so icons keeps whatever value the base class gives it.
		values = activity.getResources().getIntArray(
				R.array.menu_sort_type_value);
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setOnItemClickListener(new SortTypeItemClickListener(this));
	}
	
	@Override
	protected void updateSelection(View root) {
		if (root != null) {
			FolderSort folderSort = CameraManager.getInstance().
					getFolderSort(root.getContext());
			
			// Stops at the first equal value. If no entry matches, setInitSelection is skipped and
			// the previous selection remains.
			for (int i = 0; i < values.length; i++) {
				if (values[i] == folderSort.getValue()) {
					setInitSelection(i);
					break;
				}
			}
			
			super.updateSelection(root);
		}
	}
}
