/*
 * Shows a way-point status summary made of several parts. These are a state title, the route
 * length in the user's distance unit, the point count and the speed gear. The summary also shows
 * the battery percentage and remaining time. The caller must set every field through the setters
 * before the view is created, because onCreateView reads them only once. Click and touch listeners
 * receive this fragment and read its flags and callbacks through the public fields and static
 * accessors.
 */
package com.talsavia.apps.pno.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.MapsManager;
import com.talsavia.apps.pno.controller.MapsManager.FlyGearsMode;
import com.talsavia.apps.pno.controller.SettingsManager;

import unnamed.WayPointsConfirmBackTouchListener;
import unnamed.WayPointsConfirmCancelClickListener;
import unnamed.WayPointsConfirmOkClickListener;
import unnamed.WayPointsConfirmTouchListener;

public class MapsMiddleWayPointsConfirm extends Fragment {

	public static final String tag = MapsMiddleWayPointsConfirm.class.getName();

	/**
	 * open picks the opened or closed title. zhidian, when set, replaces that title, and either
	 * flag switches the confirm text to the try-now string.
	 */
	private boolean open;
	private boolean zhidian;

	public static boolean getOpenFlag(MapsMiddleWayPointsConfirm fragment) {
		return fragment.open;
	}

	public static boolean getZhidianFlag(MapsMiddleWayPointsConfirm fragment) {
		return fragment.zhidian;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	private double length;

	public void setLength(double value) {
		length = value;
	}

	private int number;

	public void setNumber(int value) {
		number = value;
	}

	private MapsManager.FlyGearsMode speed;

	public void setSpeed(MapsManager.FlyGearsMode mode) {
		speed = mode;
	}
	
	private float batteryPercentage;

	/**
	 * Splits batteryTime in milliseconds into days, hours and minutes, dropping seconds and any
	 * zero part. For example, 90,061,000 ms gives 1 day, 1 hour, 1 minute. 30,000 ms leaves every
	 * part zero, so "0" plus the minute word is appended instead of an empty string.
	 */
	private String formatBatteryTime(FragmentActivity activity) {
		String result = "";
		if (activity == null) {
			return result;
		}
		long hour_1 = 60L * 60L * 1000L;
		long day = hour_1 * 24L;
		long d = this.batteryTime / day;
		long h = (this.batteryTime % day) / hour_1;
		// The remainder is taken by hour, not by day, because whole hours are already counted;
		// minutes come from what is left of the current hour.
		long m = (this.batteryTime % hour_1) / 1000L / 60L;

		StringBuilder sb = new StringBuilder();
		if (d > 0L) {
			sb.append(d);
			sb.append(activity.getString(R.string.time_day));
		}
		if (h > 0L) {
			sb.append(h);
			sb.append(activity.getString(R.string.time_hour));
		}
		if (m > 0L) {
			sb.append(m);
			sb.append(activity.getString(R.string.time_min));
		}
		if (sb.length() == 0) {
			sb.append(m);
			sb.append(activity.getString(R.string.time_min));
		}
		
		return sb.toString();
	}
	
	public void setBatteryPercentage(float batteryPercentage) {
		this.batteryPercentage = batteryPercentage;
	}

	private long batteryTime;

	public void setBatteryTime(long batteryTime) {
		this.batteryTime = batteryTime;
	}
	
	public View.OnClickListener confirmClick;

	public void setConfirmClick(View.OnClickListener confirmClick) {
		this.confirmClick = confirmClick;
	}

	public View.OnClickListener cancelClick;

	public void setCancelClick(View.OnClickListener cancelClick) {
		this.cancelClick = cancelClick;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pno_frag_middle_way_points_confirm, container, false);

		FragmentActivity fragmentActivity = getActivity();
		// The whole root gets a touch listener that holds the activity, while the body below gets
		// a separate one.
		view.setOnTouchListener(new WayPointsConfirmBackTouchListener(this, fragmentActivity));

		((TextView) view.findViewById(R.id.tv_title)).setText(open ? R.string.way_points_state_opened : R.string.way_points_state_closed);
		if(zhidian) {
			((TextView) view.findViewById(R.id.tv_title)).setText(R.string.zhidian_state_indicate);
		}
		((TextView) view.findViewById(R.id.ib_confirm)).setText((open || zhidian) ? R.string.or_try_now : R.string.Yes);

		view.findViewById(R.id.rl_body).setOnTouchListener(new WayPointsConfirmTouchListener(this));

		view.findViewById(R.id.ll_back).setOnClickListener(new WayPointsConfirmOkClickListener(this));
		view.findViewById(R.id.ib_confirm).setOnClickListener(new WayPointsConfirmCancelClickListener(this));

		// Detail text is filled only when an activity is attached, because every string is
		// resolved through it. speed must be set by then, since its label and value are read
		// directly.
		if (fragmentActivity != null) {
			((TextView) view.findViewById(R.id.tv_length)).setText(fragmentActivity.getString(R.string.way_points_state_flying_trace, SettingsManager.getInstance().getValueFromMetersValue(fragmentActivity, length), SettingsManager.getInstance().getMetersUnitString(fragmentActivity)));

			((TextView) view.findViewById(R.id.tv_number)).setText(fragmentActivity.getString(R.string.way_points_state_points, number));

			((TextView) view.findViewById(R.id.tv_speed)).setText(fragmentActivity.getString(R.string.way_points_state_speed, speed.getString(fragmentActivity), SettingsManager.getInstance().getSpeedMetersValue(fragmentActivity, speed.getSpeedValue()), SettingsManager.getInstance().getSpeedMetersUnitString(fragmentActivity)));

			((TextView) view.findViewById(R.id.tv_battery)).setText(fragmentActivity.getString(R.string.way_points_state_battery, batteryPercentage, formatBatteryTime(fragmentActivity)));
		}

		return view;
	}

	public void setIsZhidian(boolean zhidian) {
		this.zhidian = zhidian;
	}
}
