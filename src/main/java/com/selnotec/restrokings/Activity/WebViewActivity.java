/*
 * Runs a card payment in a WebView in three steps. First, onCreate installs the page hooks and, if
 * a network is available, calls get_rsa_key to fetch a public key. That key encrypts the amount
 * and currency, and the full form is then posted to the transaction page. When a finished page's
 * URL starts with the redirect or cancel URL from the intent, injected script passes the page
 * markup to MyJavaScriptInterface, which turns it into a status string and hands it to showStatus
 * on the UI thread. The ok button then calls onPaymentSuccess or onPaymentFailure, which
 * subclasses override, while openTracking and openHome are shared exits that reset the stored
 * order preferences.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.constants.LoadingBar;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selnotec.restrokings.Volly.VolleySingleton;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * CCAvenue payment page. It fetches the gateway's RSA public key from rsa_key_url, encrypts the
 * amount and currency with it and posts the order to the gateway in a WebView. When the gateway
 * sends the browser to redirect_url or cancel_url, the answer page is read and its status shown.
 * This screen (from CCAvenueActivity) then closes; WebViewActivity1..3 go on as their flows need.
 */
public class WebViewActivity extends AppCompatActivity {

    /** The gateway's transaction page (a billing service; nothing here rebuilds it). */
    static final String TRANS_URL = "https://secure.ccavenue.com/transaction/initTrans";
    /**
     * The only status text showStatus treats as success, since it compares with equals, so
     * processHTML must pass this exact constant.
     */
    static final String STATUS_SUCCESS = "Transaction Successful!";

    private ActionBar actionBar;
    private Toolbar toolbar;
    private WebView webview;
    /**
     * Shown only while the key request is in flight, and each Volley callback dismisses it.
     */
    private LoadingBar loadingBar;
    /**
     * The launching intent, kept so the later callbacks can read every payment value from it:
     * rsa_key_url, amount, currency and the form keys.
     */
    private Intent mainIntent;

