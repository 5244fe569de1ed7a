/*
 * Checks the order-tracking screen against seeded server data. After sign-in, with the order
 * number stored in preferences, it waits for the status text and the delivery marker, then follows
 * the marker across one poll and opens the order's item view. The marker is read from the screen's
 * private field by reflection, and time is moved by advancing the main looper.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.TestApp;
import com.selnotec.restrokings.constants.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    /** The delivery boy's marker that the screen keeps (the Maps stand-in draws nothing). */
    private static Marker deliveryBoy(Tracking tracking) {
        try {
            Field field = Tracking.class.getDeclaredField("deliveryBoyMarker");
            field.setAccessible(true);
            return (Marker) field.get(tracking);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked so the helper needs no throws clause and
            // can run inside the idleUntil condition.
            throw new IllegalStateException(e);
        }
    }

    private static void assertAt(double lat, double lng, LatLng position) {
        // Coordinates must match within 1e-6 degrees, which allows for floating-point rounding of
        // a computed position.
        assertEquals(lat, position.latitude, 1e-6);
        assertEquals(lng, position.longitude, 1e-6);
    }

    @Test
    public void theOrdersStatusAndTheMovingDeliveryBoyShowAndItsItemsCanBeViewed() {
        // an order on its way (seeded), as the payment screen leaves it for tracking
        TestApp.signIn("9830081081", "kunal123");
        // The screen takes its order from the Order_number preference rather than from an intent,
        // so the preference is written before the activity is built.
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "Order_number", "RKO10003");
        ActivityController<Tracking> controller = Robolectric.buildActivity(Tracking.class).setup();
        Tracking tracking = controller.get();
        TextView status = tracking.findViewById(R.id.statusTv);
        // Both the status text and the marker come from the server, so the wait covers both before
        // anything is read.
        TestApp.idleUntil(() -> status.length() > 0 && deliveryBoy(tracking) != null);
        assertEquals("Order No : RKO10003", ((TextView) tracking.findViewById(R.id.orderNoTv)).getText().toString());
        assertEquals("out_for_delivery", status.getText().toString());
        Marker marker = deliveryBoy(tracking);
        // a fifth of the way from Park Street Grill to the delivery point
        assertAt(22.5566, 88.35478, marker.getPosition());

        // the next poll, 10 s later, slides the marker on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Waits until the latitude leaves its first value, that is, until the marker has begun to
        // move.
        TestApp.idleUntil(() -> Math.abs(marker.getPosition().latitude - 22.5566) > 1e-6);
        // With the controller paused, 5 more seconds of looper time run, and the marker must then
        // rest at its next point: 0.004 further in latitude and 0.00228 further in longitude than
        // the first.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertAt(22.5606, 88.35706, marker.getPosition());

        tracking.findViewById(R.id.viewOrderTv).performClick();
        // The view-order tap must start Submenuactivity, and its intent is reused to build that
        // screen.
        Intent view = shadowOf(tracking).getNextStartedActivity();
        assertEquals(Submenuactivity.class.getName(), view.getComponent().getClassName());
        Submenuactivity order = Robolectric.buildActivity(Submenuactivity.class, view).setup().get();
        TextView orderNo = order.findViewById(R.id.order_no_costumerTv);
        TestApp.idleUntil(() -> orderNo.length() > 0);
        assertEquals("RKO10003", orderNo.getText().toString());
        assertEquals("Park Street Grill", ((TextView) order.findViewById(R.id.rest_nameTv)).getText().toString());
        assertEquals("297", ((TextView) order.findViewById(R.id.grant_totalTvCart)).getText().toString());
        RecyclerView items = order.findViewById(R.id.recyclerview_item_select);
        // An idle first lets pending layout run before the adapter count and the first child are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, items.getAdapter().getItemCount());
        assertEquals("Paneer Tikka(Full)", ((TextView) items.getChildAt(0).findViewById(R.id.selct_itemTv)).getText().toString());
    }
}
