/*
 * Shows a logo layout. onCreateView shows the landscape or portrait block to match the current
 * orientation, and each onResume schedules a LogoLoadingNavigator to run two seconds later on the
 * view's message queue.
 */
package com.talsavia.apps.pno.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.LogoLoadingNavigator;

import com.talsavia.apps.pno.R;

public class LogoLoadingFragment extends Fragment {
	public static final String tag = LogoLoadingFragment.class.getName();
	final long delayMillis = 2000; // 2 seconds
	Runnable hideRunnable = new LogoLoadingNavigator(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.logo_loading_layout, container,
				false);
		this.updateOrientationLayout(view, inflater.getContext().getResources().getConfiguration());
		return view;
	}

	private void updateOrientationLayout(View view, Configuration newConfig) {
		if (view != null) {
			// Any orientation other than landscape, including undefined, shows the portrait block.
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				view.findViewById(R.id.logo_loading_land).setVisibility(
						View.VISIBLE);
				view.findViewById(R.id.logo_loading_port).setVisibility(
						View.GONE);
			} else {
				view.findViewById(R.id.logo_loading_land).setVisibility(
						View.GONE);
				view.findViewById(R.id.logo_loading_port).setVisibility(
						View.VISIBLE);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		this.scheduleHide();
	}

	private void scheduleHide() {
		View view = this.getView();
		if (view != null) {
			// Removing a pending run first means repeated resumes queue the runnable only once;
			// with no view, nothing is scheduled.
			view.removeCallbacks(hideRunnable);
			// later to hide
			view.postDelayed(hideRunnable, delayMillis);
		}
	}
}
