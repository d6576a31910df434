/*
 * Lists map types using labels, icons and int values from resources, and preselects the entry
 * whose value equals mapType before the inherited selection logic runs. When
 * LocationsManager.useAmap is true, the labels are cut to the first two.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.LocationsManager;
import com.talsavia.apps.pno.controller.UisManager;

import unnamed.MapTypeSetItemClickListener;

public class MapsMapTypeSetFragment extends CameraMiddleBaseFragment {

	public static final String tag = MapsMapTypeSetFragment.class.getName();

	public int mapType;

	public void setMapType(int t) {
		this.mapType = t;
	}
	
	public int getMapType() {
		return mapType;
	}
	
	public View.OnClickListener clickListener = null;

	public void setOnClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		labels = activity.getResources().getStringArray(R.array.map_type_labels);
		icons = activity.getResources().obtainTypedArray(R.array.map_type_icons);
		values = activity.getResources().getIntArray(R.array.map_type_values);
		
		if(LocationsManager.getInstance().useAmap(activity)) {
			String[] temp = labels;
			// Only the label array is shortened; values and icons keep their full resource length.
			labels = new String[2];
			labels[0] = temp[0];
			labels[1] = temp[1];
		}
		theme = UisManager.getInstance().getTheme(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setOnItemClickListener(new MapTypeSetItemClickListener(this));
	}
	
	@Override
	protected void updateSelection(View v) {
		if(v != null) {
			for(int i = 0; i < values.length; i++) {
				// With no equal value, setInitSelection is not called and the previous selection
				// stands.
				if(values[i] == mapType) {
					setInitSelection(i);
					break;
				}
			}
			super.updateSelection(v);
		}
	}
}
