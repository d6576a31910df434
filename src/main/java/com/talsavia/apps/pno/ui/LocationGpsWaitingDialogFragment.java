/*
 * Shows the GPS used count from LocationsManager next to the fixed value 5. A
 * GpsCountClickListener is registered with LocationsManager when the view is created and removed
 * when it is destroyed. Touches on the root and on the dialog container go to separate listener
 * classes, and the cancel action is a public click listener that callers can replace.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.LocationsManager;

import unnamed.LocationGpsWaitingBackClickListener;
import unnamed.GpsCountClickListener;
import unnamed.GpsWaitingTouchListener;
import unnamed.GpsWaitingTouchConsumer;
import unnamed.GuardedGpsClickListener;

public class LocationGpsWaitingDialogFragment extends Fragment {
	public final static String tag = LocationGpsWaitingDialogFragment.class
			.getName();
	/**
	 * Defaults to a LocationGpsWaitingBackClickListener; setCancelClick replaces it only for code
	 * that reads the field afterwards.
	 */
	public View.OnClickListener cancelClick = new LocationGpsWaitingBackClickListener(
			this);
	View.OnClickListener gpsChangedListener = new GpsCountClickListener(this);

	public void setCancelClick(View.OnClickListener cancelClick) {
		this.cancelClick = cancelClick;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LocationsManager.getInstance().removeGpsChangedListener(
				gpsChangedListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Registered before inflation and removed in onDestroyView, so each created view adds
		// exactly one registration and its destruction removes it.
		LocationsManager.getInstance().registerGpsChangedListener(
				gpsChangedListener);
		View view = inflater.inflate(R.layout.location_gps_waiting_fragment,
				container, false);
		final TextView gpsTextView = (TextView) view
				.findViewById(R.id.location_gps_text);
		this.updateGpsCount(view);
		view.setOnTouchListener(new GpsWaitingTouchListener(this));
		view.findViewById(R.id.com_dialog_container).setOnTouchListener(
				new GpsWaitingTouchConsumer(this));
		gpsTextView.setOnClickListener(new GuardedGpsClickListener(this));
		return view;
	}

	/**
	 * The count and the constant 5 are both format arguments of location_gps_info_with; a count of
	 * 3 fills the string with 3 and 5. A null view is ignored.
	 */
	public void updateGpsCount(View view) {
		if (view != null) {
			Context context = view.getContext();
			int count = LocationsManager.getInstance()
					.getGpsUsedCount(context);
			TextView gpsTextView = (TextView) view
					.findViewById(R.id.location_gps_count);
			Resources res = context.getResources();
			gpsTextView.setText(res.getString(R.string.location_gps_info_with,
					count, 5));
		}
	}
}
