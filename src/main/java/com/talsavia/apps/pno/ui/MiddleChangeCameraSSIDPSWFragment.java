/*
 * Inflates a panel whose channel area, SSID button and password button each get their own listener
 * built with this fragment. Those listeners can reach the SettingsConnectCameraFragment through
 * the public field.
 */
package com.talsavia.apps.pno.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.apps.pno.R;

import unnamed.ChangeCameraTouchListener;
import unnamed.ChangeSsidClickListener;
import unnamed.ChangePwdClickListener2;

public class MiddleChangeCameraSSIDPSWFragment extends Fragment {

	public static final String tag = MiddleChangeCameraSSIDPSWFragment.class.getName();

	/**
	 * Stays null unless setSettingsConnectCameraFragment is called; listeners that receive this
	 * fragment can read it directly.
	 */
	public SettingsConnectCameraFragment settingsConnectCameraFragment;

	public void setSettingsConnectCameraFragment(
			SettingsConnectCameraFragment settingsConnectCameraFragment) {
		this.settingsConnectCameraFragment = settingsConnectCameraFragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_middle_changecamera_ssid_psw, container,
				false);
		// The root view is registered with NavigateFragments before any listener is attached to
		// its children.
		NavigateFragments.registerRoot(view, getActivity());
		
		view.findViewById(R.id.channellayout).setOnTouchListener(
				new ChangeCameraTouchListener(this));

		view.findViewById(R.id.changessid).setOnClickListener(
				new ChangeSsidClickListener(this));

		view.findViewById(R.id.changepsw).setOnClickListener(
				new ChangePwdClickListener2(this));
		
		initViews(view);
		return view;
	}

	private void initViews(View view) {

	}
}
