/*
 * Fills the wheel with the dzoom_label strings and dzoom_value numbers and keeps the back and
 * select controls hidden. The wheel is first built at the stored selection; updateSelection then
 * asks CameraManager for the current dzoom through DzoomResultCallback2, which can rerun the base
 * setup.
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

import unnamed.DzoomResultCallback2;

public class CameraMiddleDzoomFragment extends CameraMiddleBaseWheelFragment {
    public static final String tag = CameraMiddleDzoomFragment.class.getName();

    // Lets the callback run the base class's selection update
    public static void invokeSuperUpdateSelection(CameraMiddleDzoomFragment fragment, View view) {
        // superUpdateSelection is private, and a super call cannot be made from another class, so
        // this static member is the only path the callback has to the base update.
        fragment.superUpdateSelection(view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        keys = activity.getResources().getStringArray(R.array.dzoom_label);
        values = activity.getResources().getIntArray(R.array.dzoom_value);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getView() is still null in onCreate, so this only records that the controls are hidden.
        updateBack(getView(), false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // Reuses convertView when one is given and inflates wheel_item otherwise; position must
        // lie within keys.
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
        // Unlike the base update, no null check happens here; the view goes to the callback as it
        // is.
        CameraManager manager = CameraManager.getInstance();
        // The callback later runs the base wheel setup through invokeSuperUpdateSelection.
        manager.getDzoom(new DzoomResultCallback2(this, v));
    }

    private void superUpdateSelection(View view) {
        super.updateSelection(view);
    }
}
