// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptorFactory.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
	private BitmapDescriptorFactory() {
	}

	/**
	 * Keeps only the name; the SDK reads the asset's image.
	 */
	public static BitmapDescriptor fromAsset(String assetName) {
		return new BitmapDescriptor(assetName, null);
	}

	public static BitmapDescriptor fromBitmap(Bitmap image) {
		return new BitmapDescriptor(null, image);
	}
}
