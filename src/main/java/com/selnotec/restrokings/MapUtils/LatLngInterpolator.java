/*
 * Strategies for computing a map coordinate part-way between two others, used to drive marker
 * movement. Each takes a fraction, normally 0 to 1, plus start and end points. Linear and
 * LinearFixed blend latitude and longitude separately, while Spherical follows the great-circle
 * arc. The fraction is not clamped, so values outside 0..1 extrapolate past the endpoints.
 */
package com.selnotec.restrokings.MapUtils;

import com.google.android.gms.maps.model.LatLng;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

public interface LatLngInterpolator {
    LatLng interpolate(float fraction, LatLng a, LatLng b);

    /**
     * Straight blend of raw degrees; from longitude 170 to -170 at fraction 0.5 it returns 0,
     * going the long way round the globe.
     */
    class Linear implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lng = (b.longitude - a.longitude) * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }

    class LinearFixed implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lngDelta = b.longitude - a.longitude;
            // Take the shortest path across the 180th meridian.
            if (Math.abs(lngDelta) > 180) {
                // Example: a=170, b=-170 gives delta -340, which becomes 20, so fraction 0.5
                // yields longitude 180.
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }

    class Spherical implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double fromLat = toRadians(a.latitude);
            double fromLng = toRadians(a.longitude);
            double toLat = toRadians(b.latitude);
            double toLng = toRadians(b.longitude);
            double cosFromLat = cos(fromLat);
            double cosToLat = cos(toLat);
            double angle = computeAngleBetween(fromLat, fromLng, toLat, toLng);
            double sinAngle = sin(angle);
            // For coincident or nearly opposite points the sine is near zero and the weights below
            // would divide by it, so the start point is returned unchanged.
            if (sinAngle < 1E-6) {
                return a;
            }
            // Slerp weights: at fraction 0 they are 1 and 0, at fraction 1 they are 0 and 1, so
            // the ends reproduce a and b.
            double a1 = sin((1 - fraction) * angle) / sinAngle;
            double b1 = sin(fraction * angle) / sinAngle;
            // Blend both points as 3D unit vectors, then convert back to latitude and longitude
            // with atan2.
            double x = a1 * cosFromLat * cos(fromLng) + b1 * cosToLat * cos(toLng);
            double y = a1 * cosFromLat * sin(fromLng) + b1 * cosToLat * sin(toLng);
            double z = a1 * sin(fromLat) + b1 * sin(toLat);
            double lat = atan2(z, sqrt(x * x + y * y));
            double lng = atan2(y, x);
            return new LatLng(toDegrees(lat), toDegrees(lng));
        }

        /**
         * Central angle in radians between two points given in radians: 0 for identical points, up
         * to pi for opposite ones.
         */
        private double computeAngleBetween(double fromLat, double fromLng, double toLat, double toLng) {
            // Haversine's formula
            double dLat = fromLat - toLat;
            double dLng = fromLng - toLng;
            return 2 * asin(sqrt(pow(sin(dLat / 2), 2)
                    + cos(fromLat) * cos(toLat)
                    * pow(sin(dLng / 2), 2)));
        }
    }
}
