/*
 * Speed picker built on the base wheel. onAttach loads the speed values and rewrites each label in
 * the unit that SettingsManager reports. onCreate turns the back button on and installs a
 * DriveSpeedItemClickListener, and getView draws one label per row. A caller supplies an
 * OnSpeedSet listener, which the click listener class reads through getSpeedSetListener.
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

import unnamed.DriveSpeedItemClickListener;

public class DriveSpeedSetFragment extends DriveMiddleBaseWheelFragment {
	public final static String tag = DriveSpeedSetFragment.class.getName();
	private DriveSpeedSetFragment.OnSpeedSet speedSetListener;

	// Accessor for the item click listener class
	public static DriveSpeedSetFragment.OnSpeedSet getSpeedSetListener(
			DriveSpeedSetFragment fragment) {
		return fragment.speedSetListener;
	}

	public void setOnSpeedSet(DriveSpeedSetFragment.OnSpeedSet listener) {
		this.speedSetListener = listener;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.labels = activity.getResources().getStringArray(
				R.array.drive_speed_labels);
		this.values = activity.getResources().getIntArray(
				R.array.drive_speed_values);
		SettingsManager settings = SettingsManager.getInstance();
		String suffix = settings.getSpeedMetersUnitString(activity);
		// Labels are rewritten by index from values, so the labels array must be at least as long
		// as values. Each converted value is formatted to one decimal: 2.5 becomes "2.5" plus the
		// unit suffix, with the default locale's decimal mark.
		for (int i = 0; i < values.length; i++) {
			double speedValue = settings.getSpeedMetersValue(activity, values[i]);
			labels[i] = String.format("%.1f", speedValue) + suffix;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No view exists during onCreate, so the no-argument getView() returns null and only
		// backVisible is set; setupWheel applies it later.
		this.updateBack(this.getView(), true);
		this.setOnItemClickListener(new DriveSpeedItemClickListener(this));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is given and inflates a new one only when it is not.
		if (null == convertView) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.drive_speed_item, parent, false);
		}
		TextView label = (TextView) convertView
				.findViewById(R.id.drive_speed_label);
		label.setText(this.labels[position]);
		return convertView;
	}

	/**
	 * The body is empty, so the only scroll to selection is the one in setupWheel.
	 */
	@Override
	protected void updateSelection(View view) {
	}

	public static interface OnSpeedSet {
		public void speed(float speed);
	}
}
