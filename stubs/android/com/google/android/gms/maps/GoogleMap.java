package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' GoogleMap: nothing is drawn. It keeps the camera position that
 * moveCamera or a drag on the stand-in SupportMapFragment's view sets, and tells the camera change
 * listener of each move on the main looper, as the real map does after its next frame.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);
    private OnCameraChangeListener onCameraChangeListener;
    final List<Marker> markers = new ArrayList<>();

    GoogleMap() {
    }

    /** No location layer is drawn. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Every map type looks the same when nothing is drawn. */
    public void setMapType(int type) {
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target, update.zoom);
        cameraMoved();
    }

    /** Moves at once: there is no animation to see. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = options.toMarker();
        markers.add(marker);
        return marker;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    /** Shifts the centre by a drag of dx, dy pixels, at 256 * 2^zoom density-pixels per 360 degrees. */
    void panBy(float dx, float dy, float density) {
        double degreesPerPixel = 360 / (256 * Math.pow(2, cameraPosition.zoom) * density);
        LatLng target = cameraPosition.target;
        cameraPosition = new CameraPosition(new LatLng(target.latitude + dy * degreesPerPixel,
                target.longitude - dx * degreesPerPixel), cameraPosition.zoom);
    }

    void cameraMoved() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(cameraPosition);
                }
            }
        });
    }
}
