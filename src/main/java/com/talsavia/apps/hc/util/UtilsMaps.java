/*
 * Converts points between the three coordinate systems and measures distances. transformWGS2GCJ
 * adds latitude and longitude offsets, computed by transformLat and transformLng from the point's
 * position relative to longitude 105 and latitude 35, then scaled into degrees at that latitude.
 * transformGCJ2WGSExact inverts this by repeated forward calls, and transfromGcj2Bd and
 * transfromBd2Gcj move to and from BD-09. Transform keeps no instance state, so one instance can
 * be shared.
 */
package com.talsavia.apps.hc.util;

/**
 * Map coordinate helpers. WGS-84 is what GPS gives, GCJ-02 is the offset grid that maps of China
 * use, BD-09 is Baidu's further offset of GCJ-02.
 */
public class UtilsMaps {

    /**
     * Mutable holder in degrees; toString joins the two values with a comma using Java's default
     * double text, for example 39.9,116.4.
     */
    public static class PointLatLng {
        public double lat;
        public double lng;

        public PointLatLng(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        @Override
        public String toString() {
            return lat + "," + lng;
        }
    }

    /**
     * The commonly published GCJ-02 offset formulas (Krasovsky ellipsoid) and the BD-09 shift.
     * Points outside China's bounding box are not offset.
     */
    public static class Transform {
        /**
         * A is the Krasovsky semi-major axis in metres and EE is that ellipsoid's eccentricity
         * squared. X_PI, equal to π·3000/180, is the frequency of the BD-09 sine and cosine terms.
         */
        private static final double A = 6378245.0;
        private static final double EE = 0.00669342162296594323;
        private static final double X_PI = Math.PI * 3000.0 / 180.0;
        /**
         * The WGS-84 equatorial radius, used only by getDistance.
         */
        private static final double EARTH_RADIUS = 6378137.0;

        /**
         * The comparisons are strict, so a point exactly on an edge of the rectangle counts as
         * inside and is offset.
         */
        public static boolean outOfChina(double lat, double lng) {
            return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
        }

        /**
         * x is the longitude minus 105 and y the latitude minus 35. The result is a raw offset
         * that transformWGS2GCJ converts into degrees of latitude.
         */
        private static double transformLat(double x, double y) {
            double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
            ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
            ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
            ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
            return ret;
        }

        /**
         * Same shape as transformLat with its own coefficients; its result becomes the longitude
         * offset.
         */
        private static double transformLng(double x, double y) {
            double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
            ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
            ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
            ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
            return ret;
        }

        public PointLatLng transformWGS2GCJ(double wgLat, double wgLng) {
            if (outOfChina(wgLat, wgLng)) {
                return new PointLatLng(wgLat, wgLng);
            }
            // Both helpers take (lng - 105, lat - 35); a point at latitude 35, longitude 105
            // passes x = 0 and y = 0.
            double dLat = transformLat(wgLng - 105.0, wgLat - 35.0);
            double dLng = transformLng(wgLng - 105.0, wgLat - 35.0);
            double radLat = wgLat / 180.0 * Math.PI;
            double magic = Math.sin(radLat);
            // magic is 1 - e²·sin²(lat). The divisors below are the meridian radius of curvature
            // and the parallel's radius, each times π/180, so each raw offset becomes degrees.
            magic = 1 - EE * magic * magic;
            double sqrtMagic = Math.sqrt(magic);
            dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
            dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
            return new PointLatLng(wgLat + dLat, wgLng + dLng);
        }

        /**
         * Inverts transformWGS2GCJ by iteration, to well under a millimetre.
         */
        public PointLatLng transformGCJ2WGSExact(double gcjLat, double gcjLng) {
            // Starts from the GCJ point itself and moves the guess by the remaining difference
            // each round. For a point outside the rectangle, the forward call returns it
            // unchanged, so the first round ends the loop.
            double lat = gcjLat;
            double lng = gcjLng;
            // Stops after 30 rounds even without convergence. 1e-10 degrees of latitude is about
            // 0.011 mm (1e-10 × 111 km).
            for (int i = 0; i < 30; i++) {
                PointLatLng p = transformWGS2GCJ(lat, lng);
                double dLat = gcjLat - p.lat;
                double dLng = gcjLng - p.lng;
                lat += dLat;
                lng += dLng;
                if (Math.abs(dLat) < 1e-10 && Math.abs(dLng) < 1e-10) {
                    break;
                }
            }
            return new PointLatLng(lat, lng);
        }

        /**
         * A null point throws NullPointerException when its fields are read.
         */
        public PointLatLng transformGCJ2WGSExact(PointLatLng gcj) {
            return transformGCJ2WGSExact(gcj.lat, gcj.lng);
        }

        /**
         * Treats (lng, lat) as a plane vector, nudges its length and angle slightly, then shifts
         * the result by 0.006 in latitude and 0.0065 in longitude.
         */
        public PointLatLng transfromGcj2Bd(double gcjLat, double gcjLng) {
            double x = gcjLng;
            double y = gcjLat;
            double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
            double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
            return new PointLatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
        }

        public PointLatLng transfromGcj2Bd(PointLatLng gcj) {
            return transfromGcj2Bd(gcj.lat, gcj.lng);
        }

        /**
         * Reverses the steps of transfromGcj2Bd: the shift is removed first, then the
         * perturbation, which is computed from the shifted point, so this is an approximate
         * inverse.
         */
        public PointLatLng transfromBd2Gcj(double bdLat, double bdLng) {
            double x = bdLng - 0.0065;
            double y = bdLat - 0.006;
            double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
            double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
            return new PointLatLng(z * Math.sin(theta), z * Math.cos(theta));
        }

        /**
         * Great-circle (haversine) distance in metres.
         */
        public double getDistance(double lat1, double lng1, double lat2, double lng2) {
            // Haversine: h is sin² of half the latitude difference plus cos·cos·sin² of half the
            // longitude difference.
            double radLat1 = Math.toRadians(lat1);
            double radLat2 = Math.toRadians(lat2);
            double sinDLat = Math.sin((radLat2 - radLat1) / 2);
            double sinDLng = Math.sin(Math.toRadians(lng2 - lng1) / 2);
            double h = sinDLat * sinDLat + Math.cos(radLat1) * Math.cos(radLat2) * sinDLng * sinDLng;
            // min(1, …) keeps asin defined when rounding pushes sqrt(h) just above 1 for
            // near-antipodal points. Example: two points one degree of latitude apart give
            // 6378137·π/180, about 111 319 m.
            return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
        }
    }
}
