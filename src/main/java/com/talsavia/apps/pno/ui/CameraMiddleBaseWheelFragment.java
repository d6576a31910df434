/*
 * Presents keys as rows of a wheel with optional back and select controls. Subclasses load keys
 * and values in onAttach and render rows by overriding getView(int, View, ViewGroup). selection is
 * the wheel's moving index and initSelection the index set from the current setting; the static
 * accessors let outside listener classes read and write both. onCreateView wires the button and
 * title handlers, builds the wheel, then calls updateSelection, which subclasses override to fetch
 * the setting before setup runs again. backVisible lets each rebuild reapply the visibility of the
 * controls.
 */
package com.talsavia.apps.pno.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talsavia.apps.pno.R;

import kankan.wheel.widget.WheelView;

import unnamed.BackClickListener;
import unnamed.WheelConsumeTouchListener;
import unnamed.WheelItemAdapter;
import unnamed.WheelItemClickListener;
import unnamed.WheelSelectClickListener;
import unnamed.WheelValueChangeListener;

public class CameraMiddleBaseWheelFragment extends Fragment {
    public static final String tag = CameraMiddleBaseWheelFragment.class.getName();
    public String[] keys;
    public int[] values;
    public int[] getValues() {
        return values;
    }
    private int selection = 0;
    /**
     * Stays -1 until setInitSelection runs; highlightIndexOf returns it unchanged.
     */
    private int initSelection = -1;
    public AdapterView.OnItemClickListener itemClickListener;

    // Access to the selection state for the wheel listeners
    public static int currentIndexOf(CameraMiddleBaseWheelFragment fragment) {
        return fragment.selection;
    }

    /**
     * Returns the index it has just stored, so a caller can store the index and use it in one
     * expression.
     */
    public static int setCurrentIndexOf(CameraMiddleBaseWheelFragment fragment, int selection) {
        fragment.selection = selection;
        return selection;
    }

    public static int highlightIndexOf(CameraMiddleBaseWheelFragment fragment) {
        return fragment.initSelection;
    }

    /**
     * Sets both indexes, so the wheel starts on the same row that highlightIndexOf reports.
     */
    public void setInitSelection(int index) {
        selection = index;
        initSelection = index;
    }

    boolean backVisible;

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_camera_middle, container, false);

        v.findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        v.findViewById(R.id.btn_select).setOnClickListener(new WheelSelectClickListener(this));
        NavigateFragments.registerRoot(v, getActivity());

        v.findViewById(R.id.layout_title).setOnTouchListener(new WheelConsumeTouchListener(this));
        setupWheel(v);
        updateSelection(v);
        return v;
    }

    private void setupWheel(View v) {
        if (null == v) {
            return;
        }
        // Reapplies the stored back flag, which may have been set before this view existed.
        updateBack(v, backVisible);

        WheelView wheel = (WheelView)v.findViewById(R.id.wheel);
        wheel.setViewAdapter(new WheelItemAdapter(this));
        wheel.setWheelBackground(R.drawable.item_bg_light);
        wheel.setWheelForeground(R.drawable.item_bg_light);
        wheel.setDrawShadows(false);
        // Moves the wheel to selection; without a prior setInitSelection, this is row 0.
        wheel.setCurrentItem(selection, true);
        // Listeners are attached once per wheel view, however often the wheel is rebuilt.
        if (null == wheel.getTag(R.id.wheel)) {
            wheel.setTag(R.id.wheel, Boolean.TRUE);
            wheel.addClickingListener(new WheelItemClickListener(this, wheel));
            wheel.addChangingListener(new WheelValueChangeListener(this, wheel));
        }
    }
    /**
     * The flag is always stored. When root is null, as with getView() called from onCreate before
     * any view exists, only the flag changes, and the next setupWheel applies it. The back button
     * and the select layout are shown or removed together.
     */
    public void updateBack(View root, boolean backBtnVisible) {
        backVisible = backBtnVisible;
        if (null != root) {
            root.findViewById(R.id.btn_back).setVisibility(backBtnVisible ? View.VISIBLE : View.GONE);
            root.findViewById(R.id.layout_select).setVisibility(backBtnVisible ? View.VISIBLE : View.GONE);
        }
    }
    public View getView(int itemIndex, View convertView, ViewGroup parent) {
        // The base class returns no row; the wheel subclasses override this to inflate or reuse a
        // row for itemIndex.
        return null;
    }
    protected void updateSelection(View v) {
        if (null != v) {
            setupWheel(v);
        }
    }
}
