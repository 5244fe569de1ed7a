/*
 * Walks the wallet screens against the test server: balances and the two statements, the balance
 * poll while the screen is open, top-ups through the gateway screens, and sending money between
 * accounts. Helpers sign in and open the wallet, follow each started activity into a freshly built
 * screen, and read or click the latest SweetAlertDialog. For top-ups the test plays the gateway
 * itself: it encrypts an answer with AES-GCM, posts it to the redirect URL the app passed on, and
 * feeds the returned page to the web view's client and JavaScript interface. Results are checked
 * both on screen and directly in the server's store.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WalletHomeTest {

    /** The wallet as the account tab opens it (no extras) for the signed-in user, once its balance shows. */
    private static ActivityController<WalletHome> openWallet(String mobile, String password) {
        TestApp.signIn(mobile, password);
        ActivityController<WalletHome> controller = Robolectric.buildActivity(WalletHome.class, new Intent()).setup();
        // Waiting for the "Rs." prefix means the balance has been filled in from the server before
        // any test reads it.
        TestApp.idleUntil(() -> text(controller.get(), R.id.available_balance).startsWith("Rs."));
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String balance(String userId) {
        // Reads the balance straight from the server's users table as a string, bypassing the
        // screen.
        return TestApp.SERVER.store().find("users", "id", userId).get("wallet_balance").getAsString();
    }

    /** The row's description, sign and amount, as the statement shows it. */
    private static String row(RecyclerView list, int position) {
        // Looks the row up by adapter position through the layout manager, which returns null for
        // a position that is not laid out, so only on-screen rows can be read.
        View row = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(R.id.nameTv)).getText() + " " + ((TextView) row.findViewById(R.id.plus_minusTv)).getText()
                + ((TextView) row.findViewById(R.id.amountTv)).getText();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // The next activity may start only after a server reply, so the helper waits until one is
        // queued, then takes it, checks its class, and builds and sets up that screen from the
        // same intent.
        TestApp.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static SweetAlertDialog dialog() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm() {
        // Idling after the click lets whatever the confirm button posts run before the caller goes
        // on.
        dialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void balancesAndStatementsShowAndThePollStopsWhenTheScreenCloses() throws Exception {
        ActivityController<WalletHome> controller = openWallet("9830121121", "nikhil123");
        WalletHome wallet = controller.get();
        assertEquals("Rs.40", text(wallet, R.id.supercash_balance));
        RecyclerView walletList = wallet.findViewById(R.id.histrylistview);
        RecyclerView superCashList = wallet.findViewById(R.id.histrylistview1);
        // The statement lists only get adapters once their data has loaded.
        TestApp.idleUntil(() -> superCashList.getAdapter() != null);

        // Each statement button shows its own list and hides the other one.
        wallet.findViewById(R.id.wallet_statement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, superCashList.getVisibility());
        assertEquals(2, walletList.getAdapter().getItemCount());
        // Rows read as description, a space, sign and amount: "Paid for order RKO10001" + " " +
        // "-" + "200".
        assertEquals("Paid for order RKO10001 -200", row(walletList, 0));
        assertEquals("Added to wallet +1000", row(walletList, 1));
        wallet.findViewById(R.id.supercash_statement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, walletList.getVisibility());
        assertEquals("Cashback on order RKO10001 +40", row(superCashList, 0));

        // the balance follows a change made elsewhere while the screen is open
        JsonObject user = TestApp.SERVER.store().find("users", "id", "121");
        // The balance is changed directly in the store, and after 5 s of looper time the screen's
        // poll must show Rs.850.
        user.addProperty("wallet_balance", "850");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestApp.idleUntil(() -> text(wallet, R.id.available_balance).equals("Rs.850"));

        // After destroy, three rounds of 5 s of looper time, each followed by a 300 ms real sleep,
        // give any poll time to run and post a result; the view must still read Rs.850, not 900.
        controller.pause().stop().destroy();
        user.addProperty("wallet_balance", "900");
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Thread.sleep(300);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rs.850", text(wallet, R.id.available_balance));
    }

    /** Through CCAvenueActivityy to the gateway's page, once the amount is typed on Add_Wallet_Money. */
    private static WebViewActivity1 topUp(Add_Wallet_Money add, String amount) {
        ((EditText) add.findViewById(R.id.amountEt)).setText(amount);
        add.findViewById(R.id.addMoneyBtn).performClick();
        CCAvenueActivityy ccAvenue = next(add, CCAvenueActivityy.class);
        PaymentActivityTest.PostRecordingWebView.body = null; // the recorder is shared with PaymentActivityTest
        WebViewActivity1 web = next(ccAvenue, WebViewActivity1.class);
        // The wait ends only when the web view records a POST body, which is the form the screen
        // sends on to the gateway.
        TestApp.idleUntil(() -> PaymentActivityTest.PostRecordingWebView.body != null);
        return web;
    }

    /**
     * Acts as the gateway: posts its answer (the fields encrypted with the key, as WalletApi reads
     * them) to the top-up's redirect page, and hands the page it gets to the web view.
     */
    private static void gatewayAnswers(WebViewActivity1 web, SecretKey key, String status) throws Exception {
        Intent sent = web.getIntent();
        // The fields are built from the extras the web view screen received, so the answer names
        // the same order, amount and merchant parameter.
        String fields = "order_id=" + sent.getStringExtra("order_id") + "&order_status=" + status
                + "&amount=" + sent.getStringExtra("amount") + "&merchant_param1=" + sent.getStringExtra("merchant_param1");
        // Each answer gets a fresh 12-byte IV, used below with a 128-bit GCM tag.
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        // encResp is the hex IV followed by the hex of the ciphertext, to which GCM's doFinal
        // appends the tag; for 60 bytes of fields that makes 24 + 152 hex characters.
        String encResp = HexFormat.of().formatHex(iv) + HexFormat.of().formatHex(cipher.doFinal(fields.getBytes(StandardCharsets.UTF_8)));
        String redirectUrl = sent.getStringExtra("redirect_url");
        // setDoOutput makes the request a POST to the redirect page, with orderNo and encResp in
        // the body.
        HttpURLConnection connection = (HttpURLConnection) new URL(redirectUrl).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("orderNo=" + sent.getStringExtra("order_id") + "&encResp=" + encResp).getBytes(StandardCharsets.UTF_8));
        }
        String page = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        WebView webview = web.findViewById(R.id.webview);
        // The test calls the client's onPageFinished for the redirect URL itself and hands the
        // returned HTML directly to the HTMLOUT interface, then idles so the screen's reaction
        // runs.
        shadowOf(webview).getWebViewClient().onPageFinished(webview, redirectUrl);
        ((WebViewActivity.MyJavaScriptInterface) shadowOf(webview).getJavascriptInterface("HTMLOUT")).processHTML(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(shadows = PaymentActivityTest.PostRecordingWebView.class)
    public void aTopUpRefusesZeroAndAForgedGatewayAnswerLeavesItUnpaid() throws Exception {
        WalletHome wallet = openWallet("9830121121", "nikhil123").get();
        String before = balance("121");
        // The transaction-row count taken first must be unchanged at the end, so the declined
        // answer wrote no row.
        int rows = TestApp.SERVER.store().table("wallet_transactions").size();
        wallet.findViewById(R.id.addMoney).performClick();
        Add_Wallet_Money add = next(wallet, Add_Wallet_Money.class);
        ((EditText) add.findViewById(R.id.amountEt)).setText("0");
        add.findViewById(R.id.addMoneyBtn).performClick();
        assertEquals("Please enter amount!", dialog().getContentText());
        // With "0", the dialog shows and no activity is started, so the gateway is never reached.
        assertNull(shadowOf(add).getNextStartedActivity());

        WebViewActivity1 web = topUp(add, "250");
        // The form goes to TRANS_URL, and the recorded body carries merchant_param1=121, the
        // signed-in user's id, just before enc_val.
        assertEquals(WebViewActivity.TRANS_URL, PaymentActivityTest.PostRecordingWebView.url);
        assertTrue(PaymentActivityTest.PostRecordingWebView.body.contains("&merchant_param1=121&enc_val="));
        // Cleared so that a later read of the recorder sees only new posts.
        PaymentActivityTest.PostRecordingWebView.body = null;

        // a "Success" not encrypted with the merchant's working key is not the gateway's
        gatewayAnswers(web, new SecretKeySpec(new byte[16], "AES"), "Success");
        assertEquals("Transaction Declined!", dialog().getTitleText());
        confirm();

        WalletHome after = next(web, WalletHome.class);
        // Back on the wallet, the balance must equal the one read before the attempt.
        TestApp.idleUntil(() -> text(after, R.id.available_balance).equals("Rs." + before));
        assertEquals(rows, TestApp.SERVER.store().table("wallet_transactions").size());
    }

    @Test
    @Config(shadows = PaymentActivityTest.PostRecordingWebView.class)
    public void aTopUpTheGatewayPaysRaisesTheBalanceAndShowsInTheStatement() throws Exception {
        WalletHome wallet = openWallet("9830124124", "tanvi123").get();
        wallet.findViewById(R.id.addMoney).performClick();
        WebViewActivity1 web = topUp(next(wallet, Add_Wallet_Money.class), "250");
        PaymentActivityTest.PostRecordingWebView.body = null;

        // Encrypted with the store's working key, the same kind of answer is accepted and shows
        // the success title.
        gatewayAnswers(web, TestApp.SERVER.store().ccAvenueWorkingKey(), "Success");
        assertEquals(WebViewActivity.STATUS_SUCCESS, dialog().getTitleText());
        confirm();

        WalletHome after = next(web, WalletHome.class);
        // The balance must reach Rs.400 after the 250 top-up, and the statement's first row must
        // be that credit.
        TestApp.idleUntil(() -> text(after, R.id.available_balance).equals("Rs.400"));
        RecyclerView walletList = after.findViewById(R.id.histrylistview);
        TestApp.idleUntil(() -> walletList.getAdapter() != null);
        after.findViewById(R.id.wallet_statement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Added to wallet +250", row(walletList, 0));
    }

    @Test
    public void sendingMoneyMovesBothBalancesAndStatements() {
        WalletHome wallet = openWallet("9830122122", "sneha123").get();
        wallet.findViewById(R.id.sendMoney).performClick();
        SendMoney send = next(wallet, SendMoney.class);
        ((EditText) send.findViewById(R.id.mobile_no_edittext1)).setText("9830123123");
        send.findViewById(R.id.sendBtn).performClick();
        // A known mobile number leads to WalletPayment, showing the receiver's name and the
        // sender's balance.
        WalletPayment pay = next(send, WalletPayment.class);
        assertEquals("Farhan Ali", text(pay, R.id.receiverNameTv));
        TestApp.idleUntil(() -> text(pay, R.id.balanceTv).equals("Rs.300"));

        ((EditText) pay.findViewById(R.id.amountEt)).setText("120");
        // The dialog that was showing before the tap is kept, so the wait below accepts only a
        // newer SweetAlertDialog.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.payBtn).performClick();
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Transaction Done!", dialog().getTitleText());
        // Sending 120 from 300 leaves 180 for the sender, and the receiver's stored balance must
        // read 220; the credit row is found by its description and must belong to user 123.
        assertEquals("180", balance("122"));
        assertEquals("220", balance("123"));
        JsonObject credit = TestApp.SERVER.store().find("wallet_transactions", "description", "Received from Sneha Dutta");
        assertEquals("123", credit.get("user_id").getAsString());
        confirm();

        WalletHome after = next(pay, WalletHome.class);
        TestApp.idleUntil(() -> text(after, R.id.available_balance).equals("Rs.180"));
        RecyclerView walletList = after.findViewById(R.id.histrylistview);
        TestApp.idleUntil(() -> walletList.getAdapter() != null);
        after.findViewById(R.id.wallet_statement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sent to Farhan Ali -120", row(walletList, 0));
    }

    @Test
    public void anAmountAboveTheBalanceAndAnUnknownReceiverAreRefused() {
        WalletHome wallet = openWallet("9830123123", "farhan123").get();
        wallet.findViewById(R.id.sendMoney).performClick();
        SendMoney send = next(wallet, SendMoney.class);
        ((EditText) send.findViewById(R.id.mobile_no_edittext1)).setText("9830122122");
        send.findViewById(R.id.sendBtn).performClick();
        WalletPayment pay = next(send, WalletPayment.class);
        String balance = balance("123");
        TestApp.idleUntil(() -> text(pay, R.id.balanceTv).equals("Rs." + balance));
        ((EditText) pay.findViewById(R.id.amountEt)).setText(String.valueOf(Integer.parseInt(balance) + 1));
        pay.findViewById(R.id.payBtn).performClick();
        // The refusal is asserted right after the tap with no wait, and the stored balance must be
        // unchanged.
        assertEquals("Insufficient balance", dialog().getContentText());
        assertEquals(balance, balance("123"));

        ((EditText) send.findViewById(R.id.mobile_no_edittext1)).setText("9830999999");
        send.findViewById(R.id.sendBtn).performClick();
        // Waiting on the prefix passes only once the server's answer has replaced the earlier
        // dialog.
        TestApp.idleUntil(() -> dialog().getContentText().startsWith("No "));
        assertEquals("No Restro Kings account has this mobile number", dialog().getContentText());
        confirm();
        // Confirming that dialog must finish the send screen and start WalletHome.
        assertTrue(send.isFinishing());
        assertEquals(WalletHome.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());
    }
}
