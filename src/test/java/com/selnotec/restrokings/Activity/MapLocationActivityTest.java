/*
 * Tests the map screen used to pick a delivery point before DetailActivity, where the confirmed
 * point is written to the latitude and longitude preferences. fromSummary grants fine location,
 * builds the screen with the extras the order summary passes (all empty except the address) and
 * idles the looper. confirm presses the confirm button and checks that DetailActivity comes next.
 * The three cases cover a drag that moves the point, a confirm with no active network, and a start
 * with no stored point.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Screens;
import com.selnotec.restrokings.constants.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MapLocationActivityTest {

    /** The map screen as the order summary opens it, with its cart and address extras. */
    private static MapLocationActivity fromSummary() {
        // Granted before building, because setup() runs the screen's creation and the permission
        // must already hold by then.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = new Intent().putStringArrayListExtra("cartItemArray", new ArrayList<String>())
                .putStringArrayListExtra("itemCodeArray", new ArrayList<String>())
                .putStringArrayListExtra("itemQTYArray", new ArrayList<String>())
                .putStringArrayListExtra("subTotalArray", new ArrayList<String>())
                .putExtra("extra_item_price", "").putExtra("extra_item_name", "")
                .putExtra("address", "Koramangala").putExtra("compAddress", "").putExtra("nearByAddress", "")
                .putParcelableArrayListExtra("cartItemList", new ArrayList<CartItemModelData>());
        MapLocationActivity map = Robolectric.buildActivity(MapLocationActivity.class, intent).setup().get();
        // Idles so work posted during setup has run before the test touches the map.
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    private static Intent confirm(MapLocationActivity map) {
        map.findViewById(R.id.confirmLocationBtn).performClick();
        // Returning the intent lets callers read its extras; getNextStartedActivity also removes
        // it from the queue.
        Intent back = shadowOf(map).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), back.getComponent().getClassName());
        return back;
    }

    @Test
    public void draggingTheMapPicksTheDeliveryPointThatIsStored() {
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "latitude", "12.9352");
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "longitude", "77.6245");
        MapLocationActivity map = fromSummary();
        // The touch sequence goes to the view with id 1.
        View panel = map.findViewById(1);
        long now = SystemClock.uptimeMillis();
        // A 200-pixel vertical drag at x=100, from y=100 to y=300: down, move and up, 20 ms apart,
        // all with the same downTime.
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 300, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 100, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
        confirm(map);

        String latitude = PreferenceConnector.readString(map, "latitude", "");
        // The drag must move latitude only a little: it differs from "12.9352" as a string yet
        // lies within 0.01 of it, while longitude stays exactly "77.6245" because x never changed.
        assertNotEquals("12.9352", latitude);
        assertEquals(12.9352, Double.parseDouble(latitude), 0.01);
        assertEquals("77.6245", PreferenceConnector.readString(map, "longitude", ""));
    }

    @Test
    public void confirmingWithoutANetworkKeepsTheStoredDeliveryPoint() {
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "latitude", "12.9352");
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "longitude", "77.6245");
        // Clearing the active network makes the confirm run offline; the stored point must survive
        // unchanged.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MapLocationActivity map = fromSummary();
        confirm(map);

        assertEquals("12.9352", PreferenceConnector.readString(map, "latitude", ""));
        assertEquals("77.6245", PreferenceConnector.readString(map, "longitude", ""));
    }

    @Test
    public void withNoStoredLocationTheMapStartsAtTheDevice() {
        // With nothing stored under latitude and longitude, the device position set here is what
        // confirm writes back, with the same digits.
        Screens.deviceAt(12.9352, 77.6245);
        MapLocationActivity map = fromSummary();
        confirm(map);

        assertEquals("12.9352", PreferenceConnector.readString(map, "latitude", ""));
        assertEquals("77.6245", PreferenceConnector.readString(map, "longitude", ""));
    }
}
