// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.geocode.GeoCoder. Baidu's service knows
// addresses in China only and answers an empty address elsewhere. With no service to ask here, the
// stand-in keeps that rule with a coarse outline of China (mainland, Hainan, Taiwan; about 50 km
// accurate): a point inside gets the address "中国", a point outside an empty one. Like the SDK, the
// answer comes to the listener afterwards on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class GeoCoder {
	/** Longitude, latitude pairs around the mainland, Hainan and Taiwan. */
	private static final double[][] CHINA = {
			{ 135.1, 48.4, 133.1, 45.1, 131.9, 45.3, 130.6, 42.4, 129.0, 42.2, 126.5, 41.6, 124.4, 40.0, 121.2, 38.7,
					122.7, 37.4, 120.4, 35.9, 121.9, 31.7, 122.0, 30.8, 122.3, 29.9, 121.2, 28.0, 119.8, 25.5, 118.2, 24.4,
					116.7, 23.2, 114.3, 22.2, 113.5, 22.1, 110.2, 20.2, 109.1, 21.4, 108.0, 21.5, 106.7, 22.1, 106.7, 22.8,
					105.8, 23.1, 104.0, 22.5, 102.1, 22.4, 101.1, 21.1, 100.1, 21.5, 99.2, 22.1, 99.5, 23.0, 98.9, 24.1,
					97.6, 23.9, 97.6, 25.5, 98.7, 27.5, 97.3, 28.2, 96.0, 27.3, 93.8, 26.9, 92.0, 27.0, 91.6, 27.8,
					90.0, 28.3, 88.8, 27.9, 86.9, 28.0, 84.0, 29.0, 81.0, 30.2, 79.5, 30.9, 78.4, 32.6, 77.8, 35.5,
					75.4, 36.9, 74.6, 37.1, 73.6, 39.4, 75.6, 40.6, 77.0, 41.0, 80.2, 42.1, 80.7, 45.0, 82.6, 45.2,
					83.0, 47.2, 85.6, 47.1, 87.3, 49.1, 90.3, 47.0, 91.0, 45.5, 93.5, 44.9, 95.4, 44.2, 96.4, 42.7,
					100.0, 42.6, 105.0, 41.6, 107.0, 42.2, 109.0, 42.5, 111.9, 43.6, 113.5, 44.5, 116.5, 46.3, 119.9, 46.6,
					117.8, 47.8, 116.7, 49.8, 119.2, 50.3, 120.0, 51.8, 121.5, 53.3, 123.5, 53.55, 125.5, 53.0, 126.6, 51.9,
					127.5, 49.8, 130.8, 48.8, 132.5, 47.7, 134.2, 48.3 },
			{ 108.6, 19.2, 109.6, 20.2, 110.6, 20.2, 111.1, 19.7, 110.1, 18.1, 108.9, 18.3 },
			{ 121.0, 25.4, 122.1, 25.1, 120.9, 21.8, 120.0, 22.4, 120.0, 23.5 } };

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;
	private boolean destroyed;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** False when there is nothing to look up or the coder is destroyed, as the real SDK. */
	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (destroyed || option == null || option.location == null) return false;
		final LatLng p = option.location;
		boolean inChina = false;
		for (double[] outline : CHINA) inChina |= inside(outline, p.longitude, p.latitude);
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(inChina ? "中国" : "");
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) listener.onGetReverseGeoCodeResult(result);
			}
		});
		return true;
	}

	/** Even-odd rule: a ray from the point crosses the outline an odd number of times. */
	private static boolean inside(double[] outline, double x, double y) {
		boolean in = false;
		for (int i = 0, j = outline.length - 2; i < outline.length; j = i, i += 2) {
			double xi = outline[i], yi = outline[i + 1], xj = outline[j], yj = outline[j + 1];
			if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) in = !in;
		}
		return in;
	}

	public void destroy() {
		destroyed = true;
		listener = null;
	}
}
