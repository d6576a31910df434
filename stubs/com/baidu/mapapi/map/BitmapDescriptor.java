// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor: the image of a marker. No map
// is drawn here, so it only keeps where the image comes from (an asset name or a bitmap).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
	final String assetName;
	final Bitmap bitmap;

	BitmapDescriptor(String assetName, Bitmap bitmap) {
		this.assetName = assetName;
		this.bitmap = bitmap;
	}
}
