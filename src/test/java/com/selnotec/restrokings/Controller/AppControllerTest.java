/*
 * Checks that AppController.callApi sends a form to the shared BackendServer and passes the JSON
 * answer to its JsonCallBack. The test first has the server's store issue a code for a mobile
 * number. It then asks the app to resend one and compares the answer with the store's latest code
 * for that number.
 */
package com.selnotec.restrokings.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.selnotec.restrokings.Interface.JsonCallBack;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {
    // started, and restrokings.site set, before WebServiceDetails is loaded
    private static final BackendServer SERVER = BackendServer.shared();

    @Test
    public void resendVerificationCodeAnswersANewCode() throws Exception {
        String mobile = "9830012345";
        // Issues a first code so the resent one can be shown to be new, not the same code returned
        // again.
        String firstCode = SERVER.store().newCode(mobile);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("mobile_no", mobile));
        // A one-slot array lets the anonymous callback store the answer, since it can only capture
        // effectively final locals.
        final String[] result = new String[1];

        new AppController(activity).callApi("resend_verification_code", params, new JsonCallBack() {
            @Override
            public void onJsonCallBack(String response) {
                result[0] = response;
            }
        });
        // Polls at most 200 times, 50 ms apart, so about 10 s in all. Sleeping lets work off the
        // main thread go on, and idling the main looper runs any callback posted to it.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        JSONObject json = new JSONObject(result[0]);
        assertEquals("success", json.getString("message"));
        // The answer must be the store's newest code for the number and differ from the first one.
        assertEquals(SERVER.store().lastCode(mobile), json.getString("data"));
        assertNotEquals(firstCode, json.getString("data"));
    }
}
