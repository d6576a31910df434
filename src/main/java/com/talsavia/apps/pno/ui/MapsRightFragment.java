/*
 * Builds the right-side map control panel. Each button gets a listener holding this fragment and
 * the activity, and some also hold the panel view. The line-dot, zhidian and rotate icons reflect
 * state read from the parent MapsFragment and from MapsManager. updateLineDot and updateRotateMaps
 * are public so callers can refresh those icons on a given view. On resume a
 * HorizontalScrollRunnable is posted to the view.
 */
package com.talsavia.apps.pno.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.MapsManager;

import unnamed.CurrentLocationClickListener;
import unnamed.FlyBackLocationClickListener;
import unnamed.HorizontalScrollRunnable;
import unnamed.LineDotClickListener;
import unnamed.MapTypeClickListener2;
import unnamed.RightPanelCloseClickListener;
import unnamed.RotateMapClickListener;
import unnamed.UavLocationClickListener;
import unnamed.ZhidianClickListener;

public class MapsRightFragment extends BaseFragment {
	
	public static final String tag = MapsRightFragment.class.getName();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// No listener can be built without an activity, so the base class view is returned
		// instead.
		if (getActivity() == null) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		View view = inflater.inflate(R.layout.pno_frag_maps_right, container, false);

		bindButtons(view);
		
		updateIndicators(view);
		
		return view;
	}
	
	private void bindButtons(View view) {
		if(view != null) {
			FragmentActivity activity = getActivity();
			if(activity != null) {
				view.findViewById(R.id.ib_panel_close).setOnClickListener(new RightPanelCloseClickListener(this));
				view.findViewById(R.id.ib_line_dot).setOnClickListener(new LineDotClickListener(this, activity, view));
				view.findViewById(R.id.ib_zhidian).setOnClickListener(new ZhidianClickListener(this, activity, view));
				view.findViewById(R.id.ib_uav_location).setOnClickListener(new UavLocationClickListener(this, activity));
				view.findViewById(R.id.ib_f_back_location).setOnClickListener(new FlyBackLocationClickListener(this, activity));
				view.findViewById(R.id.ib_my_location).setOnClickListener(new CurrentLocationClickListener(this, activity));
				view.findViewById(R.id.ib_map_type).setOnClickListener(new MapTypeClickListener2(this, activity));
				view.findViewById(R.id.ib_rotate_maps).setOnClickListener(new RotateMapClickListener(this, activity, view));
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		View view = getView();
		if(view != null) {
			// Posted with a 100 ms delay on the view's message queue, so it runs on the UI thread
			// after onResume has returned.
			view.postDelayed(new HorizontalScrollRunnable(this, view), 100);
		}
	}
	
	private void updateIndicators(View view) {
		if(view != null) {
			updateLineDot(view);
			updateRotateMaps(view);
		}
	}
	
	public void updateLineDot(View view) {
		if(view != null) {
			boolean enabled_height = false;
			boolean enabled_line_dot = false;
			boolean enabled_zhidian = false;
			Fragment parent = getParentFragment();
			// With a parent other than a MapsFragment, all three flags stay false, giving the
			// maps_ld and maps_z icons.
			if(parent instanceof MapsFragment) {
				MapsFragment fragment = (MapsFragment) parent;
				// The height icon needs line-dot mode 1 with the height setting on. For example,
				// mode 1 with height on and no disable flag shows maps_hd, while mode 2 shows
				// maps_ld.
				enabled_height = (1 == fragment.getLineDotMode() && fragment.isLineDotHeightSetEnabled());
				enabled_line_dot = fragment.isLineDotDisable();
				enabled_zhidian = fragment.isZhidianDisable();
			}
			
			((ImageView) view.findViewById(R.id.ib_line_dot)).setImageResource(enabled_line_dot? R.drawable.calibration_01 : R.drawable.maps_ld);
			// The flag from isLineDotDisable takes priority: calibration_01 stays, and the height
			// choice applies only when that flag is false.
			if(!enabled_line_dot) {
				((ImageView) view.findViewById(R.id.ib_line_dot)).setImageResource(enabled_height? R.drawable.maps_hd : R.drawable.maps_ld);
			}
			((ImageView) view.findViewById(R.id.ib_zhidian)).setImageResource(enabled_zhidian? R.drawable.maps_z_line_disable : R.drawable.maps_z);
		}
	}
	
	public void updateRotateMaps(View view) {
		if(view != null) {
			FragmentActivity activity = getActivity();
			if(activity != null) {
				boolean initRotate = MapsManager.getInstance().getInitRotate(activity);
				((ImageView) view.findViewById(R.id.ib_rotate_maps)).setImageResource(initRotate? R.drawable.maps_public_home_mapfullscreenunlock_pr : R.drawable.maps_public_home_mapfullscreenlock_pr);
			}
		}
	}
	
}
