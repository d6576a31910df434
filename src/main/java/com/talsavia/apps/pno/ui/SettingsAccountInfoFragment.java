/*
 * Builds the account settings screen. It inflates the layout and shows the current account's email
 * from AccountManager. It also attaches click listeners for back, logout, password change and
 * scan-to-bind.
 */
package com.talsavia.apps.pno.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.AccountManager;
import com.talsavia.apps.pno.controller.AccountManager.AccountInfo;

import unnamed.AccountInfoBackClickListener;
import unnamed.AccountLogoutClickListener;
import unnamed.ChangePasswordClickListener;
import unnamed.ScanBindClickListener;

public class SettingsAccountInfoFragment extends Fragment {
	public static final String tag = SettingsAccountInfoFragment.class.getName();

	public SettingsAccountInfoFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.settings_account_info, container,
				false);

		v.findViewById(R.id.btn_top_back).setOnClickListener(
				new AccountInfoBackClickListener(this));

		// Both helpers work on the freshly inflated view before it is returned to be attached.
		showAccountEmail(v);
		bindAccountButtons(v);

		return v;
	}

	private void showAccountEmail(View v) {
		if (v == null)
			return;

		// Looked up with the hosting activity, which is available here because onCreateView runs
		// after the fragment is attached; the email field is shown as returned.
		AccountInfo aif = AccountManager.getInstance().getCurrentAccountInfo(
				getActivity());

		TextView email = (TextView) v.findViewById(R.id.account_info_value);
		email.setText(aif.email);
	}

	private void bindAccountButtons(View v) {
		if (v == null)
			return;

		// Each listener is handed this fragment rather than the view.
		v.findViewById(R.id.account_info_logout).setOnClickListener(
				new AccountLogoutClickListener(this));
		v.findViewById(R.id.account_info_change_password).setOnClickListener(
				new ChangePasswordClickListener(this));
		v.findViewById(R.id.account_info_scan_item).setOnClickListener(
				new ScanBindClickListener(this));
	}
}
