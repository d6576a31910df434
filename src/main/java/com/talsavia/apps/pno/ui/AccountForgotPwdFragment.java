/*
 * Screen for asking a password reset by email. The view has one email field and a submit button.
 * Both the keyboard's editor action on that field and a click on the button go through listeners
 * that reach requestPasswordReset via the static bridge. That method hides the keyboard and posts
 * a forget-password request carrying only the email, and ForgotPwdResultListener handles the
 * reply. The portrait lock while the view exists and the restore in onDestroyView match the other
 * account screens.
 */
package com.talsavia.apps.pno.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talsavia.apps.hc.util.UtilsInputMethod;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.AccountManager;
import com.talsavia.apps.pno.controller.AccountManager.AccountInfo;
import com.talsavia.apps.pno.controller.SettingsManager;

import unnamed.ForgotPwdBackListener;
import unnamed.ForgotPwdEditorActionListener;
import unnamed.ForgotPwdSubmitListener;
import unnamed.ForgotPwdResultListener;

/**
 * 找回密码
 */
public class AccountForgotPwdFragment extends Fragment {
	public static final String tag = AccountForgotPwdFragment.class.getName();

	// called from the listener classes
	public static void requestPasswordReset(AccountForgotPwdFragment fragment, String email) {
		fragment.requestPasswordReset(email);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			int screenOrientation = SettingsManager.getInstance().getScreenOrientation(activity);
			// A stored portrait setting stays portrait; every other value becomes sensor portrait
			// until onDestroyView restores the stored one.
			activity.setRequestedOrientation(screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}

		View contentView = inflater.inflate(R.layout.fragment_account_forgotpwd, container, false);
		initViews(contentView);
		bindListeners(contentView);

		return contentView;
	}

	private void bindListeners(View contentView) {
		if (contentView != null) {
			contentView.findViewById(R.id.fragment_account_title_back).setOnClickListener(new ForgotPwdBackListener(this));
			EditText email = (EditText) contentView.findViewById(R.id.fragment_account_first_edit);
			// The editor action listener lets the keyboard's action key submit, as the button
			// does. It also receives the field view, not its text.
			email.setOnEditorActionListener(new ForgotPwdEditorActionListener(this, email));
			contentView.findViewById(R.id.fragment_account_enter).setOnClickListener(new ForgotPwdSubmitListener(this, email));
		}
	}

	/**
	 * The email is posted as given, with no format or empty check here, unlike the login and
	 * register screens.
	 */
	private void requestPasswordReset(String email) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			// 隐藏输入键盘
			UtilsInputMethod.hideSoftInput(getView());

			// A new AccountInfo is built rather than the current account's, and email is the only
			// field set on it.
			AccountInfo accountInfo = new AccountInfo();
			accountInfo.email = email;

			AccountManager.getInstance().post(AccountManager.forgetpassword, new ForgotPwdResultListener(this, activity), accountInfo, activity);
		}
	}

	private void initViews(View contentView) {
		if (contentView != null) {
			( (TextView) contentView.findViewById(R.id.fragment_account_title)).setText(R.string.account_forget_password);
			( (TextView) contentView.findViewById(R.id.fragment_account_enter)).setText(R.string.login_enter);
		}
	}

	@Override
	public void onDestroyView() {
		// 隐藏输入键盘
		UtilsInputMethod.hideSoftInput(getView());

		super.onDestroyView();

		FragmentActivity activity = getActivity();
		if (activity != null) {
			// Puts back the stored orientation after the view is gone.
			activity.setRequestedOrientation(SettingsManager.getInstance().getScreenOrientation(activity));
		}
	}
}
