/*
 * Pushes the latest FlyParams from UavManager into flight-screen views and raises warning dialogs.
 * The three set...Values methods look up views under a given root, color text as valid or invalid
 * depending on whether the data is new, and convert and format measurements through
 * SettingsManager. setRouteValues also calls updateLowBattery, which drives a throttled
 * low-battery dialog and a blinking banner, while updateWarningFlags shows each of four flight
 * warnings once per helper through dialogs posted to the UI thread. The shown flags, dialog
 * reference and last-dialog time live on the instance, so the same helper has to be reused across
 * refreshes for those limits to hold.
 */
package com.talsavia.apps.pno.ui;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.PointF;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talsavia.apps.hc.util.UtilsTime;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UavManager.FlyParams;

import unnamed.HelperDialogDismissListener;
import unnamed.HelperDismissListener;
import unnamed.MessageDialogRunnable;

public class UavFlyParamsHelper {

	// 低电量警告
	private boolean lowBatteryShown;
	// 电量非常低警告
	private boolean batteryVeryLowShown;
	
	// 云台错误警告
	private boolean ptzWarningShown;
	// 磁场异常警告
	private boolean magneticWarningShown;
	// GPS错误警告
	private boolean gpsWarningShown;
	// 禁止飞行区域警告
	private boolean districtWarningShown;
	
	/**
	 * 用于低电量提示对话框的显示，在本类中调用和使用
	 */
	public AlertDialog lowBatteryDialog = null;
	
	/**
	 * Time the last low-battery dialog was created; starting at 0 lets the first one show at once.
	 */
	long lastLowBatteryDialogTime = 0;
	/**
	 * Minimum gap between low-battery dialogs: 60,000 ms.
	 */
	long lowBatteryDialogInterval = 60 * 1000;
	
	/**
	 * Each view here is optional and skipped when absent from rootView; gear text is still updated
	 * when the data is stale, only its color changes.
	 */
	public void setSpeedAndModeValues(View rootView, FragmentActivity activity) {
		if(rootView == null || activity == null)
			return;
		final FlyParams flyParam = UavManager.getInstance().getFlyParams();
		ImageView modeImg = (ImageView)rootView.findViewById(R.id.txt_fly_view_mode_status);
		if(modeImg != null) 
			modeImg.setImageLevel(flyParam.getFlyMode().getValue());
		final Resources resources = activity.getResources();
		TextView gearsInfo = (TextView)rootView.findViewById(R.id.txt_fly_view_side_gearmode);
		if(gearsInfo != null) {
			if(!flyParam.isNewData()) 
				gearsInfo.setTextColor(resources.getColor(R.color.hc_adv_fly_icon_invalid_font));
            else
            	gearsInfo.setTextColor(resources.getColor(R.color.hc_adv_fly_icon_valid_font));
			gearsInfo.setText(flyParam.getFlyGearsMode().getString(activity));
		}
	}
	
