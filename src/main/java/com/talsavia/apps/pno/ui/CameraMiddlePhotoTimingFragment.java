/*
 * Shows the photo_timing labels on the wheel, with the back and select controls visible and item
 * clicks sent to a PhotoTimingItemListener. updateSelection reads the current timing from
 * CameraManager directly, starts the wheel at the index whose value matches, and then runs the
 * base setup.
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

import unnamed.PhotoTimingItemListener;

public class CameraMiddlePhotoTimingFragment extends CameraMiddleBaseWheelFragment {
    public static final String tag = CameraMiddlePhotoTimingFragment.class.getName();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        keys = activity.getResources().getStringArray(R.array.photo_timing_label);
        values = activity.getResources().getIntArray(R.array.photo_timing_value);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No view exists in onCreate, so this stores true, and setupWheel shows the controls
        // later.
        updateBack(getView(), true);
        // Registered in onCreate, before the view and the wheel are built.
        setOnItemClickListener(new PhotoTimingItemListener(this));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // Reuses the given row, or inflates wheel_item; position must index into keys.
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
    protected void updateSelection(View v) {
        if (null != v) {
            CameraManager manager = CameraManager.getInstance();
            // Read synchronously from the view's context, so no callback or static wrapper is
            // needed here.
            long current = manager.getPhotoTiming(v.getContext());
            for (int i = 0; i < values.length; ++i) {
                // values[i] is widened to long for the comparison. The first equal entry sets both
                // wheel indexes; with no match, they keep their earlier values.
                if (values[i] == current) {
                    setInitSelection(i);
                    break;
                }
            }
            // Rebuilds the wheel at the index that was just set, which the base skips only when v
            // is null.
            super.updateSelection(v);
        }
    }
}