    /**
     * Order matters here: the toolbar must be set as the support action bar before setupActionBar
     * reads it, and the page client and script bridge must be in place before get_rsa_key posts
     * the form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mainIntent = getIntent();
        loadingBar = new LoadingBar(this);
        webview = (WebView) findViewById(R.id.webview);
        // JavaScript must be on for the injected javascript: URL in onPageFinished to run and
        // reach the bridge.
        webview.getSettings().setJavaScriptEnabled(true);
        // Exposes MyJavaScriptInterface to page script under the name HTMLOUT, which is the name
        // the injected script calls.
        webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the two return pages are read, by prefix: a redirect_url of ".../done"
                // matches ".../done?status=1". Every other page of the payment flow passes
                // untouched.
                if (url.startsWith(mainIntent.getStringExtra("redirect_url")) || url.startsWith(mainIntent.getStringExtra("cancel_url"))) {
                    // Sends the html element's inner markup as one string. processHTML only
                    // searches it for keywords, so the added head tags need not form valid HTML.
                    view.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                }
            }
        });

        // With no connection the key is never fetched, so the WebView stays empty and only the
        // alert shows.
        if (NetworkAvailablity.chkStatus(this)) {
            get_rsa_key();
        } else {
            new SweetAlertDialog(this)
                    .setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();
        }
    }

    private void setupActionBar() {
        // The light status-bar flag exists only from API 23 on; older devices keep their default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // The mask clears DISPLAY_SHOW_TITLE, so only the custom title view inflated below is
        // shown.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionBarLayout = inflater.inflate(R.layout.title_bar_view, null);
        TextView textView = (TextView) actionBarLayout.findViewById(R.id.title_txt);
        textView.setText("Restro Kings");
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf"));
        actionBar.setCustomView(actionBarLayout, layoutParams);
    }

    /** Posts access_code and order_id to rsa_key_url; the answer is the base64 X.509 public key. */
    private void get_rsa_key() {
        loadingBar.show("Please Wait");
        // A multipart POST to the key URL. getParams supplies its fields, and the response body is
        // taken as the key text.
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, mainIntent.getStringExtra("rsa_key_url"), new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // Dismissed first, so the spinner goes away whether encryption succeeds or throws.
                loadingBar.dismiss();
                try {
                    // The body is decoded with the default charset and trimmed before Base64
                    // decoding. For example, amount 250.00 and currency INR are encrypted as
                    // "amount=250.00&currency=INR".
                    String encVal = encrypt("amount=" + mainIntent.getStringExtra("amount") + "&currency=" + mainIntent.getStringExtra("currency"), new String(response.data).trim());
                    StringBuilder params = new StringBuilder();
                    // Fields follow this fixed order, and any extra that is absent is skipped.
                    // Each present value is URL-encoded and followed by "&", so the body reads
                    // like access_code=A1&order_id=7&enc_val=... and always ends with enc_val.
                    String[] keys = {"access_code", "merchant_id", "order_id", "redirect_url", "cancel_url", "merchant_param1"};
                    for (String key : keys) {
                        if (mainIntent.getStringExtra(key) != null) {
                            params.append(key).append("=").append(URLEncoder.encode(mainIntent.getStringExtra(key), "UTF-8")).append("&");
                        }
                    }
                    // Base64 text can hold "+", "/" and "=", so enc_val is URL-encoded like the
                    // other fields.
                    params.append("enc_val=").append(URLEncoder.encode(encVal, "UTF-8"));
                    // postUrl expects a form-urlencoded body, which the loop above builds.
                    webview.postUrl(TRANS_URL, params.toString().getBytes("UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                    showStatus("Payment could not be started");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error on the key request takes the same failure path as a bad
                // key.
                loadingBar.dismiss();
                showStatus("Payment could not be started");
            }
        }) {
            // Only access_code and order_id are sent to the key endpoint.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("access_code", mainIntent.getStringExtra("access_code"));
                params.put("order_id", mainIntent.getStringExtra("order_id"));
                return params;
            }
        };
        // Uses the app-wide Volley queue, which delivers both callbacks on the main thread.
        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);
    }

    /**
     * Decodes the Base64 text as an X.509 public key and encrypts the UTF-8 bytes with RSA and
     * PKCS#1 v1.5 padding. It returns unwrapped Base64 and throws on a malformed key. This padding
     * allows at most the key length in bytes minus 11: a 2048-bit key takes up to 245 bytes, which
     * the short amount-and-currency string fits within.
     */
    private static String encrypt(String plainText, String key) throws Exception {
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * A script-callable bridge. Its method runs on a WebView background thread rather than the UI
     * thread, so the dialog is posted with runOnUiThread.
     */
    public class MyJavaScriptInterface {
        @JavascriptInterface
        public void processHTML(String html) {
            final String status;
            // The order of checks decides ties: markup holding both "Failure" and "Success" reads
            // as declined, and "Aborted" is checked only when neither appears. The search is
            // case-sensitive over the whole markup, scripts included.
            if (html.indexOf("Failure") != -1) {
                status = "Transaction Declined!";
            } else if (html.indexOf("Success") != -1) {
                status = STATUS_SUCCESS;
            } else if (html.indexOf("Aborted") != -1) {
                status = "Transaction Cancelled!";
            } else {
                // Any other page gives this status, for example one containing only a lowercase
                // "success". showStatus treats it as a failure.
                status = "Status Not Known!";
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showStatus(status);
                }
            });
        }
    }

    /**
     * Picks the success dialog style only for STATUS_SUCCESS and the error style for any other
     * text. The next screen is chosen only when ok is tapped.
     */
    private void showStatus(String status) {
        final boolean success = status.equals(STATUS_SUCCESS);
        new SweetAlertDialog(this, success ? SweetAlertDialog.SUCCESS_TYPE : SweetAlertDialog.ERROR_TYPE)
                .setTitleText(status)
                .setConfirmText("ok")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // success is captured as final when the dialog is built, and the listener
                        // branches on that value.
                        if (success) {
                            onPaymentSuccess();
                        } else {
                            onPaymentFailure();
                        }
                    }
                })
                .show();
    }

    /** What follows a paid transaction; this screen goes back. */
    protected void onPaymentSuccess() {
        finish();
    }

    /** What follows a declined, cancelled or unknown transaction; the order stays unpaid. */
    protected void onPaymentFailure() {
        finish();
    }

    /** A paid delivery order goes to its tracking screen (it reads "Order_number"); others go home. */
    protected void openTracking(Class<?> tracking) {
        // A missing order_type reads as "" and leads home. The flag is cleared before tracking
        // starts, but Order_number is kept here, whereas openHome clears both.
        if (PreferenceConnector.readString(this, "order_type", "").equals("Order Delivery")) {
            PreferenceConnector.writeString(this, "order_type", "");
            Intent intent = new Intent(this, tracking);
            // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back from tracking cannot
            // return to the payment pages.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            openHome();
        }
    }

    /**
     * Clears both stored order values, then starts BottomNavigation as the only activity in a new
     * task.
     */
    protected void openHome() {
        PreferenceConnector.writeString(this, "order_type", "");
        PreferenceConnector.writeString(this, "Order_number", "");
        Intent intent = new Intent(this, BottomNavigation.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