	/**
	 * The flags choose the number in the distance field: height when isTakeOff, else
	 * getDistanceFromMyLocation when isRoute, else the waypoint route length.
	 */
	public void setRouteValues(boolean useHigher, boolean isTakeOff, boolean isRoute, View rootView, FragmentActivity activity) {
		if (rootView == null || activity == null)
			return;
		rootView.findViewById(R.id.layout_fly_view_top_param_length)
				.setVisibility(isTakeOff ? View.VISIBLE : View.GONE);
		final FlyParams flyParam = UavManager.getInstance().getFlyParams();
		final String heightUnit = SettingsManager.getInstance()
				.getMetersUnitString(activity);
		final Resources resources = activity.getResources();
		TextView waypointDstInfo = (TextView) rootView
				.findViewById(R.id.txt_fly_view_info_dst);
		TextView waypointDstUnit = (TextView) rootView
				.findViewById(R.id.txt_fly_view_info_unit);
		View splitLine = rootView.findViewById(R.id.splitLine);
		/* 各图标所对应的文字 */
		TextView gpsInfo = (TextView) rootView.findViewById(R.id.txt_fly_view_icon_info_gps);
		TextView stateInfo = (TextView) rootView.findViewById(R.id.txt_fly_view_icon_info_flylimit);
		TextView batteryInfo = (TextView) rootView.findViewById(R.id.txt_fly_view_icon_info_battery);
		// Stale data greys all five text fields; fresh data uses the dial color for the number and
		// the valid color for the rest.
		if (!flyParam.isNewData()) {
			waypointDstInfo.setTextColor(resources.getColor(R.color.hc_adv_fly_icon_invalid_font));
			waypointDstUnit.setTextColor(resources.getColor(R.color.hc_adv_fly_icon_invalid_font));
			gpsInfo.setTextColor(resources.getColor(R.color.hc_adv_fly_icon_invalid_font));
			batteryInfo.setTextColor(resources.getColor(R.color.hc_adv_fly_icon_invalid_font));
			stateInfo.setTextColor(resources.getColor(R.color.hc_adv_fly_icon_invalid_font));
		} else {
			waypointDstInfo.setTextColor(resources.getColor(R.color.hc_adv_text_dial_color));
			waypointDstUnit.setTextColor(resources.getColor(R.color.hc_adv_fly_icon_valid_font));
			gpsInfo.setTextColor(resources.getColor(R.color.hc_adv_fly_icon_valid_font));
			batteryInfo.setTextColor(resources.getColor(R.color.hc_adv_fly_icon_valid_font));
			stateInfo.setTextColor(resources.getColor(R.color.hc_adv_fly_icon_valid_font));
		}
		// Values are converted from meters to the chosen unit and printed with one decimal, e.g.
		// 12.345 becomes "12.3".
		if (isTakeOff) { // 显示高度
			waypointDstInfo.setText(String.format("%.1f", 
					SettingsManager.getInstance().getValueFromMetersValue(activity, flyParam.getHeight())));
		} else if (isRoute) {
			waypointDstInfo.setText(String.format("%.1f", 
					SettingsManager.getInstance().getValueFromMetersValue(activity, flyParam.getDistanceFromMyLocation(activity))));
		} else {
			waypointDstInfo.setText(String.format("%.1f",
							SettingsManager.getInstance().getValueFromMetersValue(activity, flyParam.getWayPointsRouteLength())));
		}
		waypointDstUnit.setText(heightUnit);
		gpsInfo.setText(String.format("%d", flyParam.getGpsNumber()));
		stateInfo.setText(UtilsTime.getTimeString(flyParam.getFlyTime()));
		
		// 飞行时间百分比
		((ProgressBar)rootView.findViewById(R.id.progress_flying_time_percentage))
			.setProgress((int)flyParam.getFlyTimePercentage());
		((ImageView)rootView.findViewById(R.id.txt_fly_view_icon_logo_gps))
			.setImageLevel((flyParam.isGpsValid()) ? 1:0);
		
		// 显示当前模式
		final ImageView modeImg = ((ImageView)rootView
				.findViewById(R.id.txt_fly_view_icon_logo_mode));
		modeImg.setImageLevel(flyParam.getFlyMode().getValue());
		
		final View modeFrame = rootView.findViewById(R.id.layout_fly_types_modes_frame);
		// useHigher alone decides whether the mode icon and its frame are shown.
		if(useHigher) {
			modeImg.setVisibility(View.VISIBLE);
			modeFrame.setVisibility(View.VISIBLE);
		} else {
			modeImg.setVisibility(View.GONE);
			modeFrame.setVisibility(View.GONE);
		}
		
		// 信号强度图标
		((ImageView)rootView.findViewById(R.id.txt_fly_view_icon_logo_wifi))
			.setImageLevel(flyParam.getWifiStrengthLevel5());
		
		((ImageView)rootView.findViewById(R.id.txt_fly_view_icon_logo_battery))
			.setImageLevel(flyParam.getBatteryIconLevel());
		
		// Percentage with a literal sign, e.g. 37 gives "37%".
		batteryInfo.setText(String.format("%d%%", flyParam.getBatteryP()));
		updateLowBattery(flyParam, activity);
		// The distance row is hidden only when neither flag is set and the route length is exactly
		// 0.
		if(isTakeOff || isRoute || flyParam.getWayPointsRouteLength() != 0) {
			waypointDstInfo.setVisibility(View.VISIBLE);
			waypointDstUnit.setVisibility(View.VISIBLE);
			splitLine.setVisibility(View.VISIBLE);
		}
		else {
			waypointDstInfo.setVisibility(View.GONE);
			waypointDstUnit.setVisibility(View.GONE);
			splitLine.setVisibility(View.GONE);
		}
		
	}
	// 更新所有的飞行警告信息
	// 每条警告信息只显示一次
	public synchronized void updateWarningFlags(FlyParams flyParam, FragmentActivity context){
		// A null context does nothing and leaves the flags unset; otherwise each flag is set
		// before its dialog is queued and never cleared in this class, so each warning appears at
		// most once per instance.
		if(context != null) {
			if(!ptzWarningShown && flyParam.isPtzErrorWarning()){
				ptzWarningShown = true;
				showWarningDialog(context, R.string.msg_fly_warning_ptz);
			}
			if(!magneticWarningShown && flyParam.isMagneticErrorWarning()){
				magneticWarningShown = true;
				showWarningDialog(context, R.string.msg_fly_warning_magnetic);
			}
			if(!gpsWarningShown && flyParam.isGpsErrorWarning()){
				gpsWarningShown = true;
				showWarningDialog(context, R.string.msg_fly_warning_gps);
			}
			if(!districtWarningShown && flyParam.isDistrictErrorWarning()){
				districtWarningShown = true;
				showWarningDialog(context, R.string.msg_fly_warning_district);
			}
		}
	}
	
	
	public synchronized void updateLowBattery(FlyParams flyParam,
			FragmentActivity context) {
		// All four must hold: valid, low, new data and the warning enabled in settings; the result
		// also sets the banner visibility.
		final boolean show = flyParam.isValid() 
				&& flyParam.isBatteryLow()
				&& flyParam.isNewData()
				&& SettingsManager.getInstance().isLowBatteryWarningEnabled();
		final int visibility = show? View.VISIBLE:View.GONE;
		if(context != null) {
			// 如果开启了警告显示开关，才进行对话框相关的警告显示
			if(show) {
				// 低电压时，提示一下用户
				if(flyParam.isBatteryVeryLow()) {
					this.batteryVeryLowShown = true;
					this.lowBatteryShown = true;
					showLowBatteryDialog(context);
				}
				if(flyParam.isBatteryLow()) {
					this.lowBatteryShown = true;
					showLowBatteryDialog(context);
				}
			} // end of if show
			// The banner is looked up in the activity, not in a root view, and may be absent.
			View lowBatteryView = context.findViewById(R.id.layout_fly_battery_left_back);
			// Changes happen only when visibility flips, so refreshes in the same state do not
			// restart the blink.
			if (lowBatteryView != null && visibility != lowBatteryView.getVisibility()) {
				lowBatteryView.setVisibility(visibility);
				if (visibility == View.VISIBLE) {
					// The background is chosen only when the banner turns visible, so a drop from
					// low to very low while it is shown keeps the first color.
					if (flyParam.isBatteryVeryLow())
						lowBatteryView.setBackgroundResource(R.color.hc_adv_image_fly_battery_very_low_background);
					else
						lowBatteryView.setBackgroundResource(R.color.hc_adv_image_fly_battery_low_background);
					// Alpha 1 to 0 in 300 ms, reversed and repeated forever, gives a 600 ms blink
					// cycle until clearAnimation.
					AlphaAnimation mAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
					mAlphaAnimation.setRepeatMode(Animation.REVERSE);
					mAlphaAnimation.setRepeatCount(Animation.INFINITE);
					mAlphaAnimation.setDuration(300L);
					lowBatteryView.setAnimation(mAlphaAnimation);
					lowBatteryView.startAnimation(mAlphaAnimation);
				} else {
					lowBatteryView.clearAnimation();
				}
			}
		} // end of if context != null
	}
	
