package com.talsavia.apps.hc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsavia.apps.hc.util.UtilsMaps;
import com.talsavia.apps.hc.util.UtilsMaps.PointLatLng;

import org.junit.Test;

/**
 * GPS (WGS-84) positions shown on Chinese maps need the GCJ-02 offset, Baidu maps a further
 * BD-09 shift; waypoints picked on those maps are turned back into GPS positions for the drone.
 */
public class MapTransformTest {
	private final UtilsMaps.Transform t = new UtilsMaps.Transform();

	@Test
	public void gcjOffsetInBeijingIsAboutHalfAKilometreNorthEast() {
		// This point is in central Beijing, inside the area that gets the offset.
		PointLatLng gcj = t.transformWGS2GCJ(39.9087, 116.3975);

		assertEquals(0.0014, gcj.lat - 39.9087, 0.0003);
		assertEquals(0.0062, gcj.lng - 116.3975, 0.0003);
		double metres = t.getDistance(39.9087, 116.3975, gcj.lat, gcj.lng);
		// 0.0014° of latitude is about 155 m, and 0.0062° of longitude is about 530 m at 40°N.
		// Together they make roughly 550 m.
		assertTrue(metres > 450 && metres < 650);
		// no offset outside China
		PointLatLng paris = t.transformWGS2GCJ(48.8584, 2.2945);
		// A delta of 0 means the point must come back unchanged, not just nearly so.
		assertEquals(48.8584, paris.lat, 0);
		assertEquals(2.2945, paris.lng, 0);
	}

	@Test
	public void wgsToBaiduAndBackLandsOnTheSamePoint() {
		PointLatLng bd = t.transfromGcj2Bd(t.transformWGS2GCJ(31.2304, 121.4737));
		// The round trip through Baidu coordinates and back must land within a metre of the GPS
		// start.
		PointLatLng wgs = t.transformGCJ2WGSExact(t.transfromBd2Gcj(bd.lat, bd.lng));

		assertTrue(t.getDistance(31.2304, 121.4737, wgs.lat, wgs.lng) < 1.0);
	}
}
