/*
 * Shows the iso_label strings on the wheel, paired by index with the iso_value numbers, and keeps
 * the back and select controls hidden. The wheel is built once at the stored selection in
 * onCreateView, and updateSelection then defers to IsoResultCallback, which can reach the base
 * setup through the static wrapper.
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

import unnamed.IsoResultCallback;

public class CameraMiddleIsoFragment extends CameraMiddleBaseWheelFragment {
    public static final String tag = CameraMiddleIsoFragment.class.getName();

    // Lets the callback run the base class's selection update
    public static void invokeSuperUpdateSelection(CameraMiddleIsoFragment fragment, View view) {
        // The callback is a separate class, so it can reach neither the private method nor
        // super.updateSelection directly; this static method forwards for it.
        fragment.superUpdateSelection(view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        keys = activity.getResources().getStringArray(R.array.iso_label);
        values = activity.getResources().getIntArray(R.array.iso_value);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before the view exists, so this stores false, and the later setupWheel hides the
        // back button and the select layout.
        updateBack(getView(), false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // Recycles the row passed in when there is one; otherwise wheel_item is inflated into the
        // parent without being attached.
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
        CameraManager manager = CameraManager.getInstance();
        // The callback is handed both this fragment and the view; nothing here checks the view for
        // null or sets the selection itself.
        manager.getIso(new IsoResultCallback(this, v));
    }

    private void superUpdateSelection(View view) {
        super.updateSelection(view);
    }
}
