/*
 * Computes points and bearings along great circles from latitude and longitude in degrees. Each
 * method converts to radians, works either on unit vectors or with spherical trigonometry, and
 * converts the result back to degrees.
 */
package br.com.jalrerix.lix.util;

import com.google.android.gms.maps.model.LatLng;

/**
 * Great-circle helpers on a sphere.
 */
public class SphericalUtil {

    /** Point at the given fraction of the great-circle path from one point to another. */
    public static LatLng interpolate(LatLng from, LatLng to, double fraction) {
        double lat1 = Math.toRadians(from.latitude);
        double lng1 = Math.toRadians(from.longitude);
        double lat2 = Math.toRadians(to.latitude);
        double lng2 = Math.toRadians(to.longitude);
        // central angle (haversine)
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
        // Capping at 1 keeps asin in its domain when rounding pushes sqrt(h) slightly above 1.
        double angulo = 2 * Math.asin(Math.min(1, Math.sqrt(h)));
        double seno = Math.sin(angulo);
        if (seno < 1e-12) {
            // same (or antipodal) points: no single path
            return from;
        }
        // These are the slerp weights. Fraction 0 gives a=1, b=0 and returns the start; 1 returns
        // the end; 0.5 returns the midpoint. Fractions outside 0..1 extend the point along the
        // same circle.
        double a = Math.sin((1 - fraction) * angulo) / seno;
        double b = Math.sin(fraction * angulo) / seno;
        double x = a * Math.cos(lat1) * Math.cos(lng1) + b * Math.cos(lat2) * Math.cos(lng2);
        double y = a * Math.cos(lat1) * Math.sin(lng1) + b * Math.cos(lat2) * Math.sin(lng2);
        double z = a * Math.sin(lat1) + b * Math.sin(lat2);
        return new LatLng(Math.toDegrees(Math.atan2(z, Math.sqrt(x * x + y * y))),
                Math.toDegrees(Math.atan2(y, x)));
    }

    /** Heading in degrees clockwise from north, in [-180, 180). */
    public static double computeHeading(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double graus = Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)));
        // Java's % keeps the sign of the dividend, hence the +360 and the second %. A raw 180
        // gives (360%360+360)%360-180 = -180, and -90 stays -90.
        return ((graus + 180) % 360 + 360) % 360 - 180;
    }
}
