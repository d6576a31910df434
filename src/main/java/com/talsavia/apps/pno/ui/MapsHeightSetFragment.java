/*
 * Shows a wheel of preset heights and preselects the entry equal to the current height. Each
 * integer meter value is labeled in the user's display unit. The base wheel fragment supplies the
 * layout, listeners and selection state, and this class fills in labels, values and row views.
 * Item taps go to a listener that reads the callback through the static accessor.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.SettingsManager;

import unnamed.HeightSetItemClickListener;

public class MapsHeightSetFragment extends MapsMiddleBaseWheelFragment {

	public static final String tag = MapsHeightSetFragment.class.getName();
	
	private MapsHeightSetFragment.OnHeightSet onHeightSet;

	public int height;

	public static MapsHeightSetFragment.OnHeightSet getOnHeightSet(MapsHeightSetFragment fragment) {
		return fragment.onHeightSet;
	}

	public void setHeight(int h) {
		height = h;
	}

	public void setOnHeightSet(MapsHeightSetFragment.OnHeightSet onHeightSet) {
		this.onHeightSet = onHeightSet;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		labels = activity.getResources().getStringArray(R.array.alt_set_labels);
		values = activity.getResources().getIntArray(R.array.alt_set_values);
		
		SettingsManager instance = SettingsManager.getInstance();
		String metersUnitString = instance.getMetersUnitString(activity);
		for(int i = 0; i < values.length; i++) {
			// The label array is overwritten in place, so it needs at least as many entries as
			// values. If the conversion yields 12 for a value of 12, the label becomes "12.0"
			// followed by the unit string.
			labels[i] = String.format("%.1f", instance.getValueFromMetersValue(activity, values[i])) + metersUnitString;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getView() is still null during onCreate, so this only stores the back flag; bindWheel
		// applies it once the view is inflated.
		updateBack(getView(), true);
		setOnItemClickListener(new HeightSetItemClickListener(this));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if (view == null) {
			LayoutInflater li = LayoutInflater.from(parent.getContext());
			view = li.inflate(R.layout.pno_list_item_height_set, parent, false);
		}
		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_name.setText(labels[position]);

		return view;
	}
	
	@Override
	protected void updateSelection(View v) {
		if(v != null) {
			for(int i = 0; i < values.length; i++) {
				// Only an exact integer match selects an entry. With no match the earlier
				// selection index is kept, and the wheel is rebound with it.
				if(values[i] == height) {
					setInitSelection(i);
					break;
				}
			}
			super.updateSelection(v);
		}
	}

	public static interface OnHeightSet {
		void height(float height);

		void edit();
	}
}
