package com.talsavia.apps.pno.ui;

import android.support.v4.app.FragmentActivity;
import android.webkit.JavascriptInterface;

import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.hc.util.UtilsDebug;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.WebAppZoomRunnable;
import unnamed.WebAppRefreshRunnable;
import unnamed.WebAppMoveRunnable;
import unnamed.WebAppCenterRunnable;
import unnamed.WebAppGotoHeightRunnable;
import unnamed.WebAppGotoDeleteRunnable;

public class MapsFragment$WebAppInterface {
		public final MapsFragment mapsFragment;
		public FragmentActivity activity;

		MapsFragment$WebAppInterface(MapsFragment mapsFragment, FragmentActivity c) {
			this.mapsFragment = mapsFragment;
			this.activity = c;
		}

		/**
		 * Returns null on bad JSON; missing fields become NaN via optDouble rather than failing.
		 */
		private LatLng parseLatLng(String latlngStr) {
			LatLng latLng = null;
			try {
				JSONObject object = new JSONObject(latlngStr);
				double lat = object.optDouble("lat");
				double lng = object.optDouble("lng");
				latLng = new LatLng(lat, lng);
			} catch (JSONException e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
			}
			return latLng;
		}

		@JavascriptInterface
		public void idle(String latlngStr, float zoom) {
			// JavaScript calls arrive on a WebView thread, so each handler posts its work to the
			// UI thread and ignores calls when no activity is set.
			if (activity != null) {
				LatLng latLng = parseLatLng(latlngStr);
				if (0.0f != zoom && latLng != null
						&& (0 != latLng.latitude || 0 != latLng.longitude)) {
					// must trigger from UI thread
					activity.runOnUiThread(new WebAppZoomRunnable(this, latLng,
							zoom));
				}
			}
		}

		@JavascriptInterface
		public void moveMyWayPoints() {
			if (activity != null) {
				activity.runOnUiThread(new WebAppRefreshRunnable(this));
			}
		}

		@JavascriptInterface
		public void add(String latlngStr) {
			if (activity != null) {
				LatLng latLng = parseLatLng(latlngStr);
				if (latLng != null) {
					// must trigger from UI thread
					activity.runOnUiThread(new WebAppMoveRunnable(this, latLng));
				}

			}
		}

		@JavascriptInterface
		public void click(String latlngStr) {
			if (activity != null) {
				LatLng latLng = parseLatLng(latlngStr);
				if (latLng != null) {
					// must trigger from UI thread
					activity.runOnUiThread(new WebAppCenterRunnable(this,
							latLng));
				}
			}
		}

		@JavascriptInterface
		public void mapsMiddleWayPointsHeight(String latlngStr) {
			if (activity != null) {
				LatLng latLng = parseLatLng(latlngStr);
				if (latLng != null) {
					// must trigger from UI thread
					activity.runOnUiThread(new WebAppGotoHeightRunnable(this,
							latLng));
				}
			}
		}

		@JavascriptInterface
		public void mapsMiddleWayPointsDelete(String latlngStr) {
			if (activity != null) {
				LatLng latLng = parseLatLng(latlngStr);
				if (latLng != null) {
					// must trigger from UI thread
					activity.runOnUiThread(new WebAppGotoDeleteRunnable(this,
							latLng));
				}
			}
		}
	}
