/*
 * Tests the cloud kitchen payment flow under Robolectric against the in-process test server
 * TestApp.SERVER, whose store tables are read to check the orders and wallet balances the app
 * produced. Each test starts from CloudKitchenApp.checkout, which returns the checkout screen. The
 * pay helper then places the order and builds the payment activity from the intent that screen
 * started. The tests cover cash on delivery to a changed address through tracking and summary,
 * promo code refusal and discount, wallet payment by one-time code, a code verified too early,
 * Paytm failure and the CCAvenue page. Each activity the app starts is rebuilt from its captured
 * intent.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selnotec.restrokings.CloudKitchenApp;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Screens;
import com.selnotec.restrokings.TestApp;
import com.selnotec.restrokings.constants.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CloudKitchenPaymentTest {

    @Test
    public void anOrderToANewAddressIsPaidCashOnDeliveryTrackedAndSummed() {
        CloudKitchenDetail detail = CloudKitchenApp.checkout("9836098360", "priya123", 2);
        // The shown total has two decimals, while the stored order later holds the same payable
        // amount as "161".
        assertEquals("161.00", text(detail, R.id.grant_total123));
        assertEquals(View.GONE, detail.findViewById(R.id.ExtraLayout).getVisibility());
        // Changing the delivery place here is what the stored order's address is checked against
        // below.
        Screens.touch(detail.findViewById(R.id.changeTv));
        Screens.pickPlace(detail, "Gariahat");

        CloudKitchenPayment payment = pay(detail);
        payment.findViewById(R.id.codLayout).performClick();
        // The order is confirmed asynchronously by a SweetAlertDialog; pressing its confirm button
        // is what starts the tracking activity.
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Order Successfully", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent tracking = shadowOf(payment).getNextStartedActivity();
        assertEquals(CloudKitchenTracking.class.getName(), tracking.getComponent().getClassName());

        JsonObject order = lastOrder();
        assertEquals("Gariahat Road, Ballygunge, Kolkata, West Bengal 700019, India", order.get("address").getAsString());
        assertEquals("Cash on Delivery", order.get("payment_mode").getAsString());
        assertEquals("161", order.get("payable_amount").getAsString());

        // The tracking screen's view-order link opens the summary, which loads its totals and
        // order number after setup, so the test waits before comparing them with the stored order
        // row.
        CloudKitchenTracking track = Robolectric.buildActivity(CloudKitchenTracking.class, tracking).setup().get();
        track.findViewById(R.id.viewOrderTv).performClick();
        CloudKitchenSummry summary = Robolectric.buildActivity(CloudKitchenSummry.class, shadowOf(track).getNextStartedActivity()).setup().get();
        TestApp.idleUntil(() -> !text(summary, R.id.grant_totalTvCart).isEmpty());
        assertEquals("161", text(summary, R.id.grant_totalTvCart));
        assertEquals(order.get("order_id").getAsString(), text(summary, R.id.order_no_costumerTv));
    }

    @Test
    public void aPromoCodeNotForThisCustomerIsRefusedAndAListedOneTakenOff() {
        CloudKitchenDetail detail = CloudKitchenApp.checkout("9836098360", "priya123", 3);
        // This undiscounted total is the base for the discount checked after the promo code is
        // applied.
        assertEquals("224.00", text(detail, R.id.grant_total123));
        Screens.touch(detail.findViewById(R.id.changeTv));
        Screens.pickPlace(detail, "Gariahat");
        Screens.touch(detail.findViewById(R.id.applyTv));
        CloudKitchenPromocode codes = Robolectric.buildActivity(CloudKitchenPromocode.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView list = codes.findViewById(R.id.listView);
        TestApp.idleUntil(() -> list.getAdapter() != null);

        ((EditText) codes.findViewById(R.id.CouponCodeEt)).setText("WELCOME50");
        // The typed code is rejected with a dialog because it is not offered to this account, and
        // the screen stays open for another choice.
        codes.findViewById(R.id.applyBtn).performClick();
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("This promo code is not valid for your account", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());

        // A click on position 0 with a null view selects the first listed code without needing a
        // laid-out row.
        list.performItemClick(null, 0, 0);
        codes.findViewById(R.id.applyBtn).performClick();
        TestApp.idleUntil(() -> ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText().endsWith("successfully applied"));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirming the success dialog starts a fresh checkout screen; its total falls from
        // 224.00 to 188.00, and that difference of 36 is the discount extra passed on to payment
        // together with the address chosen earlier.
        CloudKitchenDetail discounted = Robolectric.buildActivity(CloudKitchenDetail.class, shadowOf(codes).getNextStartedActivity()).setup().get();
        TestApp.idleUntil(() -> text(discounted, R.id.grant_total123).equals("188.00"));
        assertEquals("CLOUD20", text(discounted, R.id.promocodeTvv));
        Intent payment = pay(discounted).getIntent();
        assertEquals("36", payment.getStringExtra("discount"));
        assertEquals("Gariahat Road, Ballygunge, Kolkata, West Bengal 700019, India", payment.getStringExtra("address"));
    }

    @Test
    public void theWalletPaysWithTheCodeSentToTheCustomer() {
        // The balance is read before paying so that the deduction can be checked exactly
        // afterwards.
        int balance = TestApp.SERVER.store().find("users", "id", "2").get("wallet_balance").getAsInt();
        CloudKitchenPayment payment = pay(CloudKitchenApp.checkout("9831054321", "rohit123", 2));
        payment.findViewById(R.id.RestroLayout).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The sent code is written to preferences under walletOtp only when the request completes,
        // so the test waits for it and then types the server's last code for this number.
        TestApp.idleUntil(() -> !PreferenceConnector.readString(payment, "walletOtp", "").isEmpty());
        ((EditText) sheet.findViewById(R.id.otpEtt)).setText(TestApp.SERVER.store().lastCode("9831054321"));
        sheet.findViewById(R.id.verifyOtpbtn).performClick();
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work queued by the confirmation run before the started
        // activity is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(CloudKitchenTracking.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        assertEquals("wallet", lastOrder().get("payment_mode").getAsString());
        // The wallet drops by exactly the payable amount of 161.
        assertEquals(balance - 161, TestApp.SERVER.store().find("users", "id", "2").get("wallet_balance").getAsInt());
    }

    @Test
    public void verifyingNoCodeBeforeTheCodeCameTakesNothingFromTheWallet() {
        CloudKitchenPayment payment = pay(CloudKitchenApp.checkout("9831054321", "rohit123", 2));
        // Orders are counted before the wallet sheet opens, so any order created by the early
        // verify would show up as a larger count.
        int orders = TestApp.SERVER.store().table("orders").size();
        payment.findViewById(R.id.RestroLayout).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // Verify is pressed with an empty field before any code has arrived; the sheet must stay
        // open and no order may be added.
        sheet.findViewById(R.id.verifyOtpbtn).performClick();
        TestApp.idleUntil(() -> !PreferenceConnector.readString(payment, "walletOtp", "").isEmpty());
        assertTrue(sheet.isShowing());
        assertEquals(orders, TestApp.SERVER.store().table("orders").size());
    }

    @Test
    public void aPaytmPaymentLeftUnpaidMarksTheOrderFailed() {
        CloudKitchenPayment payment = pay(CloudKitchenApp.checkout("9836098360", "priya123", 2));
        payment.findViewById(R.id.paytmLayout).performClick();
        // The Paytm choice records an order with mode Paytm, and because no payment is completed
        // here its status becomes payment_fail.
        TestApp.idleUntil(() -> lastOrder().get("payment_mode").getAsString().equals("Paytm")
                && lastOrder().get("status").getAsString().equals("payment_fail"));
        // The failed order's id is also kept in preferences under Order_number.
        assertEquals(lastOrder().get("order_id").getAsString(), PreferenceConnector.readString(payment, "Order_number", ""));
    }

    @Test
    public void ccAvenueOpensItsPaymentPageForTheOrder() {
        CloudKitchenPayment payment = pay(CloudKitchenApp.checkout("9836098360", "priya123", 2));
        payment.findViewById(R.id.ccavenuueLayout).performClick();
        // The page opens only after the order is created, so peek waits without consuming the
        // intent and the next line then takes it.
        TestApp.idleUntil(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Intent page = shadowOf(payment).getNextStartedActivity();
        assertEquals(WebViewActivity3.class.getName(), page.getComponent().getClassName());
        assertEquals(lastOrder().get("order_id").getAsString(), page.getStringExtra("order_id"));
        // The amount is passed as a formatted string while the stored order is still
        // payment_pending.
        assertEquals("161.00", page.getStringExtra("amount"));
        assertEquals("payment_pending", lastOrder().get("status").getAsString());
    }

    /** Places the order on the checkout screen and opens the payment choice, its balance shown. */
    private static CloudKitchenPayment pay(CloudKitchenDetail detail) {
        Screens.touch(detail.findViewById(R.id.place_order_rs));
        CloudKitchenPayment payment = Robolectric.buildActivity(CloudKitchenPayment.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // An empty balance label means the payment screen has not finished loading.
        TestApp.idleUntil(() -> !text(payment, R.id.balaceTv).isEmpty());
        return payment;
    }

    private static JsonObject lastOrder() {
        JsonArray orders = TestApp.SERVER.store().table("orders");
        // Assumes at least one order exists and that new orders are appended at the end of the
        // table.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
