/*
 * Shows the movie_cyclic_rec_label strings on the wheel, with matching movie_cyclic_rec_value
 * numbers, and keeps the back and select controls visible. Item clicks go to a
 * MovieCyclicRecItemListener. After the wheel is first built, updateSelection asks CameraManager
 * for the current value through MovieCyclicRecSelectCallback, which can rerun the base wheel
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

import unnamed.MovieCyclicRecItemListener;
import unnamed.MovieCyclicRecSelectCallback;

public class CameraMiddleMovieCyclicRecFragment extends CameraMiddleBaseWheelFragment {
    public static final String tag = CameraMiddleMovieCyclicRecFragment.class.getName();

    // Lets the callback run the base class's selection update
    public static void invokeSuperUpdateSelection(CameraMiddleMovieCyclicRecFragment fragment, View view) {
        // Exposes the private super call to the callback class, which has no direct access to
        // super.updateSelection.
        fragment.superUpdateSelection(view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        keys = activity.getResources().getStringArray(R.array.movie_cyclic_rec_label);
        values = activity.getResources().getIntArray(R.array.movie_cyclic_rec_value);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getView() is null in onCreate, so this stores true, and setupWheel later shows the back
        // button and the select layout.
        updateBack(getView(), true);
        // Set in onCreate, before onCreateView, so the listener is in place before the view is
        // built.
        setOnItemClickListener(new MovieCyclicRecItemListener(this));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // Inflates a wheel_item row only when no row is given to reuse; position must be a valid
        // index into keys.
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
        CameraManager manager = CameraManager.getInstance();
        // The callback receives this fragment and the view, which may be null here.
        manager.getMovieCyclicRec(new MovieCyclicRecSelectCallback(this, v));
    }

    private void superUpdateSelection(View view) {
        super.updateSelection(view);
    }
}
