/*
 * Shows the photo_mode resource arrays as a tappable list, with item clicks sent to a
 * PhotoModeItemListener. updateSelection reads the current photo mode from CameraManager directly,
 * marks the item whose value matches, then binds through the base class. No callback is involved,
 * so the mark is right as soon as the view is created.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;

import unnamed.PhotoModeItemListener;

public class CameraMiddlePhotoModeFragment extends CameraMiddleBaseFragment {
    public static final String tag = CameraMiddlePhotoModeFragment.class.getName();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        titles = activity.getResources().getStringArray(R.array.photo_mode_title);
        labels = activity.getResources().getStringArray(R.array.photo_mode_label);
        icons = activity.getResources().obtainTypedArray(R.array.photo_mode_icon);
        values = activity.getResources().getIntArray(R.array.photo_mode_value);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set during onCreate, so the listener exists before the items are bound.
        setOnItemClickListener(new PhotoModeItemListener(this));
    }

    @Override
    protected void updateSelection(View v) {
        if (null != v) {
            CameraManager manager = CameraManager.getInstance();
            // current is dereferenced in the loop, so getPhotoMode must not return null here.
            CameraManager.PhotoMode current = manager.getPhotoMode(v.getContext());
            for (int i = 0; i < values.length; ++i) {
                // The first matching index wins; for example, with values {10, 20, 30} and a
                // current value of 20, the mark goes to index 1. With no match, selectedIndex
                // keeps its earlier value, which is -1 on first use.
                if (values[i] == current.getValue()) {
                    setInitSelection(i);
                    break;
                }
            }
            // Binds the items with the index that was just chosen.
            super.updateSelection(v);
        }
    }
}
