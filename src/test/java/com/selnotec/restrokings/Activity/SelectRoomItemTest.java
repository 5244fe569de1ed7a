/*
 * Tests the cloud-kitchen room flow. SelectRoomItem lists an order's dishes with their remaining
 * quantities and takes a quantity, a tick and a room number for each delivery. FoodDistribution
 * then lists the rooms served and lets one be marked delivered. The select helper signs in, opens
 * the screen for a seeded order and waits until its dishes are bound. One test changes a dish name
 * in the server store and restores it in finally.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectRoomItemTest {

    @Test
    public void distributesAnOrdersFoodToARoomThatIsThenMarkedDelivered() {
        SelectRoomItem select = select();
        RecyclerView items = select.findViewById(R.id.my_recycler_view);
        assertEquals("Rajma Chawal", text(items.getChildAt(0), R.id.tvName));
        // The first dish starts with 3 left to distribute.
        assertEquals("Remaining Quantity: 3", text(items.getChildAt(0), R.id.tvEmailId));

        EditText qty = items.getChildAt(0).findViewById(R.id.tvQty);
        // A quantity above the 3 remaining is rejected as soon as it is typed: a toast appears and
        // the field is emptied.
        qty.setText("4");
        assertEquals("Plz Enter Valid Quantity", ShadowToast.getTextOfLatestToast());
        assertEquals("", qty.getText().toString());
        qty.setText("2");
        items.getChildAt(0).findViewById(R.id.chkSelected).performClick();

        select.findViewById(R.id.btnShow).performClick();
        // Submitting without a room number shows an alert instead of sending.
        assertEquals("Please Enter Room Number!", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        ((EditText) select.findViewById(R.id.roomEt)).setText("204");
        select.findViewById(R.id.btnShow).performClick();
        // After the room is submitted the list reloads: 3 - 2 leaves 1 of the first dish, and the
        // second dish, not ticked, keeps 2.
        TestApp.idleUntil(() -> items.getChildCount() == 2
                && "Remaining Quantity: 1".equals(text(items.getChildAt(0), R.id.tvEmailId)));
        assertEquals("Remaining Quantity: 2", text(items.getChildAt(1), R.id.tvEmailId));

        // from the cloud-kitchen drawer, which passes no extras
        FoodDistribution distribution = Robolectric.buildActivity(FoodDistribution.class).setup().get();
        RecyclerView rooms = distribution.findViewById(R.id.recycleview);
        TestApp.idleUntil(() -> rooms.getChildCount() == 1);
        View room = rooms.getChildAt(0);
        assertEquals("Room No 204", text(room, R.id.restName));
        assertEquals("CK109001", text(room, R.id.orderedId));
        assertEquals("300.0", text(room, R.id.amountTotal));
        assertEquals("pending", text(room, R.id.status));
        room.findViewById(R.id.trackingTvv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idleUntil(() -> rooms.getChildCount() == 1 && "delivered".equals(text(rooms.getChildAt(0), R.id.status)));
        // Once delivered, the room's tracking control is hidden.
        assertEquals(View.GONE, rooms.getChildAt(0).findViewById(R.id.trackingTvv).getVisibility());
    }

    @Test
    public void aQuantityTypedAndClearedAgainLeavesNothingToTick() {
        RecyclerView items = select().findViewById(R.id.my_recycler_view);

        EditText qty = items.getChildAt(0).findViewById(R.id.tvQty);
        qty.setText("2");
        // Clearing the field after a valid quantity must leave nothing recorded, so the tick is
        // refused with the empty-quantity toast and stays unchecked.
        qty.setText("");
        CheckBox tick = items.getChildAt(0).findViewById(R.id.chkSelected);
        tick.performClick();
        assertEquals("Plz Enter Quantity", ShadowToast.getTextOfLatestToast());
        assertFalse(tick.isChecked());
    }

    @Test
    public void theRoomListShowsADishWhoseNameHoldsAComma() {
        TestApp.signIn("9831054321", "rohit123");
        // Edits the first dish of a seeded order in the shared server store; finally puts the
        // original name back so later tests see the seed.
        JsonObject dish = TestApp.SERVER.store().find("orders", "order_id", "CK109101").getAsJsonArray("items").get(0).getAsJsonObject();
        dish.addProperty("item_name", "Rajma Chawal, Raita");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectRoomItem.class).putExtra("order_id", "CK109101");
            SelectRoomItem select = Robolectric.buildActivity(SelectRoomItem.class, intent).setup().get();
            RecyclerView items = select.findViewById(R.id.my_recycler_view);
            TestApp.idleUntil(() -> items.getChildCount() == 1);
            ((EditText) items.getChildAt(0).findViewById(R.id.tvQty)).setText("2");
            items.getChildAt(0).findViewById(R.id.chkSelected).performClick();
            ((EditText) select.findViewById(R.id.roomEt)).setText("105");
            select.findViewById(R.id.btnShow).performClick();
            // Waits until the server store holds a distribution for this order before the room
            // list is opened.
            TestApp.idleUntil(() -> TestApp.SERVER.store().find("food_distributions", "order_id", "CK109101") != null);

            FoodDistribution distribution = Robolectric.buildActivity(FoodDistribution.class).setup().get();
            RecyclerView rooms = distribution.findViewById(R.id.recycleview);
            TestApp.idleUntil(() -> rooms.getChildCount() == 1);
            assertEquals("Room No 105", text(rooms.getChildAt(0), R.id.restName));
            ViewGroup qtys = rooms.getChildAt(0).findViewById(R.id.qtyLayout);
            // The comma inside the name must not split the dish into extra entries; the first
            // quantity shown for the room is still 2.
            assertEquals("2", ((TextView) qtys.getChildAt(0)).getText().toString());
        } finally {
            dish.addProperty("item_name", "Rajma Chawal");
        }
    }

    /** Signs in and opens the screen as CloudKitchenOrderHistryAdapter starts it for seed order CK109001, once its two dishes show. */
    private static SelectRoomItem select() {
        TestApp.signIn("9836098360", "priya123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectRoomItem.class).putExtra("order_id", "CK109001");
        SelectRoomItem select = Robolectric.buildActivity(SelectRoomItem.class, intent).setup().get();
        RecyclerView items = select.findViewById(R.id.my_recycler_view);
        // The dishes are fetched asynchronously, so the helper waits until both seed dishes are
        // bound as rows.
        TestApp.idleUntil(() -> items.getChildCount() == 2);
        return select;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
