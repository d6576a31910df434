/*
 * Shows the movie_mode resource arrays as a tappable list, with item clicks sent to a
 * MovieModeItemListener. updateSelection, given a non-null view, asks CameraManager through
 * getMovieCyclicRec and passes the view to MovieModeSelectCallback, which can reach the base
 * binding through invokeSuperUpdateSelection.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;

import unnamed.MovieModeItemListener;
import unnamed.MovieModeSelectCallback;

public class CameraMiddleMovieModeFragment extends CameraMiddleBaseFragment {
    public static final String tag = CameraMiddleMovieModeFragment.class.getName();

    // Lets the callback run the base class's selection update
    public static void invokeSuperUpdateSelection(CameraMiddleMovieModeFragment fragment, View view) {
        // The callback sits in another class, and super.updateSelection can only be called from
        // inside this subclass, so this static wrapper forwards the call.
        fragment.superUpdateSelection(view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        titles = activity.getResources().getStringArray(R.array.movie_mode_title);
        labels = activity.getResources().getStringArray(R.array.movie_mode_label);
        icons = activity.getResources().obtainTypedArray(R.array.movie_mode_icon);
        values = activity.getResources().getIntArray(R.array.movie_mode_value);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed in onCreate, so the listener exists before onCreateView binds the items.
        setOnItemClickListener(new MovieModeItemListener(this));
    }

    @Override
    protected void updateSelection(View v) {
        // A null view skips the request entirely, so no callback is created.
        if (null != v) {
            CameraManager manager = CameraManager.getInstance();
            // The base bindItems has already run in onCreateView, so the list is shown while this
            // request is pending.
            manager.getMovieCyclicRec(new MovieModeSelectCallback(this, v));
        }
    }

    private void superUpdateSelection(View view) {
        super.updateSelection(view);
    }
}
