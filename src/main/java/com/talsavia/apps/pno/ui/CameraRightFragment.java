/*
 * Builds and runs the right-hand camera control panel while nested inside a CameraFragment.
 * onCreateView inflates the panel, wires its click and touch listeners, starts a
 * PhotoNumHeartBeatTask and sets the initial photo/movie button state. Most methods forward to the
 * parent CameraFragment when the parent is one, and otherwise do nothing or return null or 0.
 * updatePhotoNum shows the parent's free photo count and free recording time in the bottom bar.
 * onDestroyView hands the heartbeat task to a background runnable to end it and clears the field.
 */
package com.talsavia.apps.pno.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.hc.bitmaps.CachedImageAdapter;
import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.hc.util.UtilsTime;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.SettingsManager;

import oc.apps.Util;

import unnamed.RightFragmentTouchListener;
import unnamed.RightFragmentMapsClickListener;
import unnamed.RightFragmentSelfTimerClickListener;
import unnamed.RightFragmentToggleClickListener;
import unnamed.RightFragmentHidePanelsClickListener;
import unnamed.PhotoNumHeartBeatTask;
import unnamed.ShutterClickListener;
import unnamed.MovieRecordClickListener;
import unnamed.HeartBeatEndRunnable2;

public class CameraRightFragment extends Fragment {
	public final static String tag = CameraRightFragment.class.getName();

	/**
	 * Pixel sizes from dimension resources, set in onCreateView; they stay at their previous
	 * values (0 at first) if the activity is null then.
	 */
	public int thumbnailWidth, thumbnailHeight;
	public final CachedImageAdapter imagesAdapter = new CachedImageAdapter();
	/**
	 * Written by setClicked and mirrored to the parent through updateProgressing.
	 */
	public boolean progressing;

	/**
	 * Set in onCreateView; updatePhotoNum dereferences it together with the two text fields, so
	 * that method must not run before the view is created.
	 */
	private View bottomBar;

	private TextView freeNumText, freeRecText;

	// Accessors used by the listeners of this fragment.
	public static ImageView getPicThumbnailOf(CameraRightFragment fragment) {
		return fragment.getPicThumbnail();
	}

	public static void stopMovieOf(CameraRightFragment fragment,
			boolean fromButton) {
		fragment.stopMovie2(fromButton);
	}

	public static TextView getPicCountOf(CameraRightFragment fragment) {
		return fragment.getPicCount();
	}

	public static void showFullStorageOf(CameraRightFragment fragment) {
		fragment.showFullStorageWarning();
	}

