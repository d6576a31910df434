/*
 * Shows photo-size choices on the wheel, each key split into a main text and an optional second
 * text in a wheel_item_movie_size row, and keeps the back and select controls hidden. After the
 * wheel is first built, updateSelection asks CameraManager for the current photo size through
 * PhotoSizeSelectCallback, which can rerun the base setup.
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

import unnamed.PhotoSizeSelectCallback;

public class CameraMiddlePhotoSizeFragment extends CameraMiddleBaseWheelFragment {
    public static final String tag = CameraMiddlePhotoSizeFragment.class.getName();

    // Lets the callback run the base class's selection update
    public static void invokeSuperUpdateSelection(CameraMiddlePhotoSizeFragment fragment, View view) {
        // Forwards to the private super call for the callback class, which cannot call
        // super.updateSelection itself.
        fragment.superUpdateSelection(view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        keys = activity.getResources().getStringArray(R.array.photo_size_label);
        values = activity.getResources().getIntArray(R.array.photo_size_value);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before a view exists, so only the hidden flag is recorded.
        updateBack(getView(), false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        if (null == convertView) {
            // Shares the two-text row layout used for record sizes; convertView is reused when
            // given.
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wheel_item_movie_size, parent, false);
        } else {
            v = convertView;
        }
        TextView size= (TextView)v.findViewById(R.id.movie_size);
        TextView lable = (TextView)v.findViewById(R.id.movie_fps);

        // Keys are split on a semicolon here rather than a colon; for example, "A;B" fills both
        // texts, and "A" fills only the first.
        String[] seg = keys[position].split(";");
        size.setText(seg[0]);
        // When a key has no semicolon, the second text is left unchanged, which matters when
        // convertView is a reused row.
        if (seg.length > 1) {
            lable.setText(seg[1]);
        }

        return v;
    }

    @Override
    protected void updateSelection(View v) {
        CameraManager manager = CameraManager.getInstance();
        // No null check happens on the view before it is passed to the callback.
        manager.getPhotoSize(new PhotoSizeSelectCallback(this, v));
    }

    private void superUpdateSelection(View view) {
        super.updateSelection(view);
    }
}
