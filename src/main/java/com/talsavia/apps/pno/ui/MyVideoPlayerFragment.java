/*
 * Plays a video from a URL on a landscape screen through VideoPlayerHelper, with a control overlay
 * that hides itself after a delay. onCreateView forces landscape, inflates the layout and shows
 * the mask and loading views. It also binds the play/pause button, the seek bar and a progress
 * callback that refreshes the time labels. onResume takes a wake lock and starts playback once;
 * onPause stops playback and releases the lock; onDestroyView restores the saved orientation and
 * clears the video. Outside listener classes call back in through the static accessors and the
 * public seeking and controlsView fields.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.hc.util.UtilsPower;
import com.talsavia.apps.hc.util.UtilsTime;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager.NetworkCachingSize;
import com.talsavia.apps.pno.controller.SettingsManager;

import unnamed.HideViewRunnable2;
import unnamed.VideoBackClickListener;
import unnamed.VideoTouchListener;
import unnamed.PlayPauseClickListener;
import unnamed.SeekBarListener;
import unnamed.ThrottledUpdateRunnable;
import unnamed.ViewPostRunnable;
import unnamed.ShowToastAndBackRunnable;
import unnamed.ShowSecondToastAndBackRunnable;

public class MyVideoPlayerFragment extends Fragment {

	public static final String tag = MyVideoPlayerFragment.class.getName();

	public VideoPlayerHelper playerHelper = new VideoPlayerHelper();

	String url;

	View playerView;
	View maskView;
	View loadingView;
	public View controlsView;

	boolean autoHideControls = true;
	long hideDelayMs = 5000;
	Runnable hideControlsTask = new HideViewRunnable2(this);

	Handler handler = new Handler(Looper.getMainLooper());
	
	/**
	 * While true, updateProgress takes the shown time from the seek bar position instead of the
	 * player, so the thumb being dragged is not overwritten.
	 */
	public boolean seeking;

	Runnable endedCallback = new ViewPostRunnable(this);
	Runnable errorCallback = new ShowToastAndBackRunnable(this);
	Runnable playingCallback = new ShowSecondToastAndBackRunnable(this);

	UtilsPower power = new UtilsPower();

	// Accessors used by the listener classes.
	public static void showControlsOf(MyVideoPlayerFragment fragment, View view) {
		fragment.showControls(view);
	}

	public static void updateTimeLabelsOf(MyVideoPlayerFragment fragment, View view) {
		fragment.updateProgress(view);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	boolean clicked;

	private void showControls(View view) {
		// When autoHideControls is false nothing happens, and the overlay keeps whatever
		// visibility it already has.
		if (autoHideControls && view != null) {
			controlsView = view.findViewById(R.id.controls);
			controlsView.setVisibility(View.VISIBLE);
			// The pending hide is cancelled and reposted on each call, so repeated touches keep
			// the controls up until 5000 ms after the last one.
			handler.removeCallbacks(hideControlsTask);
			handler.postDelayed(hideControlsTask, hideDelayMs);
		}
	}

	public void setClicked(View view, boolean clicked) {
		this.clicked = clicked;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		playerHelper.onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (UtilsDebug.debug) {
			Log.d(MyVideoPlayerFragment.tag, "onCreateView");
		}
		final FragmentActivity f = getActivity();

		playerHelper.onCreateView(f);

		if (f != null) {
			int s = SettingsManager.getInstance().getScreenOrientation(f);
			// Fixed landscape is used only when the saved setting is exactly landscape; any other
			// saved value, portrait included, becomes sensor landscape.
			f.setRequestedOrientation((s == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					: ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}

		View view = inflater.inflate(R.layout.fragment_videoplayer, container, false);

		// Shows the controls and schedules their hide before the rest of the view is set up.
		showControls(view);

		view.findViewById(R.id.back).setOnClickListener(new VideoBackClickListener(this));

		playerView = view.findViewById(R.id.surfaceView1);
		maskView = view.findViewById(R.id.mask);
		loadingView = view.findViewById(R.id.loading);

		playerHelper.showVideoMask(maskView, loadingView);

		// Fills the labels and seek bar from the helper's current state, before onResume calls
		// startMovie.
		updateProgress(view);
		bindListeners(view);

		if (f instanceof MyActivity) {
			MyActivity myActivity = (MyActivity) f;
			// The touch listener is registered under this fragment's tag, and only when the host
			// is MyActivity.
			myActivity.registerOnTouchListener(tag, new VideoTouchListener(this, view));
		}

		return view;
	}

	private void bindListeners(View view) {
		if (view != null) {
			view.findViewById(R.id.playPause).setOnClickListener(new PlayPauseClickListener(this, view));
			SeekBar seekBar = (SeekBar) view.findViewById(R.id.progress);
			seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, view));

			// Hands the helper a runnable tied to this view, which it runs on progress changes.
			playerHelper.setProgressChanged(new ThrottledUpdateRunnable(this, view));
		}
	}

	private void updateProgress(View view) {
		if (view != null) {
			ImageView playPause = (ImageView) view.findViewById(R.id.playPause);
			TextView timePos = (TextView) view.findViewById(R.id.timePos);
			TextView timeLength = (TextView) view.findViewById(R.id.timeLength);
			SeekBar seekBar = (SeekBar) view.findViewById(R.id.progress);

			playPause.setImageResource(playerHelper.isPlaying() ? R.drawable.pipause : R.drawable.piplay);

			long length = 0;
			length = playerHelper.getLength();
			long timeTime = length;
			if (!seeking) {
				timeTime = playerHelper.getTime();
				seekBar.setProgress(playerHelper.getProgress(seekBar));
			} else {
				// Scales the seek position to the length in long arithmetic: progress 250 of max
				// 1000 on a length of 120000 gives 30000.
				timeTime = seekBar.getProgress() * length / seekBar.getMax();
			}
			timePos.setText(UtilsTime.getTimeString(timeTime));

			timeLength.setText(UtilsTime.getTimeString(length));
		}
	}

	/**
	 * Synchronized on the fragment, so two callers cannot run this at once; it passes NC_3000
	 * caching, the playing, error and end callbacks, and null as the last argument.
	 */
	public synchronized void startMovie() {
		playerHelper.startMovie(url, NetworkCachingSize.NC_3000, playerView, maskView, loadingView,
				playingCallback, errorCallback, endedCallback, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Taken under the fragment tag and paired with wakeLockRelease in onPause.
		power.wakeLockAcquire(getActivity(), tag);
		startIfNeeded(getView());
	}

	boolean playStarted;

	/**
	 * playStarted is reset in onPause, so a later resume restarts the movie that onPause stopped.
	 */
	private void startIfNeeded(View view) {
		if (!playStarted) {
			playStarted = true;
			// Any earlier playback is force-stopped first, so each start begins from a stopped
			// player.
			stopPlayback(true);
			startMovie();

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		power.wakeLockRelease();
		// Stops with false, unlike the forced stop used before each start.
		playerHelper.stopVideo(false, playerView, maskView, loadingView);
		playStarted = false;
	}

	private void stopPlayback(boolean force) {
		playerHelper.stopMovie(force, playerView, maskView, loadingView);
	}

	@Override
	public void onDestroyView() {
		if (UtilsDebug.debug) {
			Log.d(tag, "onDestroyView");
		}
		super.onDestroyView();
		FragmentActivity f = getActivity();
		if (f != null) {
			int s = SettingsManager.getInstance().getScreenOrientation(f);
			// Restores the saved orientation that onCreateView replaced with a landscape mode.
			f.setRequestedOrientation(s);
		}
		// The helper clears the video while the view references are still set; playerView and
		// maskView are nulled only afterwards.
		playerHelper.clearVideo(playerView, maskView, loadingView);
		playerView = null;
		maskView = null;
	}

}