	/**
	 * Stores the flag locally first, then forwards it to the parent CameraFragment if there is
	 * one.
	 */
	public void setClicked(View v, boolean b, View mainView) {
		progressing = b;
		Fragment parentFragment = getParentFragment();
		if (parentFragment instanceof CameraFragment) {
			CameraFragment pf = (CameraFragment) parentFragment;
			pf.updateProgressing(b);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			final Bundle savedInstanceState) {
		// The activity may be null, so the thumbnail dimensions are read only when one is present.
		FragmentActivity activity = this.getActivity();
		if (activity != null) {
			thumbnailWidth = activity.getResources().getDimensionPixelSize(
					R.dimen.thumbnail_width);
			thumbnailHeight = activity.getResources().getDimensionPixelSize(
					R.dimen.thumbnail_height);
		}

		View view = inflater.inflate(R.layout.camera_right_panel, container,
				false);

		// Listeners get this fragment so they can call back into its public methods and static
		// accessors.
		view.setOnTouchListener(new RightFragmentTouchListener(this));

		bottomBar = view.findViewById(R.id.bottom_bar);

		freeNumText = (TextView) view.findViewById(R.id.free_num);
		freeRecText = (TextView) view.findViewById(R.id.free_rec);

		view.findViewById(R.id.right_maps).setOnClickListener(
				new RightFragmentMapsClickListener(this));

		view.findViewById(R.id.self_timer).setOnClickListener(
				new RightFragmentSelfTimerClickListener(this));

		view.findViewById(R.id.toggle_mode).setOnClickListener(
				new RightFragmentToggleClickListener(this, activity));

		view.findViewById(R.id.bottom_toggle).setOnClickListener(
				new RightFragmentHidePanelsClickListener(this));

		// A new task is created and started on each onCreateView; onDestroyView is what ends it.
		heartBeatTask = new PhotoNumHeartBeatTask(this, view.getContext(),
				60000L);
		heartBeatTask.start();

		ImageView takePhoto = (ImageView) view
				.findViewById(R.id.take_a_photo_button);
		ImageView movie = (ImageView) view.findViewById(R.id.photo_movie_mode);

		// The shutter and movie listeners also receive the activity and the new root view, because
		// getView() does not yet return it here.
		takePhoto.setOnClickListener(new ShutterClickListener(this, activity,
				view));

		movie.setOnClickListener(new MovieRecordClickListener(this, activity,
				view));

		// Passes the freshly inflated view, since the fragment's own view is not set until
		// onCreateView returns.
		refreshMovieModeOnView(view);

		return view;
	}

	/**
	 * Returns the parent's mainBackground, or null when this fragment is not nested in a
	 * CameraFragment.
	 */
	public BackgroundModule getBackgroundModule() {
		Fragment parentFragment = getParentFragment();
		if (parentFragment instanceof CameraFragment) {
			CameraFragment pf = (CameraFragment) parentFragment;
			return pf.mainBackground;
		}
		return null;
	}

	/**
	 * When isGoPro is true, the first found item is hidden and toggle_mode is shown; when it is
	 * false, the reverse. Before the view exists, the call does nothing.
	 */
	public void updateRightIsGoPro(boolean isGoPro) {
		View mainView = getView();
		if (mainView != null) {
			View item = mainView.findViewById(2131558545);
			item.setVisibility(isGoPro ? View.GONE : View.VISIBLE);
			item = mainView.findViewById(R.id.toggle_mode);
			item.setVisibility(!isGoPro ? View.VISIBLE : View.GONE);
		}
	}

	private void showFullStorageWarning() {
		Fragment parentFragment = getParentFragment();
		if (parentFragment instanceof CameraFragment) {
			CameraFragment pf = (CameraFragment) parentFragment;
			// The second argument is false only when the parent's freeNum equals 2147483647L, the
			// same value updatePhotoNum treats as the alert state.
			PictureTakenHelper.showFullStorage(parentFragment.getActivity(),
					pf.freeNum != 2147483647L ? true : false);
		}
	}

	private void stopMovie2(boolean fromButton) {
		Fragment parentFragment = getParentFragment();
		if (parentFragment instanceof CameraFragment) {
			CameraFragment pf = (CameraFragment) parentFragment;
			pf.stopMovie(fromButton);
		}
	}

	/**
	 * Returns the parent's thumbnail view, or null when there is no CameraFragment parent.
	 */
	private ImageView getPicThumbnail() {
		Fragment parentFragment = getParentFragment();
		if (parentFragment instanceof CameraFragment) {
			CameraFragment pf = (CameraFragment) parentFragment;
			return pf.picThumbnail;
		}
		return null;
	}

	private TextView getPicCount() {
		Fragment parentFragment = getParentFragment();
		if (parentFragment instanceof CameraFragment) {
			CameraFragment pf = (CameraFragment) parentFragment;
			return pf.picCount;
		}
		return null;
	}

	/**
	 * Forwards the parent's root view, which may be null if the parent has no view yet.
	 */
	public void updateToggles() {
		Fragment parentFragment = getParentFragment();
		if (parentFragment instanceof CameraFragment) {
			View view = parentFragment.getView();
			CameraFragment pf = (CameraFragment) parentFragment;
			pf.updateToggles(view);
		}
	}

	public void enterMovieLive() {
		Fragment parentFragment = getParentFragment();
		if (parentFragment instanceof CameraFragment) {
			View view = parentFragment.getView();
			CameraFragment pf = (CameraFragment) parentFragment;
			pf.enterMovieLive(view);
		}
	}

	public void setRecordingTime(int time) {
		Fragment parentFragment = getParentFragment();
		if (parentFragment instanceof CameraFragment) {
			CameraFragment pf = (CameraFragment) parentFragment;
			pf.setRecordingTime(time);
		}
	}

	/**
	 * Returns 0 when not nested in a CameraFragment, which callers such as updatePhotoMovieMode
	 * read as not recording.
	 */
	public long getRecordingTime() {
		Fragment parentFragment = getParentFragment();
		if (parentFragment instanceof CameraFragment) {
			CameraFragment pf = (CameraFragment) parentFragment;
			return pf.getRecordingTime();
		}
		return 0;
	}
	
	/**
	 * Refreshes the counters first, then the buttons. In movie mode the movie icon shows recording
	 * when the parent's time is above 0 and focus goes to the movie button. In photo mode focus
	 * goes to the shutter. The shutter image and background are the same in both modes; only focus
	 * and the movie icon differ.
	 */
	public void updatePhotoMovieMode(View parentView) {
		updatePhotoNum(parentView);

		if (parentView != null) {

			Fragment parentFragment = getParentFragment();
			CameraFragment cameraFragment = null;
			if (parentFragment instanceof CameraFragment) {
				cameraFragment = (CameraFragment) parentFragment;
			}

			if (cameraFragment != null) {
				boolean progress = cameraFragment.getRecordingTime() > 0;
				boolean mode = CameraManager.getInstance().isMovieMode(
						parentView.getContext());

				ImageView takePhoto = (ImageView) parentView
						.findViewById(R.id.take_a_photo_button);
				ImageView movie = (ImageView) parentView
						.findViewById(R.id.photo_movie_mode);

				if (mode) {
					if (progress) {
						movie.setImageResource(R.drawable.photo_movie_recording);
					} else {
						movie.setImageResource(R.drawable.photo_movie_btn);
					}
					takePhoto.setImageResource(R.drawable.photo_photo_off_btn);
					takePhoto.setBackgroundResource(R.drawable.green_gradient_bg);
					movie.requestFocus();
				} else {
					movie.setImageResource(R.drawable.photo_movie_btn);
					takePhoto.setImageResource(R.drawable.photo_photo_off_btn);
					takePhoto.setBackgroundResource(R.drawable.green_gradient_bg);
					takePhoto.requestFocus();
				}
			}

		}
	}

	private void refreshMovieModeOnView(View parentView) {
		if (parentView != null) {
			updatePhotoMovieMode(parentView);
		}
	}

	/**
	 * Update photo and record times.
	 */
	public synchronized void updatePhotoNum(View view) {
		Fragment parentFragment = getParentFragment();
		CameraFragment cameraFragment = null;
		if (parentFragment instanceof CameraFragment) {
			cameraFragment = (CameraFragment) parentFragment;
		}

		if (cameraFragment != null) {
			if (cameraFragment.freeNum == 2147483647L) {
				bottomBar.setBackgroundResource(R.drawable.light_green_gradient_alert_bg);
				freeNumText.setText("0");
				freeRecText.setText(UtilsTime.getTimeString(0L));
			} else {
				bottomBar
				.setBackgroundResource(R.drawable.light_green_gradient_bg);
				// Prefixing Util.EMPTY turns the long count into a String for setText.
				freeNumText.setText(Util.EMPTY + cameraFragment.freeNum);
				freeRecText.setText(UtilsTime.getTimeString(cameraFragment.freeRec));
			}
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		// The task is copied to a local variable before the field is cleared, so the runnable
		// still holds it. Clearing the field stops a repeated onDestroyView from ending it twice
		// and leaves room for onCreateView to start a new one.
		super.onDestroyView();
		if (heartBeatTask != null) {
			HeartBeatTaskInterface prevHeartBeat = heartBeatTask;
			SettingsManager.getInstance().runBackground(
					new HeartBeatEndRunnable2(this, prevHeartBeat));
			heartBeatTask = null;
		}
	}

	/**
	 * Holds the running task between onCreateView and onDestroyView; it is null otherwise.
	 */
	HeartBeatTaskInterface heartBeatTask;

}
