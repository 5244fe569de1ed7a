package com.selnotec.restrokings;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selnotec.restrokings.Activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the cloud-kitchen tests share: a signed-in "Cloud Kitchen" customer's home, row taps. */
public final class CloudKitchenApp {

    private CloudKitchenApp() {
    }

    /** The device's last known position is Lake Road, Kolkata, beside the seeded cloud kitchen 1. */
    public static void locateAtLakeRoad() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(22.5150);
        location.setLongitude(88.3545);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Signs in and follows MainActivity's relaunch to the screen it shows this customer type. */
    public static MainActivity signInToHome(String mobile, String password) {
        locateAtLakeRoad();
        MainActivity first = Robolectric.buildActivity(MainActivity.class, TestApp.signIn(mobile, password)).setup().get();
        Intent relaunch = shadowOf(first).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
    }

    /** The first view with the id that is shown (lists keep hidden rows, pages keep hidden bars). */
    public static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row at the adapter position, as RecyclerViewOnClickListener sees a tap. */
    public static void tapRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + 1;
        float y = row.getTop() + 1;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