	/**
	 * 当遭遇低电量时的对话框显示
	 * 				
	 * @param activity	用于新建Dialog
	 */
	public void showLowBatteryDialog(final FragmentActivity activity) {
		if(activity == null)
			return;
		// 如果不是空，不要重复创建
		if(this.lowBatteryDialog == null 
				&& System.currentTimeMillis() - this.lastLowBatteryDialogTime 
					> this.lowBatteryDialogInterval) {
			// 开始填充
			lastLowBatteryDialogTime = System.currentTimeMillis();
			// Creation needs a null dialog reference and more than 60,000 ms since the last one;
			// e.g. shown at 0 s, a call at 30 s is ignored even after dismissal, and at 61 s a new
			// one appears if lowBatteryDialog is null again.
			this.lowBatteryDialog = new AlertDialog.Builder(activity, R.style.ChoiceTagDialogTheme)
				.setView(LayoutInflater.from(activity).inflate(R.layout.i_dialog_low_battery, null))
				.setCancelable(true)
				.setPositiveButton(R.string.hc_dialog_btn_ok, new HelperDialogDismissListener(this))
				.create();
			// setOnDismissListener fires for the OK button, cancellation and programmatic dismiss
			// alike; the listener is given this helper.
			this.lowBatteryDialog.setOnDismissListener(new HelperDismissListener(this));
			this.lowBatteryDialog.show();
		}
	}
	
	public void showWarningDialog(FragmentActivity activity, int id) {
		if (activity != null) {
			activity.runOnUiThread(new MessageDialogRunnable(this, activity,
					id));
		}
	}
	
