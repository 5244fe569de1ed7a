/*
 * Exercises PaymentActivity's payment choices against the test server: cash on delivery, wallet
 * with a one-time code, a short or shrinking wallet balance, CCAvenue through WebViewActivity1,
 * Paytm and Razorpay. open() signs in, writes the preferences the order summary leaves
 * (restaurant, order type, total, cash limit, location) and starts the screen with a one-item
 * cart, waiting until the wallet balance is shown. Most tests then tap one payment layout, fetch
 * the order stored under the Order_number preference, and follow the dialogs to the next screen.
 * Two shadow classes record what the WebView posts and what the Razorpay checkout is opened with.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.TestApp;
import com.selnotec.restrokings.constants.PreferenceConnector;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    /** Signs in and opens the payment screen as the order summary leaves it (its prefs and extras). */
    private PaymentActivity open(String mobile, String password, String total) {
        TestApp.signIn(mobile, password);
        Context app = RuntimeEnvironment.getApplication();
        PreferenceConnector.writeString(app, "Resturent_ID", "1");
        PreferenceConnector.writeString(app, "order_type", "Order Delivery");
        // Answer holds the payable total; "285.00" reaches the server order as payable_amount
        // "285".
        PreferenceConnector.writeString(app, "Answer", total);
        // A cash limit of 2000 is above both totals used here, 285.00 and 95.00.
        PreferenceConnector.writeString(app, "max_cod_amt", "2000");
        PreferenceConnector.writeString(app, "latitude", "22.5726");
        PreferenceConnector.writeString(app, "longitude", "88.3639");
        Intent intent = new Intent(app, PaymentActivity.class)
                .putStringArrayListExtra("cartItemArray", new ArrayList<>(Arrays.asList("Paneer Tikka(Full)", "101", "1", "240", "240")))
                .putStringArrayListExtra("subTotalArray", new ArrayList<>(Arrays.asList("240")))
                .putStringArrayListExtra("itemCodeArray", new ArrayList<>(Arrays.asList("101")))
                .putStringArrayListExtra("itemQTYArray", new ArrayList<>(Arrays.asList("1")))
                .putExtra("address", "Esplanade, Kolkata").putExtra("delivery_charge", "30").putExtra("discount", "")
                .putExtra("compAddress", "12 Lindsay Street").putExtra("nearByAddress", "New Market")
                .putExtra("intentData", "");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // Waits until balaceTv has text, which the wallet tests compare with the server's balance.
        TestApp.idleUntil(() -> ((TextView) activity.findViewById(R.id.balaceTv)).length() > 0);
        return activity;
    }

    private static JsonObject placedOrder(Context context) {
        // Order_number is filled once the order is placed, and its value is the order_id to look
        // up in the server's orders.
        TestApp.idleUntil(() -> !PreferenceConnector.readString(context, "Order_number", "").isEmpty());
        return TestApp.SERVER.store().find("orders", "order_id", PreferenceConnector.readString(context, "Order_number", ""));
    }

    /**
     * Package-private so OrderHistryTest can reuse it; waits until the latest dialog is a
     * SweetAlertDialog.
     */
    static SweetAlertDialog sweetAlert() {
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    static void confirm(SweetAlertDialog dialog) {
        // Clicks the confirm button from the SweetAlert library's own layout inside the dialog.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    private static String next(PaymentActivity activity) {
        // Peeks while waiting so the intent is not consumed, then takes it.
        TestApp.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void cashOnDeliveryPlacesTheOrderAndLeadsToTracking() {
        PaymentActivity activity = open("9830012345", "ananya123", "285.00");
        activity.findViewById(R.id.codLayout).performClick();
        SweetAlertDialog done = sweetAlert();
        assertEquals("Order Successfully", done.getContentText());

        JsonObject order = placedOrder(activity);
        assertEquals("pending", order.get("status").getAsString());
        assertEquals("Cash on Delivery", order.get("payment_mode").getAsString());
        // The "285.00" total is stored without decimals.
        assertEquals("285", order.get("payable_amount").getAsString());
        assertEquals("Paneer Tikka(Full)", order.getAsJsonArray("items").get(0).getAsJsonObject().get("item_name").getAsString());
        assertEquals("12 Lindsay Street", order.get("complete_address").getAsString());
        // Only after the dialog is confirmed does the screen move on to Tracking.
        confirm(done);
        assertEquals(Tracking.class.getName(), next(activity));
    }

    @Test
    public void walletPaysWithTheCodeSentAndTheBalanceDrops() {
        PaymentActivity activity = open("9830081081", "kunal123", "285.00");
        JsonObject user = TestApp.SERVER.store().find("users", "id", "81");
        // user is the server's live record, so reading it again after payment sees the debit.
        String before = user.get("wallet_balance").getAsString();
        assertEquals(before, ((TextView) activity.findViewById(R.id.balaceTv)).getText().toString());

        activity.findViewById(R.id.RestroLayout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet appears at once, but the code request is asynchronous; walletOtp filling in
        // marks that the code was sent.
        TestApp.idleUntil(() -> !PreferenceConnector.readString(activity, "walletOtp", "").isEmpty());
        // lastCode is the code the server issued for this mobile number.
        String code = TestApp.SERVER.store().lastCode("9830081081");
        ((EditText) sheet.findViewById(R.id.otpEtt)).setText(code.equals("1111") ? "2222" : "1111");
        sheet.findViewById(R.id.verifyOtpbtn).performClick();
        // A wrong code keeps the sheet open and places no order, so Order_number stays empty.
        assertTrue(sheet.isShowing());
        assertEquals("", PreferenceConnector.readString(activity, "Order_number", ""));

        ((EditText) sheet.findViewById(R.id.otpEtt)).setText(code);
        sheet.findViewById(R.id.verifyOtpbtn).performClick();
        // A correct code ends in an AlertDialog rather than a SweetAlertDialog.
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        JsonObject order = placedOrder(activity);
        assertEquals("pending", order.get("status").getAsString());
        // The wallet is debited by the whole total; for example a balance of 500 must drop to 215.
        assertEquals(Integer.parseInt(before) - 285, Integer.parseInt(user.get("wallet_balance").getAsString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Tracking.class.getName(), next(activity));
    }

    @Test
    public void aShortWalletBalanceLeadsToTheWallet() {
        PaymentActivity activity = open("9830082082", "meera123", "285.00");
        activity.findViewById(R.id.RestroLayout).performClick();
        SweetAlertDialog alert = sweetAlert();
        // The same 285.00 total is too much for this user's balance, so the alert offers the
        // wallet instead of a code sheet.
        assertEquals("insufficient Balace", alert.getContentText());
        confirm(alert);
        Intent wallet = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletHome.class.getName(), wallet.getComponent().getClassName());
        // WalletHome receives the cart, so the payment can resume after a top-up.
        assertEquals("Paneer Tikka(Full)", wallet.getStringArrayListExtra("cartItemArray").get(0));
    }

    @Test
    public void aWalletRefusalAtPayingIsShown() {
        // A 95.00 total passes the balance check when the sheet opens.
        PaymentActivity activity = open("9830082082", "meera123", "95.00");
        activity.findViewById(R.id.RestroLayout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TestApp.idleUntil(() -> !PreferenceConnector.readString(activity, "walletOtp", "").isEmpty());
        ((EditText) sheet.findViewById(R.id.otpEtt)).setText(TestApp.SERVER.store().lastCode("9830082082"));
        // meanwhile the balance the screen showed was spent elsewhere
        TestApp.SERVER.store().find("users", "id", "82").addProperty("wallet_balance", "50");
        // The server now holds 50, below 95, so the order is placed but stays payment_pending and
        // a toast reports the refusal.
        sheet.findViewById(R.id.verifyOtpbtn).performClick();
        JsonObject order = placedOrder(activity);
        TestApp.idleUntil(() -> "Insufficient wallet balance".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals("payment_pending", order.get("status").getAsString());
    }

    /** Records what a WebView posts: the CCAvenue gateway itself can't be reached. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * Static because the shadow belongs to the WebView the activity creates, on which the test
         * has no handle.
         */
        static String url;
        static String body;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            PostRecordingWebView.url = url;
            // The form body is read as UTF-8 so the test can search it for its fields.
            body = new String(postData, StandardCharsets.UTF_8);
        }
    }

    @Test
    @Config(shadows = PostRecordingWebView.class)
    public void ccAvenuePlacesTheOrderAndPostsItToTheGateway() throws Exception {
        PaymentActivity activity = open("9830012345", "ananya123", "285.00");
        activity.findViewById(R.id.ccavenuueLayout).performClick();
        JsonObject order = placedOrder(activity);
        // CCAvenue orders are stored as payment_pending until the gateway answers.
        assertEquals("payment_pending", order.get("status").getAsString());
        assertEquals("12 Lindsay Street", order.get("complete_address").getAsString());
        TestApp.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();

        // The intent PaymentActivity started is handed to WebViewActivity1, whose start-up posts
        // the form to TRANS_URL.
        WebViewActivity1 web = Robolectric.buildActivity(WebViewActivity1.class, pay).setup().get();
        TestApp.idleUntil(() -> PostRecordingWebView.body != null);
        assertEquals(WebViewActivity.TRANS_URL, PostRecordingWebView.url);
        // The posted form must carry this order's id followed by "&", and an enc_val field.
        assertTrue(PostRecordingWebView.body.contains("order_id=" + order.get("order_id").getAsString() + "&"));
        assertTrue(PostRecordingWebView.body.contains("&enc_val="));

        // the gateway (a billing service) answers unpaid: the browser is sent to cancel_url
        String cancelUrl = pay.getStringExtra("cancel_url");
        // Acts as the gateway's redirect: posting orderNo and encResp to cancel_url returns the
        // page the browser would have loaded.
        HttpURLConnection connection = (HttpURLConnection) new URL(cancelUrl).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("orderNo=" + order.get("order_id").getAsString() + "&encResp=00").getBytes(StandardCharsets.UTF_8));
        }
        String page = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        WebView webview = web.findViewById(R.id.webview);
        // Finishing the cancel page makes the client load a javascript: URL meant to pass the page
        // HTML to HTMLOUT; the shadow runs no script, so the test calls that interface itself with
        // the fetched page.
        shadowOf(webview).getWebViewClient().onPageFinished(webview, cancelUrl);
        assertTrue(shadowOf(webview).getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.processHTML"));
        ((WebViewActivity.MyJavaScriptInterface) shadowOf(webview).getJavascriptInterface("HTMLOUT")).processHTML(page);

        SweetAlertDialog status = sweetAlert();
        assertEquals("Transaction Cancelled!", status.getTitleText());
        confirm(status);
        assertTrue(web.isFinishing());
        // Confirming the cancelled status closes the web screen, and the order is now
        // payment_fail.
        assertEquals("payment_fail", order.get("status").getAsString());
    }

    @Test
    public void paytmGoesThroughItsChecksumAndItsCancelIsRecorded() {
        PaymentActivity activity = open("9830012345", "ananya123", "285.00");
        activity.findViewById(R.id.paytmLayout).performClick();
        JsonObject order = placedOrder(activity);
        // The nearByAddress extra is stored as near_landmark.
        assertEquals("Paytm", order.get("payment_mode").getAsString());
        assertEquals("New Market", order.get("near_landmark").getAsString());
        // the Paytm stand-in answers unpaid: the user left its screen
        TestApp.idleUntil(() -> order.get("status").getAsString().equals("payment_fail"));
        TestApp.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // After the failure, Order_number still holds the placed order's id.
        assertEquals(order.get("order_id").getAsString(), PreferenceConnector.readString(activity, "Order_number", ""));
    }

    @Test
    public void razorpayAnswersAreReportedAndAPaidOrderIsTracked() {
        PaymentActivity activity = open("9830012345", "ananya123", "285.00");
        activity.findViewById(R.id.razorPayLayout).performClick();
        JsonObject order = placedOrder(activity);
        // without a merchant key in the manifest, the served checkout refuses to open
        TestApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error in payment: Please set your Razorpay API key in AndroidManifest.xml", ShadowToast.getTextOfLatestToast());

        // Since the checkout never opened, the success callback is invoked directly, as on a
        // completed payment.
        activity.onPaymentSuccess("pay_TEST0001");
        SweetAlertDialog done = sweetAlert();
        assertEquals("Transaction Done!", done.getTitleText());
        assertEquals("pending", order.get("status").getAsString());
        assertEquals("pay_TEST0001", order.get("payment_id").getAsString());
        confirm(done);
        assertEquals(Tracking.class.getName(), next(activity));
    }

    @Test
    public void aRazorpayErrorLeavesTheOrderUnpaid() {
        PaymentActivity activity = open("9830012345", "ananya123", "285.00");
        activity.findViewById(R.id.razorPayLayout).performClick();
        JsonObject order = placedOrder(activity);
        // Error code 2 with a cancel message: the order turns payment_fail and no next screen is
        // started.
        activity.onPaymentError(2, "Payment cancelled by user");
        TestApp.idleUntil(() -> order.get("status").getAsString().equals("payment_fail"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Records what the checkout is opened with: the served one refuses without a merchant key. */
    @Implements(Checkout.class)
    public static class RecordingCheckout {
        /**
         * Static for the same reason as the WebView shadow: the Checkout instance is created
         * inside the activity.
         */
        static JSONObject options;

        @Implementation
        protected void open(Activity activity, JSONObject options) {
            // Keeps the options instead of opening anything; instrumentedPackages in the test's
            // Config lets Robolectric shadow this Razorpay class.
            RecordingCheckout.options = options;
        }
    }

    @Test
    @Config(shadows = RecordingCheckout.class, instrumentedPackages = "com.razorpay")
    public void razorpayChargesTheCatererAdvanceInPaise() throws Exception {
        PaymentActivity activity = open("9830012345", "ananya123", "285.00");
        // Switching order_type to Caterer after the screen is built makes the Razorpay choice ask
        // for an advance amount in a dialog.
        PreferenceConnector.writeString(activity, "order_type", "Caterer");
        activity.findViewById(R.id.razorPayLayout).performClick();
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.payTvv) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.amountEt)).setText("100.25");
        ShadowDialog.getLatestDialog().findViewById(R.id.payTvv).performClick();
        // The entered 100.25 rupees is charged as 10025 paise (100.25 × 100), stored as a long in
        // the options.
        assertEquals(10025L, RecordingCheckout.options.get("amount"));
    }
}
