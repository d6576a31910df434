/*
 * A configurable confirm/cancel dialog fragment. The setters are meant to be called before attach:
 * onAttach picks the theme, and onCreateView reads the title, subtitle and hideCancel. The theme
 * chooses between two layouts, and each must contain the title, subtitle, content, confirm, cancel
 * and close views looked up by id. confirmClick and cancelClick start as default listeners until
 * replaced. The confirm and close views are wired to dialog-level listener objects that receive
 * this fragment.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.UisManager;
import com.talsavia.apps.pno.controller.UisManager.Theme;

import unnamed.DefaultCancelClickListener;
import unnamed.DefaultConfirmClickListener;
import unnamed.DialogCancelClickListener;
import unnamed.DialogConfirmClickListener;
import unnamed.DialogTouchListener;

public class CameraBaseDialogFragment extends
		Fragment {
	public static final String tag = CameraBaseDialogFragment.class.getName();
	public String title;
	String subTitle;
	/**
	 * The effective theme: UisManager's choice, replaced by myTheme when that is set.
	 */
	private Theme theme;
	private boolean hideCancel;
	public View.OnClickListener confirmClick = new DefaultConfirmClickListener(this);
	public View.OnClickListener cancelClick = new DefaultCancelClickListener(this);
	
	private Theme myTheme;
	
	public void setMyTheme(Theme myTheme) {
		this.myTheme = myTheme;
	}
	
	public void setHideCancel(boolean hideCancel) {
		this.hideCancel = hideCancel;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setConfirmClick(View.OnClickListener listener) {
		this.confirmClick = listener;
	}
	
	public void setCancelClick(View.OnClickListener listener) {
		this.cancelClick = listener;
	}

	public CameraBaseDialogFragment() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		theme = UisManager.getInstance().getTheme(activity);
		// The override is applied at attach time, so setMyTheme called after attach only takes
		// effect on the next attach.
		if (myTheme != null) {
			theme = myTheme;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		// Light uses the layout variant. Any other theme, including null, uses the content
		// variant.
		if (Theme.Light == theme) {
			view = inflater.inflate(
					R.layout.fragment_camera_base_dialog_layout, container,
					false);
		} else {
			view = inflater
					.inflate(R.layout.fragment_camera_base_dialog_content,
							container, false);
		}

		TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
		tvTitle.setText(title);
		// Title and subtitle rows each collapse when their text is null or empty.
		tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		
		TextView tvSubTitle = (TextView) view.findViewById(R.id.dialog_sub_title);
		tvSubTitle.setText(subTitle);
		tvSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);

		NavigateFragments.registerRoot(view, getActivity());
		View content = view.findViewById(R.id.dialog_content);
		content.setOnTouchListener(new DialogTouchListener(this));
		
		View confirmQuit = view.findViewById(R.id.dialog_confirm_quit);
		View cancelClose = view.findViewById(R.id.dialog_cancel_close);
		// hideCancel leaves the confirm view alone.
		cancelClose.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
		// Confirm and close are wired to wrapper listeners that get this fragment, not directly to
		// confirmClick and cancelClick.
		confirmQuit.setOnClickListener(new DialogConfirmClickListener(this));
		view.findViewById(R.id.fragment_center_dialog_close)
				.setOnClickListener(new DialogCancelClickListener(this));

		return view;
	}
}
