/*
 * Lists the exposure_label strings on the wheel, with exposure_value numbers at the same indexes,
 * and keeps the back and select controls hidden. After onCreateView builds the wheel at the stored
 * selection, updateSelection requests the current exposure from CameraManager.
 * ExposureResultCallback2 receives this fragment and the view, so it can call back into the base
 * wheel setup.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;

import unnamed.ExposureResultCallback2;

public class CameraMiddleExposureFragment extends CameraMiddleBaseWheelFragment {
    public static final String tag = CameraMiddleExposureFragment.class.getName();

    // Lets the callback run the base class's selection update
    public static void invokeSuperUpdateSelection(CameraMiddleExposureFragment fragment, View view) {
        // A private superUpdateSelection cannot be reached from the callback class, and neither
        // can super.updateSelection, so this static wrapper forwards the call.
        fragment.superUpdateSelection(view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        keys = activity.getResources().getStringArray(R.array.exposure_label);
        values = activity.getResources().getIntArray(R.array.exposure_value);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No view exists yet during onCreate, so getView() is null and only the hidden flag is
        // stored for later setup.
        updateBack(getView(), false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // The wheel can pass back an old row to reuse; otherwise a wheel_item row is inflated.
        // keys must have an entry at position.
        if (null == convertView) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wheel_item, parent, false);
        } else {
            v = convertView;
        }
        TextView title = (TextView)v.findViewById(R.id.title);
        title.setText(keys[position]);

        return v;
    }

    @Override
    public void updateSelection(View v) {
        // The view is passed on even if it is null, since this override has no null check.
        CameraManager manager = CameraManager.getInstance();
        // The wheel is bound only once the callback hands control back through
        // invokeSuperUpdateSelection.
        manager.getExposure(new ExposureResultCallback2(this, v));
    }

    private void superUpdateSelection(View view) {
        super.updateSelection(view);
    }
}
