/*
 * Shows the metering choices as a tappable list: titles, labels, icons and values come from the
 * metering resource arrays at attach time. The base view is bound at once, then updateSelection
 * hands the view to MeteringResultCallback along with this fragment, and the callback can rerun
 * the base binding through invokeSuperUpdateSelection.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;

import unnamed.MeteringResultCallback;

public class CameraMiddleMeteringFragment extends CameraMiddleBaseFragment {
    public static final String tag = CameraMiddleMeteringFragment.class.getName();

    // Lets the callback run the base class's selection update
    public static void invokeSuperUpdateSelection(CameraMiddleMeteringFragment fragment, View view) {
        // Static access to the private super call, since a callback class cannot invoke
        // super.updateSelection itself.
        fragment.superUpdateSelection(view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        titles = activity.getResources().getStringArray(R.array.metering_title);
        labels = activity.getResources().getStringArray(R.array.metering_label);
        // A TypedArray, so bindItems can read a drawable resource id for each index and show the
        // icon column.
        icons = activity.getResources().obtainTypedArray(R.array.metering_icon);
        values = activity.getResources().getIntArray(R.array.metering_value);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No item click listener is set here, so itemClickListener stays as it was.
        super.onCreate(savedInstanceState);

    }

    @Override
    public void updateSelection(View v) {
        CameraManager manager = CameraManager.getInstance();
        // The view goes to the callback without a null check, unlike the base updateSelection.
        manager.getMetering(new MeteringResultCallback(this, v));
    }

    private void superUpdateSelection(View view) {
        super.updateSelection(view);
    }
}
