/*
 * Shows a web page in a WebView with JavaScript enabled, an optional forced orientation, and a
 * progress bar that animates to full. onCreateView applies the requested orientation and
 * fullscreen flags, finds the page and progress views, and creates a BackgroundModule. onResume
 * resumes the WebView and loads the URL each time, and onPause pauses it. onDestroyView reverses
 * the orientation and window flags, passes the module to a background runnable and destroys the
 * WebView. The WebView clients and the animation listener use the static accessors and the public
 * progress field.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.talsavia.apps.hc.ValueAnimation;
import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.UisManager;
import com.talsavia.apps.pno.controller.UisManager.Theme;

import unnamed.WebviewBackClickListener;
import unnamed.WebPageClient;
import unnamed.WebChromeClientImpl;
import unnamed.ProgressAnimation;
import unnamed.HideAnimationListener;
import unnamed.DestroyModuleRunnable;

public class MyWebviewFragment extends Fragment {

	public static final String tag = MyWebviewFragment.class.getName();

	private WebView webView;
	private String url;
	private BackgroundModule background;
	/**
	 * Null means orientation is left alone both on create and on destroy; the two setters store a
	 * Configuration orientation constant.
	 */
	private Integer orientation;
	private Theme theme;

	private ProgressBar progressBar;
	/**
	 * Fraction where the animation starts; with a bar max of 100, 0.4 puts the bar at 40 before it
	 * animates toward 1.
	 */
	public float progress;

	/**
	 * Never changed in this class, so the fullscreen flags are swapped on every create and swapped
	 * back on every destroy.
	 */
	private boolean fullscreen = true;

	// Accessors used by the listener classes.
	public static void startProgressAnimation(MyWebviewFragment fragment) {
		fragment.animateProgress();
	}

	public static ProgressBar getProgressBar(MyWebviewFragment fragment) {
		return fragment.progressBar;
	}

	public void setScreenOrientationPortrait() {
		orientation = Configuration.ORIENTATION_PORTRAIT;
	}

	public void setScreenOrientationLandscape() {
		orientation = Configuration.ORIENTATION_LANDSCAPE;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		theme = UisManager.getInstance().getTheme(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentActivity f = getActivity();
		if (f != null && orientation != null) {
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				int s = SettingsManager.getInstance().getScreenOrientation(f);
				f.setRequestedOrientation((s == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
						: ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			} else {
				final int s = SettingsManager.getInstance().getScreenOrientation(f);
				// Fixed portrait is kept only when the saved setting is portrait; a saved sensor
				// portrait and any other value both map to sensor portrait.
				final int o = s == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
						: s == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
								: ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
				f.setRequestedOrientation(o);
			}
		}
		if (f != null && fullscreen) {
			// Replaces FORCE_NOT_FULLSCREEN with FULLSCREEN; onDestroyView applies the reverse
			// swap.
			f.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			f.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		View view = inflater.inflate(R.layout.fragment_webview, container, false);
		view.findViewById(R.id.back).setOnClickListener(new WebviewBackClickListener(this));

		webView = (WebView) view.findViewById(R.id.webView1);

		progressBar = (ProgressBar) view.findViewById(R.id.progress);

		initWebView();

		// Created only once, so a recreated view reuses an existing module until onDestroyView
		// hands it off and clears the field.
		if (background == null) {
			background = new BackgroundModule(view.getContext());
		}
		return view;
	}

	private void initWebView() {
		if (webView != null) {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new WebPageClient(this));
			webView.setWebChromeClient(new WebChromeClientImpl(this));
		}
	}

	public int animDuration = 300;

	private void animateProgress() {
		if (progressBar != null) {
			progressBar.clearAnimation();
			// The bar jumps to the current fraction before animating; for example, progress 0.25
			// with max 100 gives 25.
			progressBar.setProgress((int) (progressBar.getMax() * progress));
			progressBar.setVisibility(View.VISIBLE);

			ValueAnimation<Float> progressAnimation = new ProgressAnimation(this);

			progressAnimation.setStart(progress);
			// Animates from the current progress to full over animDuration milliseconds (300 by
			// default), and HideAnimationListener receives the animation events.
			progressAnimation.setEnd(1f);
			progressAnimation.setDuration(animDuration);
			progressAnimation.setAnimationListener(new HideAnimationListener(this));
			progressAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

			progressBar.startAnimation(progressAnimation);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		FragmentActivity f = getActivity();
		if (f != null && orientation != null) {
			int s = SettingsManager.getInstance().getScreenOrientation(f);
			f.setRequestedOrientation(s);
		}
		if (f != null && fullscreen) {
			f.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			f.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}

		if (background != null) {
			// A local copy goes to the runnable and the field is cleared at once, so the fragment
			// no longer holds the module while it is processed in the background.
			final BackgroundModule b = background;
			SettingsManager.getInstance().runBackground(new DestroyModuleRunnable(this, b));
			background = null;
		}

		if (webView != null) {
			// Exceptions from destroy are swallowed and printed only when debugExp is set, so the
			// reference is still nulled.
			try {
				webView.destroy();
			} catch (Exception e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}

			}
			webView = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (webView != null) {
			webView.onResume();
		}
		if (webView != null) {
			// Runs on every resume, so returning to the fragment loads url again instead of
			// keeping the page already shown.
			webView.loadUrl(url);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (webView != null) {
			webView.onPause();
		}
	}
}
