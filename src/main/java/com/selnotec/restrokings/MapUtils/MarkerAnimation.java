/*
 * Moves a Google Maps marker from its current position to a target over time, using a
 * LatLngInterpolator for the path. One variant reposts a Runnable on a Handler, one drives a
 * ValueAnimator's fraction, and one lets an ObjectAnimator set the marker's position property
 * directly. Each variant captures or reads the start position from the marker itself. Each must be
 * called on a thread with a Looper, because the Handler and the animators attach to it.
 */
package com.selnotec.restrokings.MapUtils;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MarkerAnimation {
    /**
     * Handler variant: each tick recomputes progress from the uptime clock, so a late tick jumps
     * ahead rather than stretching the animation.
     */
    public static void animateMarkerToGB(final Marker marker, final LatLng finalPosition, final LatLngInterpolator latLngInterpolator, final float bearing) {
        final LatLng startPosition = marker.getPosition();
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        final float durationInMs = 5000;
        handler.post(new Runnable() {
            long elapsed;
            float t;
            float v;
            @Override
            public void run() {
                // Calculate progress using interpolator
                elapsed = SystemClock.uptimeMillis() - start;
                // Progress over 5000 ms: 2500 ms elapsed gives t = 0.5, which the
                // accelerate-decelerate curve maps to v = 0.5.
                t = elapsed / durationInMs;
                v = interpolator.getInterpolation(t);
                marker.setRotation(bearing);
                // The position uses the eased fraction v rather than raw t, and the bearing is
                // reapplied on every tick. With ticks about a second apart the marker moves in
                // roughly five steps, the last at the first tick at or after 5000 ms.
                marker.setPosition(latLngInterpolator.interpolate(v, startPosition, finalPosition));
                // Repeat till progress is complete.
                if (t < 1) {
                    // Post again 1s later.
                    handler.postDelayed(this,1000);
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void animateMarkerToHC(final Marker marker, final LatLng finalPosition, final LatLngInterpolator latLngInterpolator) {
        final LatLng startPosition = marker.getPosition();
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedFraction runs from 0 to 1 with the animator's easing already applied,
                // so it can be passed straight to the interpolator.
                float v = animation.getAnimatedFraction();
                LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, finalPosition);
                marker.setRotation(v);
                marker.setPosition(newPosition);
            }
        });
        valueAnimator.setFloatValues(0, 1); // Ignored.
        valueAnimator.setDuration(5000);
        valueAnimator.start();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void animateMarkerToICS(Marker marker, LatLng finalPosition, final LatLngInterpolator latLngInterpolator, float bearing) {
        TypeEvaluator<LatLng> typeEvaluator = new TypeEvaluator<LatLng>() {
            @Override
            public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
                return latLngInterpolator.interpolate(fraction, startValue, endValue);
            }
        };
        // Property.of finds the marker's getPosition and setPosition by the name position, so each
        // evaluated LatLng is written straight to the marker.
        Property<Marker, LatLng> property = Property.of(Marker.class, LatLng.class, "position");
        marker.setRotation(bearing);
        // Only an end value is given, so ObjectAnimator reads the start from the marker's position
        // when the animation begins. The evaluator then hands each fraction to the chosen
        // interpolator.
        ObjectAnimator animator = ObjectAnimator.ofObject(marker, property, typeEvaluator, finalPosition);
        animator.setDuration(10000);
        animator.start();
    }
}
