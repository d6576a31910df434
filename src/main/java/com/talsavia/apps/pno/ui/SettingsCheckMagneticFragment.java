/*
 * Drives a three-stage magnetic check screen. The public fields step and isError are not assigned
 * in this class. updateStatusViews, also reachable through the static updateFragmentStatus,
 * redraws icons, titles, tips and next/previous controls from them. On view creation it picks a
 * layout by theme and starts a heartbeat task built with this fragment, 5000 and the view. It then
 * sends a fly-up request carrying a CheckMagnetic payload through UavManager. onDestroyView hands
 * the running heartbeat to a background stop task and clears the field.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UavManager.FlyCommandUpRequest;
import com.talsavia.apps.pno.controller.UavManager.FlyCommandUpRequest.CheckMagnetic;
import com.talsavia.apps.pno.controller.UisManager;

import unnamed.MagneticCheckHeartBeatTask;
import unnamed.MagneticBackClickListener;
import unnamed.MagneticHeartBeatStopTask;

public class SettingsCheckMagneticFragment extends Fragment {
	public static final String tag = SettingsCheckMagneticFragment.class
			.getName();
	HeartBeatTaskInterface heartBeatTask;
	UisManager.Theme theme;
	/**
	 * Step 0 shows the normal icon and step-0 texts, 1 shows the progress icon, and any other
	 * value, e.g. 2 or -1, is drawn as the finished stage.
	 */
	public int step;
	/**
	 * Only read in the finished stage, where true picks the error label and error tips instead of
	 * the done label and next-step tips.
	 */
	public boolean isError;

	public SettingsCheckMagneticFragment() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// theme must be set before onCreateView because it decides which of the two layouts is
		// inflated; onAttach runs first in the fragment lifecycle.
		theme = UisManager.getInstance().getTheme(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = null;

		if (UisManager.Theme.Light == theme) {
			v = inflater.inflate(R.layout.settings_check_magnetic2, container,
					false);
		} else {
			v = inflater.inflate(R.layout.settings_check_magnetic, container,
					false);
		}

		// Only one heartbeat runs per fragment; a task left from an earlier view creation is kept
		// rather than restarted with this new view.
		if (heartBeatTask == null) {
			heartBeatTask = new MagneticCheckHeartBeatTask(
					SettingsCheckMagneticFragment.this, v.getContext(), 5000,
					v);
			heartBeatTask.start();
		}

		v.findViewById(R.id.btn_top_back).setOnClickListener(
				new MagneticBackClickListener(this));

		// hide tips
		v.findViewById(R.id.magnetic_tips).setVisibility(View.INVISIBLE);

		// Tips were hidden just above; updateStatusViews sets their text but never changes their
		// visibility.
		updateStatusViews(v);

		// run flyup
		FlyCommandUpRequest fcur = new FlyCommandUpRequest();
		CheckMagnetic cmg = new CheckMagnetic();
		fcur.resetRequestDataCheckMagnetic(cmg);
		UavManager.getInstance().requestFlyUpParams(fcur);

		return v;
	}

	private void updateStatusViews(View v) {
		if (v == null)
			return;

		View icons[] = new View[3];
		icons[0] = v.findViewById(R.id.magnetic_status_normal);
		icons[1] = v.findViewById(R.id.magnetic_status_progress);
		// This view doubles as the text label in the finished stage, so it must be a TextView for
		// the casts below.
		icons[2] = (TextView) v.findViewById(R.id.magnetic_status_error);

		if (step == 0) {
			icons[0].setVisibility(View.VISIBLE);
			icons[1].setVisibility(View.INVISIBLE);
			icons[2].setVisibility(View.INVISIBLE);
		} else if (1 == step) {
			icons[0].setVisibility(View.INVISIBLE);
			icons[1].setVisibility(View.VISIBLE);
			icons[2].setVisibility(View.INVISIBLE);
		} else {
			icons[0].setVisibility(View.INVISIBLE);
			icons[1].setVisibility(View.INVISIBLE);
			icons[2].setVisibility(View.VISIBLE);
			if (isError)
				((TextView) icons[2]).setText(R.string.magnetic_label_error);
			else
				((TextView) icons[2]).setText(R.string.magnetic_label_done);
		}

		TextView title1 = (TextView) v.findViewById(R.id.magnetic_title);
		TextView title2 = (TextView) v.findViewById(R.id.magnetic_title2);
		// Titles follow the same three-way split on step as the icons.
		if (step == 0) {
			title1.setText(R.string.magnetic_title_0);
			title2.setText(R.string.magnetic_title2_0);
		} else if (1 == step) {
			title1.setText(R.string.magnetic_title_1);
			title2.setText(R.string.magnetic_title2_1);
		} else {
			title1.setText(R.string.magnetic_title_2);
			title2.setText(R.string.magnetic_title_2);
		}

		TextView tips = (TextView) v.findViewById(R.id.magnetic_tips);
		if (step == 0) {
			tips.setText(R.string.magnetic_tips_0);
		} else if (1 == step) {
			// Steps 0 and 1 share the same tips text.
			tips.setText(R.string.magnetic_tips_0);
		} else {
			if (isError)
				tips.setText(R.string.magnetic_tips_error);
			else
				tips.setText(R.string.magnetic_tips_need_next);
		}
		
		View next1 = v.findViewById(R.id.magnetic_next_btn_tips);
		View next2 = v.findViewById(R.id.magnetic_next_btn_tips0);
		View previous1 = v.findViewById(R.id.magnetic_previous_btn_tips);
		View previous2 = v.findViewById(R.id.magnetic_previous_btn_tips0);
		
		View nexts[] = new View[2];
		nexts[0] = v.findViewById(R.id.magnetic_next_btn);
		nexts[1] = v.findViewById(R.id.magnetic_next_btn2);
		
		// One view of each next/previous pair is visible; e.g. step 1 shows next1, previous2 and
		// the first next button, while the finished stage swaps to the second next button and
		// previous1.
		if (step == 0) {
			next1.setVisibility(View.INVISIBLE);
			next2.setVisibility(View.VISIBLE);
			nexts[0].setVisibility(View.VISIBLE);
			nexts[1].setVisibility(View.INVISIBLE);
			previous1.setVisibility(View.VISIBLE);
			previous2.setVisibility(View.INVISIBLE);
		} else if (1 == step) {
			next1.setVisibility(View.VISIBLE);
			next2.setVisibility(View.INVISIBLE);
			nexts[0].setVisibility(View.VISIBLE);
			nexts[1].setVisibility(View.INVISIBLE);
			previous1.setVisibility(View.INVISIBLE);
			previous2.setVisibility(View.VISIBLE);
		} else {
			next1.setVisibility(View.VISIBLE);
			next2.setVisibility(View.INVISIBLE);
			nexts[0].setVisibility(View.INVISIBLE);
			nexts[1].setVisibility(View.VISIBLE);
			previous1.setVisibility(View.VISIBLE);
			previous2.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Static entry point for redrawing after step or isError change; the view passed in must be a
	 * layout this fragment inflated, since every lookup assumes its ids exist.
	 */
	public static void updateFragmentStatus(SettingsCheckMagneticFragment page, View v) {
		page.updateStatusViews(v);
	}
	
	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (heartBeatTask != null) {
			// Copied to a final local before clearing, so the stop task keeps the reference after
			// the field becomes null.
			final HeartBeatTaskInterface tg = heartBeatTask;
			SettingsManager.getInstance().runBackground(
					new MagneticHeartBeatStopTask(this, tg));
			heartBeatTask = null;
		}
	}

}
