package com.talsavia.apps.pno.ui;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.pno.controller.UavManager$FlyCommandUpRequest$FlyWayPointUp;

import java.util.ArrayList;

/**
 * A waypoint holds both Google and Baidu coordinates, so matching checks either one.
 */
public final class MapsFragment$WayPoint extends UavManager$FlyCommandUpRequest$FlyWayPointUp {

		public MapsFragment$WayPoint(Context context) {
			super(context);
		}

		public static void add(ArrayList<MapsFragment$WayPoint> wayPoints,
				LatLng latLng,
				com.baidu.mapapi.model.LatLng latlngAmap, Context context) {
			MapsFragment$WayPoint wayPoint = new MapsFragment$WayPoint(context);
			wayPoint.latLng = latLng;
			wayPoint.latLngAmap = latlngAmap;
			wayPoints.add(wayPoint);
		}

		/**
		 * Compares Google coordinates exactly; the Baidu pair is checked only when no Google match
		 * is found.
		 */
		public static boolean contains(ArrayList<MapsFragment$WayPoint> wayPoints,
				LatLng latLng,
				com.baidu.mapapi.model.LatLng latlngAmap) {
			boolean exist = false;
			if (latLng != null) {
				for (MapsFragment$WayPoint p : wayPoints) {
					if (latLng.equals(p.latLng)) {
						exist = true;
						break;
					}
				}
			}

			if (!exist && latlngAmap != null) {
				for (MapsFragment$WayPoint p : wayPoints) {
					if (baiduLatLngEquals(latlngAmap, p.latLngAmap)) {
						exist = true;
						break;
					}
				}
			}

			return exist;

		}

		/**
		 * Removes every match in both passes, so one point matching both ways is counted once, as
		 * it is removed in the first pass. The i-- stops the index from skipping the element after
		 * a removal.
		 */
		public static int remove(ArrayList<MapsFragment$WayPoint> wayPoints,
				LatLng latLng,
				com.baidu.mapapi.model.LatLng latlngAmap) {
			int removed = 0;
			if (latLng != null) {
				for (int i = 0; i < wayPoints.size(); i++) {
					if (latLng.equals(wayPoints.get(i).latLng)) {
						wayPoints.remove(i);
						i--;
						removed++;
					}
				}
			}

			if (latlngAmap != null) {
				for (int i = 0; i < wayPoints.size(); i++) {
					MapsFragment$WayPoint p = wayPoints.get(i);
					if (baiduLatLngEquals(latlngAmap, p.latLngAmap)) {
						wayPoints.remove(i);
						i--;
						removed++;
					}
				}
			}

			return removed;
		}

		/**
		 * Compares by string form ignoring case, and returns false when either side is null.
		 */
		public static boolean baiduLatLngEquals(
				com.baidu.mapapi.model.LatLng lhs,
				com.baidu.mapapi.model.LatLng rhs) {
			boolean ret = false;
			if (lhs != null && rhs != null) {
				ret = lhs.toString().equalsIgnoreCase(rhs.toString());
			}

			return ret;
		}
	}
