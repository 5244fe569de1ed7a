/*
 * Walks from the drawer's history item into OrderHistry and checks the signed-in user's two orders
 * as list cards. It then pays the unpaid one: its pay button opens PayNowActivity with the order
 * id, the checkout refuses to open, and a success callback invoked by hand records the Razorpay
 * payment on the server order. The SweetAlert helpers are borrowed from PaymentActivityTest.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderHistryTest {

    /**
     * Reads the text of the TextView with the given id anywhere under the given view.
     */
    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void theDrawersHistoryListsPastOrdersAndPaysAnUnpaidOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestApp.signIn("9830083083", "arjun123")).setup().get();
        NavigationView drawer = main.findViewById(R.id.nav_view1);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.histry));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderHistry.class.getName(), next.getComponent().getClassName());

        OrderHistry history = Robolectric.buildActivity(OrderHistry.class, next).setup().get();
        RecyclerView list = history.findViewById(R.id.recycleview);
        // The list fills from a server answer, so the looper runs until at least one card is laid
        // out before counting.
        TestApp.idleUntil(() -> list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 0 holds RKO10002, still unpaid: it shows no tracking line, and its first item
        // name is the first child added to itemNameLayout.
        View card = list.getChildAt(0);
        assertEquals("RKO10002 (Order Delivery)", text(card, R.id.orderedId));
        assertEquals("Salt Lake Dragon", text(card, R.id.restName));
        assertEquals("Veg Fried Rice(Full)", ((TextView) ((ViewGroup) card.findViewById(R.id.itemNameLayout)).getChildAt(0)).getText().toString());
        assertEquals("237", text(card, R.id.totalAmountTV));
        assertEquals(View.GONE, card.findViewById(R.id.trackingTvv).getVisibility());

        // Only laid-out positions have views, so scrolling to 1 and idling is needed before
        // findViewByPosition(1) returns the second card.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View delivered = list.getLayoutManager().findViewByPosition(1);
        assertEquals("RKO10001 (Order Delivery)", text(delivered, R.id.orderedId));
        assertEquals("delivered", text(delivered, R.id.status));
        // The delivered order RKO10001 offers no pay button.
        assertEquals(View.GONE, delivered.findViewById(R.id.payNowTv).getVisibility());

        card.findViewById(R.id.payNowTv).performClick();
        // The unpaid card's pay button starts PayNowActivity with that order's id as order_id.
        Intent pay = shadowOf(history).getNextStartedActivity();
        assertEquals("RKO10002", pay.getStringExtra("order_id"));
        PayNowActivity payNow = Robolectric.buildActivity(PayNowActivity.class, pay).setup().get();
        // The order total 237 is shown as "Rs.237"; the lookup goes through the decor view.
        assertEquals("Rs.237", text(payNow.getWindow().getDecorView(), R.id.amountTv));
        payNow.findViewById(R.id.payNowBtn).performClick();
        // without a merchant key in the manifest, the served checkout refuses to open
        assertEquals("Error in payment: Please set your Razorpay API key in AndroidManifest.xml", ShadowToast.getTextOfLatestToast());

        // Since the checkout never opened, the success callback is invoked directly with a payment
        // id, which then appears on the server order.
        payNow.onPaymentSuccess("pay_TEST0002");
        SweetAlertDialog done = PaymentActivityTest.sweetAlert();
        assertEquals("Transaction Done!", done.getTitleText());
        PaymentActivityTest.confirm(done);
        assertTrue(payNow.isFinishing());
        JsonObject order = TestApp.SERVER.store().find("orders", "order_id", "RKO10002");
        assertEquals("Razorpay", order.get("payment_mode").getAsString());
        assertEquals("pay_TEST0002", order.get("payment_id").getAsString());
    }
}
