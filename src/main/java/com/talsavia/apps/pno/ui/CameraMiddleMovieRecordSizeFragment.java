/*
 * Shows record-size choices on the wheel, with each key split into two texts in a
 * wheel_item_movie_size row, and keeps the back and select controls hidden. After the wheel is
 * first built, updateSelection requests the current record size through
 * MovieRecordSizeSelectCallback, which can rerun the base setup.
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

import unnamed.MovieRecordSizeSelectCallback;

public class CameraMiddleMovieRecordSizeFragment extends CameraMiddleBaseWheelFragment {
    public static final String tag = CameraMiddleMovieRecordSizeFragment.class.getName();

    // Lets the callback run the base class's selection update
    public static void invokeSuperUpdateSelection(CameraMiddleMovieRecordSizeFragment fragment, View view) {
        // Lets the callback class run the private super call, which it could not reach otherwise.
        fragment.superUpdateSelection(view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        keys = activity.getResources().getStringArray(R.array.movie_record_size_label);
        values = activity.getResources().getIntArray(R.array.movie_record_size_value);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment has no view yet, so only the hidden flag is stored for the next setupWheel.
        updateBack(getView(), false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        if (null == convertView) {
            // Uses the two-text wheel_item_movie_size layout instead of wheel_item, and reuses
            // convertView when one is given.
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wheel_item_movie_size, parent, false);
        } else {
            v = convertView;
        }
        TextView size= (TextView)v.findViewById(R.id.movie_size);
        TextView fps = (TextView)v.findViewById(R.id.movie_fps);

        // Each key must contain a colon, or reading seg[1] throws; for example, a key "A:B" puts
        // "A" in the size text and "B" in the fps text.
        String[] seg = keys[position].split(":");
        size.setText(seg[0]);
        fps.setText(seg[1]);

        return v;
    }

    @Override
    public void updateSelection(View v) {
        CameraManager manager = CameraManager.getInstance();
        // The view is forwarded without a null check.
        manager.getMovieRecordSize(new MovieRecordSizeSelectCallback(this, v));
    }

    private void superUpdateSelection(View view) {
        super.updateSelection(view);
    }
}
