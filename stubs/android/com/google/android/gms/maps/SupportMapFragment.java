package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Stand-in for Google Maps' SupportMapFragment (on the support library's Fragment): no map is
 * drawn. Its view is a grey panel (id 1) that a one-finger drag pans, moving the camera of the
 * GoogleMap it hands out; beside it, in the same RelativeLayout, sits the my-location button
 * (id 2), where the real map view has them.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final float density = getResources().getDisplayMetrics().density;
        RelativeLayout root = new RelativeLayout(inflater.getContext());
        View surface = new View(inflater.getContext());
        surface.setId(1);
        surface.setBackgroundColor(Color.LTGRAY);
        surface.setOnTouchListener(new View.OnTouchListener() {
            private float lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    map.panBy(event.getX() - lastX, event.getY() - lastY, density);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    map.cameraMoved();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            }
        });
        root.addView(surface, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        ImageView myLocationButton = new ImageView(inflater.getContext());
        myLocationButton.setId(2);
        myLocationButton.setImageResource(android.R.drawable.ic_menu_mylocation);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        root.addView(myLocationButton, params);
        return root;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
