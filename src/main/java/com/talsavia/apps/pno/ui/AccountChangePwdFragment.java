/*
 * Screen for changing the signed-in account's password. onCreateView inflates a layout with three
 * text fields and a submit button, then wires listeners to them. Those listeners reach back into
 * the fragment through the static bridges below, which forward to the private methods. A touch on
 * a field leads to refreshTabs, which redraws the row highlight from tabIndex. Submit passes the
 * three field views to a listener that ends in changePassword, which validates the input and posts
 * a change-password request built on the current account's info. While the view exists the screen
 * stays in a portrait mode, and onDestroyView puts back the orientation from settings.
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

import unnamed.ChangePwdBackClickListener;
import unnamed.ChangePwdFirstTouchListener;
import unnamed.ChangePwdSecondTouchListener;
import unnamed.ChangePwdThirdTouchListener;
import unnamed.ChangePwdClickListener;
import unnamed.ChangePwdResultListener;

/**
 * 修改密码
 */
public class AccountChangePwdFragment extends Fragment {
	/**
	 * Fully qualified class name, giving each fragment class its own distinct string.
	 */
	public static final String tag = AccountChangePwdFragment.class.getName();

	/**
	 * Selects which input row is highlighted: 0 is the first row (old password), 1 the second (new
	 * password) and 2 the third (repeat of the new one). Any other value leaves every row
	 * unselected. It starts at 0, so the first row is highlighted when the view is first built.
	 */
	public int tabIndex;

	// called from the listener classes
	public static void refreshTabs(AccountChangePwdFragment fragment, View contentView) {
		fragment.updateTabs(contentView);
	}

	public static void changePassword(AccountChangePwdFragment fragment, String first, String second, String third) {
		fragment.changePassword(first, second, third);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			int screenOrientation = SettingsManager.getInstance().getScreenOrientation(activity);
			// A stored setting of exactly portrait is kept as portrait; any other setting becomes
			// sensor portrait, which follows the device between the two portrait directions. For
			// example, a stored landscape setting shows this screen in sensor portrait.
			activity.setRequestedOrientation(screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View contentView = inflater.inflate(R.layout.fragment_account_changepwd, container, false);
		initViews(contentView);
		bindListeners(contentView);
		return contentView;
	}

	private void bindListeners(View contentView) {
		if (contentView != null) {
			// The back button listener only receives this fragment.
			contentView.findViewById(R.id.fragment_account_title_back).setOnClickListener(new ChangePwdBackClickListener(this));

			EditText first = (EditText) contentView.findViewById(R.id.fragment_account_first_edit);
			EditText second = (EditText) contentView.findViewById(R.id.fragment_account_second_edit);
			EditText third = (EditText) contentView.findViewById(R.id.fragment_account_third_edit);

			first.setOnTouchListener(new ChangePwdFirstTouchListener(this, contentView));
			second.setOnTouchListener(new ChangePwdSecondTouchListener(this, contentView));
			third.setOnTouchListener(new ChangePwdThirdTouchListener(this, contentView));
			// The submit listener receives the three field views themselves, not their text, which
			// is still empty at this point.
			contentView.findViewById(R.id.fragment_account_enter).setOnClickListener(new ChangePwdClickListener(this, first, second, third));
		}
	}

	private void changePassword(String first, String second, String third) {
		FragmentActivity activity = getActivity();
		if (activity != null) {

			// The match between the new password and its repeat is checked before any length rule.
			// So "abc" and "abd" report the entered-twice message, not the length error.
			if (!UtilsString.equals(second, third)) {
				MyActivity.toastShow(Toast.makeText(activity, R.string.password_entered_twice, Toast.LENGTH_SHORT));
				return;
			}

			// Built once up front and shown by both failure branches below.
			Toast toastError = Toast.makeText(activity, R.string.password_error, Toast.LENGTH_SHORT);
			// The new password must be 6 to 25 characters inclusive. For example, "abc12" (5)
			// fails and a 25-character value passes. The old password in the inner test follows
			// the same range, and either failure shows the same password_error toast.
			if (!TextUtils.isEmpty(second) && second.length() >= 6 && second.length() <= 25) {
				if (!TextUtils.isEmpty(first) && first.length() >= 6 && first.length() <= 25) {
					// 隐藏输入键盘
					UtilsInputMethod.hideSoftInput(getView());
					// The current account's info object is given the old and new passwords and
					// posted as a change-password action. ChangePwdResultListener, built with this
					// fragment and the activity, receives the result.
					AccountInfo accountInfo = AccountManager.getInstance().getCurrentAccountInfo(activity);
					accountInfo.oldPassword = first;
					accountInfo.newPassword = second;
					AccountManager.getInstance().post(AccountManager.changepassword, new ChangePwdResultListener(this, activity), accountInfo, activity);
				} else {
					MyActivity.toastShow(toastError);
				}
			} else {
				MyActivity.toastShow(toastError);
			}
		}
	}

	private void initViews(View contentView) {
		if (contentView != null) {
			// Applies the starting tabIndex before any touch, so the first row is highlighted on
			// open.
			updateTabs(contentView);

			( (TextView) contentView.findViewById(R.id.fragment_account_title)).setText(R.string.account_title);
			( (TextView) contentView.findViewById(R.id.fragment_account_enter)).setText(R.string.login_enter);
		}
	}

	private void updateTabs(View contentView) {
		if (contentView != null) {
			// Each row's icon and underline are selected together, and only when tabIndex equals
			// that row's index.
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

		// The keyboard is hidden first, while getView still returns this fragment's view.
		super.onDestroyView();

		FragmentActivity activity = getActivity();
		if (activity != null) {
			// Restores the orientation exactly as stored in settings, undoing the portrait mapping
			// made in onCreateView.
			activity.setRequestedOrientation(SettingsManager.getInstance().getScreenOrientation(activity));
		}
	}
}
