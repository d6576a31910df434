/*
 * Page shown after signing in, with back, enter and continue buttons. Each button gets a listener
 * that holds this fragment, and goToMain passes the hosting activity to
 * NavigateFragments.gotoMain. The continue area is visible only if setSuccess(true) was called
 * before the view was built, since the flag is read once in initViews. There is no text input, so
 * onDestroyView only restores the orientation from settings.
 */
package com.talsavia.apps.pno.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.SettingsManager;

import unnamed.LoginSuccessBackListener;
import unnamed.LoginSuccessEnterListener;
import unnamed.LoginSuccessContinueListener;

/**
 * 登录成功页
 */
public class AccountLoginSuccessFragment extends Fragment {
	public static final String tag = AccountLoginSuccessFragment.class.getName();

	/**
	 * Defaults to false, which hides the continue area. Only setSuccess writes it, and only
	 * initViews reads it.
	 */
	private boolean success;

	// called from the listener classes
	public static void goToMain(AccountLoginSuccessFragment fragment) {
		fragment.goToMain();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			int screenOrientation = SettingsManager.getInstance().getScreenOrientation(activity);
			// A stored portrait setting stays portrait; any other stored value becomes sensor
			// portrait while this view exists.
			activity.setRequestedOrientation(screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}

		View contentView = inflater.inflate(R.layout.fragment_account_login_success, container, false);
		initViews(contentView);
		bindListeners(contentView);

		return contentView;
	}

	private void bindListeners(View contentView) {
		if (contentView != null) {
			contentView.findViewById(R.id.fragment_account_title_back).setOnClickListener(new LoginSuccessBackListener(this));
			contentView.findViewById(R.id.fragment_account_enter).setOnClickListener(new LoginSuccessEnterListener(this));
			contentView.findViewById(R.id.fragment_account_continue_login).setOnClickListener(new LoginSuccessContinueListener(this));
		}
	}

	private void goToMain() {
		// Passes getActivity as it is, which is null once the fragment has been detached.
		NavigateFragments.gotoMain(getActivity());
	}

	private void initViews(View contentView) {
		if (contentView != null) {
			( (TextView) contentView.findViewById(R.id.fragment_account_title)).setText(R.string.login_success_title);
			( (TextView) contentView.findViewById(R.id.fragment_account_enter)).setText(R.string.login_success_enter);
			// GONE rather than INVISIBLE, so the hidden continue area takes no space in the
			// layout.
			contentView.findViewById(R.id.fragment_account_continue_layout).setVisibility(success ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		FragmentActivity activity = getActivity();
		if (activity != null) {
			activity.setRequestedOrientation(SettingsManager.getInstance().getScreenOrientation(activity));
		}
	}

	/**
	 * Takes effect only for a view built after the call. A call made once the view is already
	 * showing changes nothing until onCreateView runs again.
	 */
	public void setSuccess(boolean success) {
		this.success = success;
	}
}
