/*
 * Sends one HTTP request and returns the response body as text. makeServiceCall picks the request
 * from the method code: POST sends params as a form body, GET appends them to the URL as a query
 * string, and PUT goes through a second client built for https. Failures are printed or logged and
 * never thrown, so callers get the body, a fixed fallback string after an I/O error, or null. Each
 * call builds and shuts down its own clients, so no connection state is shared between calls.
 */
package com.selnotec.restrokings.Servercommunication;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class WebServiceHandler {

    /**
     * Method codes for makeServiceCall; any other value sends nothing and the call returns null.
     */
    public final static int GET = 1;
    public final static int POST = 2;
    public final static int PUT = 3;

    private Context context;

    /**
     * Same as the three-argument form with no parameters.
     */
    public String makeServiceCall(String url, int method) {
        return this.makeServiceCall(url, method, null);
    }

    public String makeServiceCall(String url,int method,List<NameValuePair> params) {
        String response = null;
        InputStream inputStream = null;
        DefaultHttpClient httpClient = new DefaultHttpClient();
        DefaultHttpClient httpClient2 = null;

        try {

            HttpEntity httpEntity = null;
            HttpResponse httpResponse = null;

            // Only POST sets timeouts: 60000 ms, that is 60 seconds, for both connecting and
            // waiting on data; GET and PUT keep the client defaults.
            if (method == POST) {
                HttpPost httpPost = new HttpPost(url);

                if (params != null) {
                    httpPost.setEntity(new UrlEncodedFormEntity(params));
                }

                HttpParams httpParameters = httpPost.getParams();
                HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
                HttpConnectionParams.setSoTimeout(httpParameters, 60000);

                httpResponse = httpClient.execute(httpPost);
            } else if (method == GET) {

                // URLEncodedUtils.format joins pairs with "&" and form-encodes them, so
                // [("id","5"),("q","a b")] turns the URL into url?id=5&q=a+b.
                if (params != null) {
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    url += "?" + paramString;
                }

                HttpGet httpGet = new HttpGet(url);
                httpResponse = httpClient.execute(httpGet);
            } else if (method == PUT){
                try {

                    X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

                    DefaultHttpClient client = new DefaultHttpClient();

                    SchemeRegistry registry = new SchemeRegistry();
                    SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
                    socketFactory.setHostnameVerifier(hostnameVerifier);
                    registry.register(new Scheme("https", socketFactory, 443));

                    SingleClientConnManager mgr = new SingleClientConnManager(client.getParams(), registry);
                    httpClient2 = new DefaultHttpClient(mgr, client.getParams());

                    // Set verifier
                    HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);

                    HttpPut httpPut = new HttpPut(url);
                    httpResponse = httpClient2.execute(httpPut);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (httpResponse != null) {
                httpEntity = httpResponse.getEntity();
            }

            if (httpEntity != null) {
                inputStream = httpEntity.getContent();
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // Only reached for IOExceptions other than the two subclasses caught above, such as a
            // failed connect or a timeout; UnsupportedEncodingException and
            // ClientProtocolException leave response null.
            response = " {\\\"message\\\":unsuccess, \\\"error\\\":please try again, \\\"data\\\":null}";
        }

        try {
            // Reads with a buffer of 8 chars. Any read error is only logged, and response stays
            // null or the fallback text above.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    inputStream, "UTF-8"), 8);
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Each line gets "\n" back, so a one-line body "ok" comes back as "ok\n".
                stringBuilder.append(line + "\n");
            }
            inputStream.close();
            response = stringBuilder.toString();

        } catch (Exception e) {
            Log.e("Buffer Error", "Error: " + e.toString());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Shuts down only after the body is read, since the entity stream comes from this
            // client's connection; the PUT client is shut down separately when one was built.
            httpClient.getConnectionManager().shutdown();
            if (httpClient2 != null) {
                httpClient2.getConnectionManager().shutdown();
            }
        }

        return response;
    }
}
