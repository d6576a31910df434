/*
 * Shows the photo_multi labels on the wheel, with the back and select controls visible and item
 * clicks sent to a PhotoMultiItemListener. Each choice is described by a value and a divisor at
 * the same index. updateSelection builds a CameraManager.PhotoMulti from each pair and, when one
 * equals the current setting, starts the wheel at that index before the base setup.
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

import unnamed.PhotoMultiItemListener;

public class CameraMiddlePhotoMultiFragment extends CameraMiddleBaseWheelFragment {
    public static final String tag = CameraMiddlePhotoMultiFragment.class.getName();
    /**
     * Parallel to values: divisors[i] pairs with values[i], so it needs at least as many entries
     * as values.
     */
    public int[] divisors;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        keys = activity.getResources().getStringArray(R.array.photo_multi_label);
        values = activity.getResources().getIntArray(R.array.photo_multi_value);
        // Loaded together with keys and values so that all three arrays are ready before
        // onCreateView.
        divisors = activity.getResources().getIntArray(R.array.photo_multi_divisor);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stores true while no view exists, so the next setupWheel shows both controls.
        updateBack(getView(), true);
        setOnItemClickListener(new PhotoMultiItemListener(this));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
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
            CameraManager.PhotoMulti current = manager.getPhotoMulti(v.getContext());
            // The comparison runs synchronously, so the selection is set before the wheel is
            // rebuilt.
            for (int i = 0; i < values.length; ++i) {
                long value = values[i];
                long divisor = divisors[i];
                // Long division truncates: a value of 7 with a divisor of 2 gives PhotoMulti(3,
                // 2), while 6 with 3 gives PhotoMulti(2, 3). A zero divisor throws
                // ArithmeticException. A match depends on PhotoMulti.equals.
                if (new CameraManager.PhotoMulti(value / divisor, divisor).equals(current)) {
                    setInitSelection(i);
                    break;
                }
            }
            // With no match, selection and initSelection keep their earlier values.
            super.updateSelection(v);
        }
    }
}
