/*
 * Shows the camera-top panel. onCreateView starts the battery item, registers a CameraTopHandler
 * with UavManager keyed by this class name, and draws the route values once. onDestroyView stops
 * the battery item and unregisters that key. Listener classes reach the private route refresh
 * through applyRouteValues.
 */
package com.talsavia.apps.pno.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.UavManager;

import unnamed.CameraTopHandler;
import unnamed.CameraTopTouchListener;

public class CameraTopFragment extends Fragment {

	public final static String tag = CameraTopFragment.class.getName();

	FlightControlBatteryStatusItem statusItem = new FlightControlBatteryStatusItem();

	UavFlyParamsHelper flyParamsHelper = new UavFlyParamsHelper();

	// Entry point for the listener classes
	public static void applyRouteValues(CameraTopFragment fragment, View view) {
		fragment.setRouteValues(view);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.camera_top_fragment_layout,
				container, false);
		statusItem.init(view);
		// The same tag is passed to unRegisterFlyParamsUpdate in onDestroyView, so each view
		// creation is matched by one removal.
		UavManager.getInstance().registerFlyParamsUpdate(tag,
				new CameraTopHandler(this, view));
		view.setOnTouchListener(new CameraTopTouchListener(this));
		refreshViews(view);
		return view;
	}

	private void refreshViews(View view) {
		if (view != null) {
			setRouteValues(view);
			statusItem.update();
		}
	}

	/**
	 * Does nothing for a null view or a detached fragment, because the helper needs an Activity;
	 * the helper gets the flags true, false, false.
	 */
	private void setRouteValues(View view) {
		if (view != null) {
			FragmentActivity activity = getActivity();
			if (activity != null) {
				flyParamsHelper.setRouteValues(true, false, false, view,
						activity);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		statusItem.destroy();
		UavManager.getInstance().unRegisterFlyParamsUpdate(tag);
	}

}
