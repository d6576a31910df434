/*
 * Confirmation overlay for deleting a way point: it inflates its layout and registers the root
 * with NavigateFragments. The body gets a touch listener, and the back area and confirm button get
 * click listeners that receive this fragment. The caller stores its actions in confirmClick and
 * cancelClick.
 */
package com.talsavia.apps.pno.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.WayPointsDeleteCancelClickListener;
import unnamed.WayPointsDeleteOkClickListener;
import unnamed.WayPointsDeleteTouchListener;

import com.talsavia.apps.pno.R;

public class MapsMiddleWayPointsDelete extends Fragment {

	public static final String tag = MapsMiddleWayPointsDelete.class.getName();

	/**
	 * Public so the listener classes in the other package can read it; null until set.
	 */
	public View.OnClickListener confirmClick;

	public void setConfirmClick(View.OnClickListener confirmClick) {
		this.confirmClick = confirmClick;
	}

	public View.OnClickListener cancelClick;

	public void setCancelClick(View.OnClickListener cancelClick) {
		this.cancelClick = cancelClick;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pno_frag_middle_way_points_delete, container, false);

		NavigateFragments.registerRoot(view, getActivity());

		view.findViewById(R.id.rl_body).setOnTouchListener(new WayPointsDeleteTouchListener(this));

		view.findViewById(R.id.ll_back).setOnClickListener(new WayPointsDeleteOkClickListener(this));
		view.findViewById(R.id.ib_confirm).setOnClickListener(new WayPointsDeleteCancelClickListener(this));

		return view;
	}
}