	public void setRadarValues(final View rootView, FragmentActivity activity) {
		if (rootView == null || activity == null)
			return;
		final FlyParams flyParam = UavManager.getInstance().getFlyParams();
		final String heightUnit = SettingsManager.getInstance().getMetersUnitString(activity);
		final String speedUnit = SettingsManager.getInstance().getSpeedMetersUnitString(activity);
		TextView altiValue = (TextView) rootView.findViewById(R.id.txt_fly_icon_altitude_number);
		TextView altiDistance = (TextView) rootView.findViewById(R.id.txt_fly_icon_atlitude_distance);
		TextView flyVelocity = (TextView) rootView.findViewById(R.id.txt_fly_icon_fly_speed);
		TextView altiMode = (TextView) rootView.findViewById(R.id.txt_fly_icon_altitude_mode);
		final Resources resources = activity.getResources();
		if (!flyParam.isNewData()) {
			altiValue.setTextColor(resources.getColor(R.color.hc_adv_fly_icon_invalid_font));
			altiDistance.setTextColor(resources.getColor(R.color.hc_adv_fly_icon_invalid_font));
			flyVelocity.setTextColor(resources.getColor(R.color.hc_adv_fly_icon_invalid_font));
			altiMode.setTextColor(resources.getColor(R.color.hc_adv_fly_icon_invalid_font));
		} else {
			altiValue.setTextColor(resources.getColor(R.color.hc_adv_fly_icon_valid_font));
			altiDistance.setTextColor(resources.getColor(R.color.hc_adv_fly_icon_valid_font));
			flyVelocity.setTextColor(resources.getColor(R.color.hc_adv_fly_icon_valid_font));
			altiMode.setTextColor(resources.getColor(R.color.hc_adv_fly_icon_valid_font));
		}
		final String heightStr = heightUnit;

		// Height, speed and point distance share the hc_height_details template with a formatted
		// value and a unit; speed uses its own conversion and unit.
		altiValue.setText(activity.getString(R.string.hc_height_details, String.format("%.1f",
				SettingsManager.getInstance().getValueFromMetersValue(activity, flyParam.getHeight())), heightUnit));
		flyVelocity.setText(activity.getString(R.string.hc_height_details, String.format("%.1f",
				SettingsManager.getInstance().getSpeedMetersValue(activity, flyParam.getSpeed())), speedUnit));
		altiMode.setText(flyParam.getFlyGearsMode().getString(activity));
		altiDistance.setText(activity
								.getString(R.string.hc_height_details,
										String.format("%.1f", SettingsManager.getInstance().getValueFromMetersValue(activity, flyParam.getFlyPointDistance())), heightStr));

		View image = rootView.findViewById(R.id.image_fly_icon_radar_point);
		final int width = rootView.getResources().getDimensionPixelSize(R.dimen.dimen_hc_fly_view_radar_dial_size);
		final int iwidth = rootView.getResources().getDimensionPixelSize(R.dimen.dimen_hc_fly_view_radar_dot_size);
		final int half = width / 2;
		final int bignum = rootView.getResources().getDimensionPixelSize(R.dimen.dimen_hc_fly_view_radar_border_size);
		final int size = iwidth / 2;
		final PointF flyPointPosition = flyParam.getFlyPositionPoint(activity);
		final FrameLayout.LayoutParams params = 
				(android.widget.FrameLayout.LayoutParams)image.getLayoutParams();
		// Position maps to margins around the dial centre with y inverted; e.g. dial 200, dot 20,
		// border 10 and point (0.5, 0.5) give left (50 + 100) - 10 + 10 = 150 and top (-50 + 100)
		// - 10 + 10 = 100, while (0, 0) centres the dot on the dial.
		params.leftMargin = (int) ((half * flyPointPosition.x) + half) - size + bignum;
		params.topMargin = (int) (-(half * flyPointPosition.y) + half) - size + bignum;
		image.setLayoutParams(params);
		// The dot is turned to the flight direction in degrees.
		image.setRotation((float)(flyParam.getFlyDirectionDegree()));
		
		final View plane = rootView.findViewById(R.id.image_hc_fly_view_radar_dial_plane);
		// The plane icon is turned opposite to the roll angle.
		plane.setRotation(-(float) flyParam.getFlyRollDegree());
		final View pitchParent = rootView.findViewById(R.id.image_fly_icon_radar_degree);
		// Pitch sets the vertical offset as (180 + pitch) / 180 of the radius: 0 gives 1.0 (half
		// plus border), -90 gives 0.5 and 90 gives 1.5.
		final double degree = (180.0 + flyParam.getFlyPitchDegree()) / 180.0;
		final FrameLayout.LayoutParams pitchParams = (FrameLayout.LayoutParams) pitchParent.getLayoutParams();
		pitchParams.topMargin = (int) (half * degree) + bignum;
		pitchParent.setLayoutParams(pitchParams);
	}
}
