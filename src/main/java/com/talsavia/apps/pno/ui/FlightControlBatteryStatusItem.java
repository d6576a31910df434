/*
 * Keeps a battery readout current. init binds the text view, shows a red "--%" placeholder and
 * starts a BatteryUpdateTask built with 5000L. update asks UavManager for the controller voltage
 * and uses a FlyCommandBatteryResultHandler as the callback. destroy stops the task on a
 * background thread. Call init first, because the static accessors return null until it runs.
 */
package com.talsavia.apps.pno.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UavManager.FlyCommandUpRequest;

import unnamed.BatteryHeartBeatEndRunner;
import unnamed.BatteryUpdateTask;
import unnamed.FlyCommandBatteryResultHandler;

public class FlightControlBatteryStatusItem {
	private HeartBeatTaskInterface heartBeatTask;

	private TextView statusText;
	private Resources resources;
	final float fullCellVoltage = 4.058f;

	// Accessors for the battery listener classes
	public static Resources getResources(FlightControlBatteryStatusItem item) {
		return item.resources;
	}

	public static TextView getTextViewCharge(FlightControlBatteryStatusItem item) {
		return item.statusText;
	}

	public void destroy() {
		// The field is cleared right after the task is handed off, so a second destroy call does
		// nothing.
		if (this.heartBeatTask != null) {
			// Stop the heart beat task in the background
			HeartBeatTaskInterface task = this.heartBeatTask;
			SettingsManager.getInstance().runBackground(
					new BatteryHeartBeatEndRunner(this, task));
			this.heartBeatTask = null;
		}
	}

	public void init(View view) {
		this.statusText = (TextView) view
				.findViewById(R.id.fly_status_battery_value);
		statusText.setText("--%");
		this.resources = view.getContext().getResources();
		statusText.setTextColor(this.resources.getColor(R.color.red));

		this.heartBeatTask = new BatteryUpdateTask(this, view.getContext(), 5000L);
		heartBeatTask.start();
	}

	/**
	 * Synchronized, so concurrent callers build and send their requests one at a time; every call
	 * sends a fresh voltage request.
	 */
	public synchronized void update() {
		UavManager.FlyCommandUpRequest request = new UavManager.FlyCommandUpRequest();
		request.setOnResultListener(new FlyCommandBatteryResultHandler(this, request));
		UavManager.getInstance().getControllerVoltage(request);
	}
}
