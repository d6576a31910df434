/*
 * Base for a wheel picker screen. Subclasses fill labels and values and can supply row views
 * through the three-argument getView. onCreateView wires the back, set and touch listeners, builds
 * the WheelView over a DriveMiddleWheelAdapter bound to this fragment, and scrolls it to the
 * stored selection. The selection fields are private, so the listener classes read and write them
 * through the static accessors.
 */
package com.talsavia.apps.pno.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import kankan.wheel.widget.WheelView;

import unnamed.DriveWheelBackClickListener;
import unnamed.DriveMiddleClickListener;
import unnamed.DriveMiddleTouchConsumer;
import unnamed.DriveMiddleWheelAdapter;
import unnamed.WheelItemClickListener2;
import unnamed.WheelValueChangeListener2;

import com.talsavia.apps.pno.R;

public class DriveMiddleBaseWheelFragment extends Fragment {

	public final static String tag = DriveMiddleBaseWheelFragment.class
			.getName();
	public String[] labels = null;
	public int[] values = null;
	public AdapterView.OnItemClickListener itemClickListener = null;

	/**
	 * Current wheel index, starting at 0; lastSelection stays -1 until setInitSelection sets both
	 * fields to the same position.
	 */
	private int selection = 0;
	private int lastSelection = -1;

	/**
	 * Kept in a field so updateBack can be called before the view exists; setupWheel applies it
	 * again once the layout is inflated.
	 */
	boolean backVisible;

	// Accessors for the wheel listener classes
	public static int getSelection(DriveMiddleBaseWheelFragment fragment) {
		return fragment.selection;
	}

	public static int setSelection(DriveMiddleBaseWheelFragment fragment,
			int selection) {
		fragment.selection = selection;
		return selection;
	}

	public static int getLastSelection(DriveMiddleBaseWheelFragment fragment) {
		return fragment.lastSelection;
	}

	public void setInitSelection(int pos) {
		this.selection = pos;
		this.lastSelection = pos;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.drive_middle_fragment_layout,
				container, false);
		view.findViewById(R.id.drive_middle_back).setOnClickListener(
				new DriveWheelBackClickListener(this));
		view.findViewById(R.id.drive_middle_set).setOnClickListener(
				new DriveMiddleClickListener(this));
		NavigateFragments.registerRoot(view, getActivity());
		view.findViewById(R.id.com_dialog_container).setOnTouchListener(
				new DriveMiddleTouchConsumer(this));
		setupWheel(view);
		this.updateSelection(view);
		return view;
	}

	private void setupWheel(View view) {
		if (view != null) {
			// Applies a flag set while no view existed yet, for example from a subclass's
			// onCreate.
			this.updateBack(view, this.backVisible);
			WheelView wheel = (WheelView) view
					.findViewById(R.id.drive_middle_wheel);
			wheel.setViewAdapter(new DriveMiddleWheelAdapter(this));

			wheel.setWheelBackground(R.drawable.selectable_common_background);
			wheel.setWheelForeground(R.drawable.selectable_common_background);
			wheel.setDrawShadows(false);
			// This call and updateSelection both scroll to selection. A subclass that overrides
			// updateSelection with an empty body still gets this initial position.
			wheel.setCurrentItem(selection, true);
			wheel.addClickingListener((new WheelItemClickListener2(this, wheel)));
			wheel.addChangingListener(new WheelValueChangeListener2(this, wheel));
		}
	}

	/**
	 * Shows or hides the back button and the title together; with a null view only the flag is
	 * stored.
	 */
	public void updateBack(View view, boolean backVisible) {

		this.backVisible = backVisible;
		if (view != null) {
			view.findViewById(R.id.drive_middle_back).setVisibility(
					backVisible ? View.VISIBLE : View.GONE);
			view.findViewById(R.id.drive_middle_title).setVisibility(
					backVisible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * An overload, not an override of Fragment.getView(); the base class returns null and supplies
	 * no row view.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// for sub class implement
		return null;
	}

	/**
	 * Scrolls the wheel that onCreateView already set up to the stored selection; subclasses may
	 * override this.
	 */
	protected void updateSelection(View view) {
		if (view != null) {
			WheelView wheel = (WheelView) view
					.findViewById(R.id.drive_middle_wheel);
			wheel.setCurrentItem(selection, true);
		}
	}
}
