/*
 * Sign-in screen with an email field, a password field and links to password reset and
 * registration. onCreate decodes a background image from the app assets once, and initViews places
 * it in the layout each time the view is built. Touching a field updates tabIndex and, through
 * refreshTabs, the highlight of the two rows. The submit listener calls login, which checks the
 * password length, then the email format, before posting a login request. The orientation is held
 * in a portrait mode while the view exists and restored from settings in onDestroyView.
 */
package com.talsavia.apps.pno.ui;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.hc.util.UtilsInputMethod;
import com.talsavia.apps.hc.util.UtilsString;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.AccountManager;
import com.talsavia.apps.pno.controller.AccountManager.AccountInfo;
import com.talsavia.apps.pno.controller.SettingsManager;

import unnamed.LoginModeZeroTouchListener;
import unnamed.LoginModeOneTouchListener;
import unnamed.LoginForgotPwdClickListener;
import unnamed.LoginSubmitListener;
import unnamed.RegisterNavClickListener;
import unnamed.LoginResultListener;

/**
 * 注册，登录
 */
public class AccountLoginFragment extends Fragment {
	public static final String tag = AccountLoginFragment.class.getName();

	/**
	 * Highlighted row: 0 for the email row, 1 for the password row; any other value highlights
	 * neither. It starts at 0.
	 */
	public int tabIndex;
	/**
	 * Decoded once per fragment instance in onCreate and reused when the view is recreated. It
	 * stays null when decoding fails, so the background image shows nothing.
	 */
	private Bitmap backgroundBitmap;

	// called from the listener classes
	public static void refreshTabs(AccountLoginFragment fragment, View contentView) {
		fragment.updateTabs(contentView);
	}

	public static void login(AccountLoginFragment fragment, String email, String psw) {
		fragment.login(email, psw);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// background
		try {
			// Any exception here is caught, for example a missing asset or no attached activity.
			// The stack trace is printed only when UtilsDebug.debugExp is set, and the screen
			// still opens without a background.
			backgroundBitmap = BitmapFactory.decodeStream(getActivity().getAssets().open("account_bj.png"));
		} catch (Exception e) {
			if (UtilsDebug.debugExp)
				e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			int screenOrientation = SettingsManager.getInstance().getScreenOrientation(activity);
			activity.setRequestedOrientation(screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}

		View contentView = inflater.inflate(R.layout.fragment_account_login, container, false);
		initViews(contentView);
		bindListeners(contentView);

		return contentView;
	}

	private void bindListeners(View contentView) {
		if (contentView != null) {
			EditText email = (EditText) contentView.findViewById(R.id.fragment_account_first_edit);
			EditText psw = (EditText) contentView.findViewById(R.id.fragment_account_second_edit);

			// The touch listeners get the content view, so they can pass it to refreshTabs after
			// changing tabIndex.
			email.setOnTouchListener(new LoginModeZeroTouchListener(this, contentView));
			psw.setOnTouchListener(new LoginModeOneTouchListener(this, contentView));
			contentView.findViewById(R.id.fragment_account_forgotpwd).setOnClickListener(new LoginForgotPwdClickListener(this));

			// The submit listener receives both field views; the forgot-password and register
			// links get only the fragment.
			contentView.findViewById(R.id.fragment_account_login).setOnClickListener(new LoginSubmitListener(this, email, psw));
			contentView.findViewById(R.id.fragment_account_register).setOnClickListener(new RegisterNavClickListener(this));
		}
	}

	private void login(String email, String psw) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			// The password must be 1 to 25 characters, far looser than the 6-character minimum
			// used by register and change password. For example, "a" passes and a 26-character
			// value fails. It is checked before the email, so when both are bad only
			// password_error is shown.
			if (TextUtils.isEmpty(psw) || psw.length() < 1 || psw.length() > 25) {
				MyActivity.toastShow(Toast.makeText(activity, R.string.password_error, Toast.LENGTH_SHORT));
				return;
			}
			// The email format is tested only after the password passed its check.
			if (!UtilsString.checkEmailFormat(email)) {
				MyActivity.toastShow(Toast.makeText(activity, R.string.email_format_error, Toast.LENGTH_SHORT));
				return;
			}
			// 隐藏输入键盘
			UtilsInputMethod.hideSoftInput(getView());
			AccountInfo accountInfo = new AccountInfo();
			accountInfo.email = email;
			accountInfo.password = psw;
			// LoginResultListener also gets the same AccountInfo that is posted, so the
			// credentials sent are available when the result arrives.
			AccountManager.getInstance().post(AccountManager.login, new LoginResultListener(this, activity, accountInfo), accountInfo, activity);
		}
	}

	private void initViews(View contentView) {
		if (contentView != null) {
			// The first row is highlighted on open because tabIndex starts at 0.
			updateTabs(contentView);

			( (ImageView) contentView.findViewById(R.id.fragment_account_bg)).setImageBitmap(backgroundBitmap);
		}
	}

	private void updateTabs(View contentView) {
		if (contentView != null) {
			// Each row's icon and underline are selected together, only when tabIndex matches that
			// row.
			contentView.findViewById(R.id.fragment_account_first_icon).setSelected(tabIndex == 0);
			contentView.findViewById(R.id.fragment_account_first_line).setSelected(tabIndex == 0);
			contentView.findViewById(R.id.fragment_account_second_icon).setSelected(1 == tabIndex);
			contentView.findViewById(R.id.fragment_account_second_line).setSelected(1 == tabIndex);
		}
	}

	@Override
	public void onDestroyView() {
		// 隐藏输入键盘
		UtilsInputMethod.hideSoftInput(getView());

		// The keyboard is hidden before super.onDestroyView, while getView still returns the view.
		super.onDestroyView();

		FragmentActivity activity = getActivity();
		if (activity != null) {
			// Restores the orientation from settings, replacing the portrait mode set in
			// onCreateView.
			activity.setRequestedOrientation(SettingsManager.getInstance().getScreenOrientation(activity));
		}
	}
}
