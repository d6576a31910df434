/*
 * Base for wheel-picker overlays: it inflates a shared layout and wires back, confirm and
 * body-touch listeners. It binds a WheelView using a subclass's getView override and the labels
 * and values arrays. Selection is an index kept in this fragment; a subclass can call
 * setInitSelection from updateSelection, which rebinds the wheel so it scrolls to that index.
 * Static accessors let the listener classes read and write the private selection state.
 */
package com.talsavia.apps.pno.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import kankan.wheel.widget.WheelView;

import unnamed.MiddleBaseWheelBackClickListener;
import unnamed.MiddleBaseWheelConfirmClickListener;
import unnamed.MiddleBaseWheelTouchListener;
import unnamed.WheelItemAdapter2;
import unnamed.WheelItemClickedListener;
import unnamed.WheelValueChangedListener;

import com.talsavia.apps.pno.R;

public class MapsMiddleBaseWheelFragment extends Fragment {

	public static final String tag = MapsMiddleBaseWheelFragment.class.getName();

	/**
	 * Row factory that subclasses override; the base returns null.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pno_frag_middle_base_wheel, container, false);

		view.findViewById(R.id.ib_back).setOnClickListener(new MiddleBaseWheelBackClickListener(this));
		view.findViewById(R.id.ib_confirm).setOnClickListener(new MiddleBaseWheelConfirmClickListener(this));
		NavigateFragments.registerRoot(view, getActivity());

		view.findViewById(R.id.rl_body).setOnTouchListener(new MiddleBaseWheelTouchListener(this));
		
		bindWheel(view);
		// bindWheel has already run, but updateSelection runs it again after a subclass may have
		// chosen a new index. The tag guard keeps this second pass from adding listeners twice.
		updateSelection(view);
		
		return view;
	}

	private void bindWheel(View view) {
		if (view != null) {

			// Reapplies the stored back flag to the freshly inflated view, which covers a flag set
			// before the view existed.
			updateBack(view, showBack);
			
			WheelView wvSpeedSet = (WheelView) view.findViewById(R.id.wv_wheel);
			// set wheel adapter
			final WheelItemAdapter2 adapter = new WheelItemAdapter2(this);
			wvSpeedSet.setViewAdapter(adapter);
			// set background and foreground drawables
			wvSpeedSet.setWheelBackground(R.drawable.pno_transparent);
			wvSpeedSet.setWheelForeground(R.drawable.pno_transparent);
			wvSpeedSet.setDrawShadows(false);

			// show current value
			wvSpeedSet.setCurrentItem(selectedIndex, true);

			// Listeners are attached once per wheel view, however often the wheel is bound.
			if (null == wvSpeedSet.getTag(R.id.wv_wheel)) {
				wvSpeedSet.setTag(R.id.wv_wheel, Boolean.TRUE);
				wvSpeedSet.addClickingListener(new WheelItemClickedListener(this, wvSpeedSet));
				wvSpeedSet.addChangingListener(new WheelValueChangedListener(this, wvSpeedSet));
			}
		}
	}

	private int selectedIndex = 0;
	/**
	 * Stays -1 until setInitSelection is called, while selectedIndex starts at 0, the first item.
	 */
	private int initSelection = -1;
	
	public static int getSelectedIndex(MapsMiddleBaseWheelFragment fragment) {
		return fragment.selectedIndex;
	}
	

	public static int setSelectedIndex(MapsMiddleBaseWheelFragment fragment, int index) {
		return fragment.selectedIndex = index;
	}

	
	public static int getInitSelection(MapsMiddleBaseWheelFragment fragment) {
		return fragment.initSelection;
	}
	
	/**
	 * Sets both the current and the initial index, so the next bindWheel scrolls to it.
	 */
	public void setInitSelection(int s) {
		selectedIndex = s;
		initSelection = s;
	}
	
	public String[] labels;
	public int[] values;

	public AdapterView.OnItemClickListener itemClickListener = null;

	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	
	boolean showBack;

	public void updateBack(View view, boolean showBack) {
		this.showBack = showBack;
		if(view != null) {
			view.findViewById(R.id.ib_back).setVisibility(showBack? View.VISIBLE : View.GONE);
			view.findViewById(R.id.tv_back).setVisibility(showBack? View.VISIBLE : View.GONE);
		}
	}
	
	protected void updateSelection(View v) {
		if(v != null) {
			bindWheel(v);
		}
	}
}
