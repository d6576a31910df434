/*
 * Registration screen with an email field, a password field and a repeat field. Touching a field
 * updates tabIndex and the row highlight through refreshTabs. The submit listener passes the three
 * field views to a path that ends in register. That method checks, in order, that the two
 * passwords match, that the password is 6 to 25 characters, and that the email is well formed. It
 * stops at the first failure with a toast, and only when all three pass does it hide the keyboard
 * and post a signup request. The orientation is held in a portrait mode while the view exists.
 */
package com.talsavia.apps.pno.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talsavia.apps.hc.util.UtilsInputMethod;
import com.talsavia.apps.hc.util.UtilsString;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.AccountManager;
import com.talsavia.apps.pno.controller.AccountManager.AccountInfo;
import com.talsavia.apps.pno.controller.SettingsManager;

import unnamed.RegisterBackListener;
import unnamed.RegisterModeZeroTouchListener;
import unnamed.RegisterModeOneTouchListener;
import unnamed.RegisterModeTwoTouchListener;
import unnamed.RegisterSubmitListener;
import unnamed.RegisterResultListener;

/**
 * 注册页
 */
public class AccountRegisterFragment extends Fragment {
	public static final String tag = AccountRegisterFragment.class.getName();

	/**
	 * Highlighted row: 0 is email, 1 is password and 2 is the repeat; any other value highlights
	 * no row. It starts at 0.
	 */
	public int tabIndex;

	// called from the listener classes
	public static void refreshTabs(AccountRegisterFragment fragment, View contentView) {
		fragment.updateTabs(contentView);
	}

	public static void register(AccountRegisterFragment fragment, String first, String second, String third) {
		fragment.register(first, second, third);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			int screenOrientation = SettingsManager.getInstance().getScreenOrientation(activity);
			// Portrait stays portrait; any other stored setting is shown as sensor portrait until
			// onDestroyView restores it.
			activity.setRequestedOrientation(screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}

		View contentView = inflater.inflate(R.layout.fragment_account_register, container, false);
		initViews(contentView);
		bindListeners(contentView);

		return contentView;
	}

	private void bindListeners(View contentView) {
		if (contentView != null) {
			contentView.findViewById(R.id.fragment_account_title_back).setOnClickListener(new RegisterBackListener(this));

			EditText first = (EditText) contentView.findViewById(R.id.fragment_account_first_edit);
			EditText second = (EditText) contentView.findViewById(R.id.fragment_account_second_edit);
			EditText third = (EditText) contentView.findViewById(R.id.fragment_account_third_edit);

			first.setOnTouchListener(new RegisterModeZeroTouchListener(this, contentView));
			second.setOnTouchListener(new RegisterModeOneTouchListener(this, contentView));
			third.setOnTouchListener(new RegisterModeTwoTouchListener(this, contentView));
			// The submit listener receives the field views, not strings, so it has access to
			// whatever is in them when clicked.
			contentView.findViewById(R.id.fragment_account_enter).setOnClickListener(new RegisterSubmitListener(this, first, second, third));
		}
	}

	private void register(String first, String second, String third) {
		FragmentActivity activity = getActivity();
		if (activity != null) {

			// The match is checked first. An invalid email with mismatched passwords reports only
			// the entered-twice message.
			if (!UtilsString.equals(second, third)) {
				MyActivity.toastShow(Toast.makeText(activity, R.string.password_entered_twice, Toast.LENGTH_SHORT));
				return;
			}

			// Range is 6 to 25 inclusive. For example, "12345" (5) fails, "123456" passes, and 26
			// characters fail. Since the two values already match, checking one covers both.
			if (TextUtils.isEmpty(second) || second.length() < 6 || second.length() > 25) {
				MyActivity.toastShow(Toast.makeText(activity, R.string.password_error, Toast.LENGTH_SHORT));
				return;
			}
			// The email is tested last, so it is reached only when both password rules hold.
			if (!UtilsString.checkEmailFormat(first)) {
				MyActivity.toastShow(Toast.makeText(activity, R.string.email_format_error, Toast.LENGTH_SHORT));
				return;
			}
			// 隐藏输入键盘
			UtilsInputMethod.hideSoftInput(getView());
			// A new AccountInfo carries only the email and password and is posted as a signup
			// action. RegisterResultListener, given this fragment and the activity, gets the
			// reply.
			AccountInfo accountInfo = new AccountInfo();
			accountInfo.email = first;
			accountInfo.password = second;
			AccountManager.getInstance().post(AccountManager.signup, new RegisterResultListener(this, activity), accountInfo, activity);
		}
	}

	private void initViews(View contentView) {
		if (contentView != null) {
			// Applies the starting tabIndex of 0, so the email row is highlighted on open.
			updateTabs(contentView);

			( (TextView) contentView.findViewById(R.id.fragment_account_title)).setText(R.string.account_title);
			( (TextView) contentView.findViewById(R.id.fragment_account_enter)).setText(R.string.register_title);
		}
	}

	private void updateTabs(View contentView) {
		if (contentView != null) {
			// Icon and underline of a row are always set together, from the same comparison.
			contentView.findViewById(R.id.fragment_account_first_icon).setSelected(tabIndex == 0);
			contentView.findViewById(R.id.fragment_account_first_line).setSelected(tabIndex == 0);
			contentView.findViewById(R.id.fragment_account_second_icon).setSelected(1 == tabIndex);
			contentView.findViewById(R.id.fragment_account_second_line).setSelected(1 == tabIndex);
			contentView.findViewById(R.id.fragment_account_third_icon).setSelected(2 == tabIndex);
			contentView.findViewById(R.id.fragment_account_third_line).setSelected(2 == tabIndex);
		}
	}

	@Override
	public void onDestroyView() {
		// 隐藏输入键盘
		UtilsInputMethod.hideSoftInput(getView());

		// The keyboard is hidden before this call while the view is still reachable, and the
		// orientation is restored after it.
		super.onDestroyView();

		FragmentActivity activity = getActivity();
		if (activity != null) {
			activity.setRequestedOrientation(SettingsManager.getInstance().getScreenOrientation(activity));
		}
	}
}
