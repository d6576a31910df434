/*
 * Shows an info overlay of flight modes and marks as selected the entry for the mode reported by
 * UavManager's fly parameters. The root view is registered with NavigateFragments, the body gets a
 * touch listener, and the back icon has its own click listener.
 */
package com.talsavia.apps.pno.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.MapsManager;
import com.talsavia.apps.pno.controller.MapsManager.FlyMode;
import com.talsavia.apps.pno.controller.UavManager;

import unnamed.MiddleFlyModeInfoBackClickListener;
import unnamed.MiddleFlyModeInfoTouchListener;

public class MapsMiddleFlyModeInfo extends Fragment {

	public static final String tag = MapsMiddleFlyModeInfo.class.getName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pno_frag_middle_fly_mode, container, false);

		NavigateFragments.registerRoot(view, getActivity());

		// 拦截在该view上的触摸事件
		view.findViewById(R.id.rl_body).setOnTouchListener(new MiddleFlyModeInfoTouchListener(this));
		
		view.findViewById(R.id.ib_back_icon).setOnClickListener(new MiddleFlyModeInfoBackClickListener(this));
		
		// 选中当前的模式
		int mode = UavManager.getInstance().getFlyParams().getFlyMode().getValue();
		
		// Modes are compared by their integer values. Only six modes have an entry here, so a
		// value matching none of them leaves every entry unselected.
		if(mode == MapsManager.FlyMode.MODE_1_GPS.getValue()) {
			view.findViewById(R.id.tv_mode_gps).setSelected(true);
		} else if(mode == MapsManager.FlyMode.MODE_2_GESTURE.getValue()) {
			view.findViewById(R.id.tv_mode_gesture).setSelected(true);
		} else if(mode == MapsManager.FlyMode.MODE_3_POINT.getValue()) {
			view.findViewById(R.id.tv_mode_point).setSelected(true);
		} else if(mode == MapsManager.FlyMode.MODE_5_WAY_POINTS.getValue()) {
			view.findViewById(R.id.tv_mode_way_points).setSelected(true);
		} else if(mode == MapsManager.FlyMode.MODE_6_BACK.getValue()) {
			view.findViewById(R.id.tv_mode_back).setSelected(true);
		} else if(mode == MapsManager.FlyMode.MODE_8_FLY_HEADLESS.getValue()) {
			view.findViewById(R.id.tv_mode_fly_headless).setSelected(true);
		}
		
		return view;
	}
}
