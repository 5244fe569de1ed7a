/*
 * Sends one POST through WebServiceHandler to the get_customer endpoint of the backend that the
 * test application starts, and checks the returned body as JSON.
 */
package com.selnotec.restrokings.Servercommunication;

import static org.junit.Assert.assertEquals;


import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebServiceHandlerTest {

    @Test
    public void aPostSendsItsPairsAndReturnsTheBody() throws Exception {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user_id", "3"));
        // WS_URL already points at that backend; the pair goes as a form field.
        String body = new WebServiceHandler().makeServiceCall(WebServiceDetails.WS_URL + "get_customer", WebServiceHandler.POST, params);

        JSONObject json = new JSONObject(body);
        assertEquals("success", json.getString("message"));
        // Customer 3's full name in the backend's data.
        assertEquals("Priya Das", json.getJSONObject("data").getString("full_name"));
    }
}
