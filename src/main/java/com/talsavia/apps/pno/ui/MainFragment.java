/*
 * Builds a themed grid screen with a connection status bar. onAttach reads the theme, the labels
 * and the icon array. onCreateView themes the title and status bar, wires the status click and
 * registers a network-change receiver, which onDestroyView unregisters. Each onResume posts a
 * MainRefreshRunner to the main thread. layoutGrid refreshes the status text and sizes a six-cell
 * grid to fill the screen. Listener classes reach the private refresh methods through the static
 * accessors.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.hc.views.RefreshGridView;
import com.talsavia.apps.hc.views.UtilsUi;
import com.talsavia.apps.hc.wifi.UtilsWifi;
import com.talsavia.apps.pno.controller.UisManager;
import com.talsavia.apps.pno.controller.UisManager.Theme;

import unnamed.MainWifiSettingClickListener;
import unnamed.MainNetworkChangeReceiver;
import unnamed.MainGridAdapter;
import unnamed.MainMenuItemClickListener;
import unnamed.MainRefreshRunner;

public class MainFragment extends Fragment {
	public static final String tag = MainFragment.class.getName();

	public UisManager.Theme theme;
	/**
	 * Icon array chosen in onAttach to match the theme; the grid adapter receives this fragment
	 * and can read it from here.
	 */
	public TypedArray themeIcons;
	public String[] labels;

	BroadcastReceiver netChangeReceiver = new MainNetworkChangeReceiver(this);

	Handler handler = new Handler(Looper.getMainLooper());

	// Accessors for the listener classes
	public static void refreshWifiStatus(MainFragment fragment, View view) {
		fragment.updateWifiStatus(view);
	}

	public static void relayoutGrid(MainFragment fragment, View view) {
		fragment.layoutGrid(view);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.theme = UisManager.getInstance().getTheme(activity);
		this.labels = activity.getResources()
				.getStringArray(R.array.main_labels);
		// The dark icons load first and are replaced only for the Light theme, so any other theme
		// value keeps the dark set.
		this.themeIcons = activity.getResources().obtainTypedArray(
				R.array.main_dark_icons);
		if (UisManager.Theme.Light == this.theme) {
			this.themeIcons = activity.getResources().obtainTypedArray(
					R.array.main_icons);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.main_fragment_layout, container, false);
		if (UisManager.Theme.Light == this.theme) {
			view.findViewById(R.id.main_title).setBackgroundResource(
					R.color.selectable_title_background_light);
			view.findViewById(R.id.main_connection_bar).setBackgroundResource(
					R.color.button_rect);

		}
		// wifi connection changes
		view.findViewById(R.id.main_connection_wifi).setOnClickListener(
				new MainWifiSettingClickListener(this));
		// Registered on each view creation and removed in onDestroyView, which ties the receiver
		// to the view's lifetime.
		UtilsWifi.registerNetChange(this.getActivity(), netChangeReceiver);
		return view;
	}

	/**
	 * Checks three states in order. Wi-Fi shows the network name through main_wifi_status_name.
	 * Otherwise a connection reported by is234GConnected shows main_wifi_status_234G. Anything
	 * else shows the disconnected text with the disconnected style.
	 */
	private void updateWifiStatus(View view) {
		if (view != null) {
			TextView status = (TextView) view
					.findViewById(R.id.main_connection_wifi);
			if (UtilsWifi.isWifiConnected(view.getContext())) {
				Resources resources = view.getResources();
				status.setText(resources.getString(
						R.string.main_wifi_status_name,
						UtilsWifi.getSSID(UtilsWifi.getConnectedWifi(view.getContext()))));
				this.applyWifiStyle(status, true);
			} else if (UtilsWifi.is234GConnected(view.getContext())) {
				status.setText(R.string.main_wifi_status_234G);
				this.applyWifiStyle(status, true);
			} else {
				status.setText(R.string.main_wifi_status_disconnect);
				this.applyWifiStyle(status, false);
			}
		}
	}

	/**
	 * The background depends only on the theme; the text color list depends on both the theme and
	 * the connect flag.
	 */
	private void applyWifiStyle(TextView text, boolean connect) {
		if (text != null) {
			if (connect) {
				if (UisManager.Theme.Light == theme) {
					text.setBackgroundResource(R.color.connection_link_light);
					text.setTextColor(text.getResources().getColorStateList(
							R.color.main_connection_text_color));
				} else {
					text.setBackgroundResource(R.color.connection_link_dark);
					text.setTextColor(text.getResources().getColorStateList(
							R.color.selectable_text_color));

				}
			} else {
				if (UisManager.Theme.Light == theme) {
					text.setBackgroundResource(R.color.connection_link_light);
					text.setTextColor(text.getResources().getColorStateList(
							R.color.disconnected_link_text_color_light));
				} else {
					text.setBackgroundResource(R.color.connection_link_dark);
					text.setTextColor(text.getResources().getColorStateList(
							R.color.disconnected_link_text_color_dark));

				}
			}
		}
	}

	private void layoutGrid(View view) {
		if (view != null) {
			// update wifi status
			updateWifiStatus(view);
			// update grid layout
			Resources res = view.getContext().getResources();
			DisplayMetrics metrics = res.getDisplayMetrics();
			int realStrWidth = metrics.widthPixels;
			int realStrHeight = metrics.heightPixels;
			Configuration configuration = res.getConfiguration();
			int marginTop = view.getResources().getDimensionPixelSize(
					R.dimen.main_margin_top);
			int marginTop2 = view.getResources().getDimensionPixelSize(
					R.dimen.main_margin_top_2);

			int statusBarHeight = UtilsUi.getStatusBarHeight(this.getActivity());

			int row;
			int col;
			// Landscape gets 2 rows by 3 columns and every other orientation 3 rows by 2 columns,
			// so there are six cells either way.
			if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				row = 2;
				col = 3;
			} else {
				row = 3;
				col = 2;

			}
			if (UtilsDebug.debug) {
				Log.d(tag, "status bar " + statusBarHeight + ", top margin " + marginTop
						+ ", top margin connection " + marginTop2);

			}

			int itemWidth = realStrWidth / col;
			// The rows share the height left after both margins and the status bar. For example, a
			// 1080x1920 portrait screen with margins 100 and 60 and a 50 status bar gives cells
			// 1080/2 = 540 wide and (1920-100-60-50)/3 = 570 high. Integer division drops any
			// remainder.
			int itemHeight = (realStrHeight - marginTop - marginTop2 - statusBarHeight) / row;

			RefreshGridView gridView = (RefreshGridView) view
					.findViewById(R.id.main_grid);

			GridView grid = gridView.getRefreshView();
			grid.setColumnWidth(itemWidth);
			grid.setNumColumns(col);

			grid.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
			// remove background color for cache hints
			grid.setCacheColorHint(0);
			grid.setSelector(R.drawable.selectable_common_background);
			grid.setVerticalSpacing(0);
			grid.setHorizontalSpacing(0);
			grid.setVerticalScrollBarEnabled(false);

			// A new adapter is built on every layout pass, so the cell size always follows the
			// latest orientation and screen size.
			grid.setAdapter(new MainGridAdapter(this, itemWidth, itemHeight));
			grid.setOnItemClickListener(new MainMenuItemClickListener(this));
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Goes through a handler bound to the main looper, so the runner runs on the UI thread 100
		// ms after each resume.
		handler.postDelayed(new MainRefreshRunner(this), 100);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		UtilsWifi.unregisterNetChange(this.getActivity(), netChangeReceiver);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// getView() is null when no view exists, and layoutGrid then does nothing.
		this.layoutGrid(this.getView());
	}

}
