/*
 * Shows a wheel of selectable speeds. At attach time the labels are rebuilt from a resource array
 * of values, converted through SettingsManager into the user's unit and formatted to one decimal.
 * The speed passed to setSpeed is matched against those values to pick the starting wheel
 * position. Item clicks go to SpeedSetItemClickListener, which can read the callback through the
 * static getOnSpeedSet accessor.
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

import unnamed.SpeedSetItemClickListener;

public class MapsSpeedSetFragment extends MapsMiddleBaseWheelFragment {

	public static final String tag = MapsSpeedSetFragment.class.getName();

	public static interface OnSpeedSet {
		void speed(float speed);
	}

	/**
	 * Compared by exact equality against values in updateSelection; if no entry matches, no
	 * initial selection is set there.
	 */
	int speed;

	private OnSpeedSet onSpeedSet;

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setOnSpeedSet(OnSpeedSet onSpeedSet) {
		this.onSpeedSet = onSpeedSet;
	}

	public static OnSpeedSet getOnSpeedSet(MapsSpeedSetFragment f) {
		return f.onSpeedSet;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Each label is overwritten by index in the loop below, so this array needs at least as
		// many entries as values.
		labels = activity.getResources().getStringArray(R.array.arrays_speeds);
		values = activity.getResources().getIntArray(R.array.arrays_speeds_values);
		
		final SettingsManager sm = SettingsManager.getInstance();
		final String speedUnit = sm.getSpeedMetersUnitString(activity);
		for (int i = 0; i < values.length; i++) {
			final double v = sm.getSpeedMetersValue(activity, values[i]);
			// For example, a converted value of 12.345 becomes "12.3" followed by the unit string;
			// the format uses the default locale.
			labels[i] = String.format("%.1f", v) + speedUnit;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		updateBack(getView(), true);

		setOnItemClickListener(new SpeedSetItemClickListener(this));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.view_maps_middle_setting_item, parent, false);
		}
		TextView txt = (TextView) convertView.findViewById(R.id.approximatelyText);
		txt.setText(labels[position]);

		return convertView;
	}

	@Override
	protected void updateSelection(View view) {
		if (view != null) {
			for (int i = 0; i < values.length; i++) {
				// The first match wins, so if values held duplicates the earliest index would be
				// selected.
				if (values[i] == speed) {
					setInitSelection(i);
					break;
				}
			}
			super.updateSelection(view);
		}
	}
}
