/*
 * A full-screen progress dialog for album sync. Title and cancel text must be set before the view
 * is created. Progress is then pushed through setProgress, which redraws the bar, the percentage
 * and the estimated size only while a view exists. Back presses go through handleBack: an open
 * child dialog in the center slot is popped, and otherwise a quit-confirmation
 * CameraBaseDialogFragment is put there. forceQuit sets quitting and then navigates back.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.pno.R;

import unnamed.CancelClickListener;
import unnamed.ConfirmClickListener;
import unnamed.RootClickListener;
import unnamed.RootTouchListener;

public class CameraAlbumSyncDialogFragment extends
		Fragment {
	public static final String tag = CameraAlbumSyncDialogFragment.class
			.getName();
	String title;
	String cancelText;

	int progress;
	/**
	 * Once true, handleBack stops intercepting back presses and returns false.
	 */
	public boolean quitting;

	public View.OnClickListener cancelClickListener;

	/**
	 * Returns true when the back press was consumed. With a confirmation already showing, the
	 * result of popBack is returned. With none showing, one is opened and true is returned.
	 */
	public boolean handleBack() {
		boolean handled = false;
		if (!quitting) {
			FragmentManager fm = getChildFragmentManager();
			if (fm.findFragmentById(R.id.fragment_center_dialog) != null) {
				handled = NavigateFragments.popBack(fm);
			} else {
				showConfirmDialog();
				handled = true;
			}
		}
		return handled;
	}

	private void showConfirmDialog() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			FragmentManager fmParent = getChildFragmentManager();
			// Runs before the replace, and the replace pushes a back-stack entry under this same
			// tag.
			NavigateFragments.removeAllChildWithName(fmParent,
					CameraMiddleBaseFragment.tag);

			CameraBaseDialogFragment fragment = new CameraBaseDialogFragment();
			fragment.setTitle(title);
			fragment.setSubTitle(activity
					.getString(R.string.camera_confirm_quit));
			fragment.setConfirmClick(new ConfirmClickListener(this));
			FragmentManager fm = getChildFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right,
					R.anim.slide_in_left, R.anim.slide_out_right);
			// This entry lets the next handleBack call pop the confirmation instead of opening
			// another one.
			ft.addToBackStack(CameraMiddleBaseFragment.tag);
			// commitAllowingStateLoss lets the commit go through even after the activity has saved
			// its state.
			ft.replace(R.id.fragment_center_dialog, fragment,
					CameraBaseDialogFragment.tag).commitAllowingStateLoss();
			// Runs the transaction now, so an immediate second back press already finds the dialog
			// through findFragmentById.
			fm.executePendingTransactions();
		}
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setCancel(String cancel) {
		this.cancelText = cancel;
	}
	
	/**
	 * progress is stored even when no view exists. size is shown only when a view exists, and
	 * onCreateView draws with size 0, so a size passed before the view exists is never displayed.
	 */
	public void setProgress(int progress, double size) {
		this.progress = progress;
		View root = getView();
		updateProgress(root, size);
	}

	public void setCancelClick(View.OnClickListener listener) {
		this.cancelClickListener = listener;
	}

	public CameraAlbumSyncDialogFragment() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_album_sync_dialog,
				container, false);
		
		TextView tvCancel = (TextView) view
				.findViewById(R.id.dialog_confirm_quit);
		tvCancel.setText(cancelText);
		
		TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
		tvTitle.setText(title);
		// The title row is hidden when the title is null or empty.
		tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

		updateProgress(view, 0);

		// The root's click listener and the content's touch listener both receive this fragment.
		view.setOnClickListener(new RootClickListener(this));
		View content = view.findViewById(R.id.dialog_content);
		content.setOnTouchListener(new RootTouchListener(this));
		
		tvCancel.setOnClickListener(new CancelClickListener(this));

		return view;
	}

	private void updateProgress(View root, double size) {
		if (root != null) {
			ProgressBar progressBar = (ProgressBar) root
					.findViewById(R.id.progress_number);
			progressBar.setProgress(progress);
			
			TextView tvProgress = (TextView) root
					.findViewById(R.id.progress_number_label);
			// The album_sync_progress string is formatted with the integer progress value, and the
			// size line uses UtilsFile.getFileSize(size).
			tvProgress.setText(root.getResources().getString(
					R.string.album_sync_progress, progress));
			TextView tvFileSize = (TextView) root
					.findViewById(R.id.progress_number_size);
			
			tvFileSize.setText(root
					.getResources()
					.getString(
							R.string.album_sync_est_file_size,
							UtilsFile.getFileSize(size)));
		}
	}

	public void forceQuit() {
		quitting = true;
		NavigateFragments.onBackFragment(this);
	}
}
