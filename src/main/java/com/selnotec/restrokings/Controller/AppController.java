/*
 * Sends POST requests built from name-value pairs on a background thread and hands the raw
 * response text back through a JsonCallBack on the UI thread. callApi checks connectivity first:
 * online, it starts a new CallCommanAPi task; offline, it shows the network alert string instead,
 * so nothing is sent and the callback never fires. The task joins WebServiceDetails.WS_URL with
 * the relative url and posts through WebServiceHandler. Two Handlers hold the code to show and
 * dismiss the LoadingBar built in the constructor.
 */
package com.selnotec.restrokings.Controller;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.selnotec.restrokings.Interface.JsonCallBack;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Servercommunication.WebServiceHandler;
import com.selnotec.restrokings.constants.CommonUtils;
import com.selnotec.restrokings.constants.LoadingBar;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class AppController extends Application {
    /**
     * The context passed in, not this Application's own, is used for the network check, the alert
     * and resource lookup.
     */
    private final Context context;
    private LoadingBar loadingBar;

    public AppController(Context context){
            this.context=context;
            loadingBar=new LoadingBar(context);
        }

        /**
         * url is relative and gets WS_URL prepended in the task. Each call builds a fresh task,
         * because an AsyncTask instance can run execute only once.
         */
        public void callApi(String url, ArrayList<NameValuePair>nameValuePairs, JsonCallBack jsonCallBack){
            if(NetworkAvailablity.chkStatus(context)){
                new CallCommanAPi(url,nameValuePairs,jsonCallBack).execute();
            }else{
                CommonUtils.showAlert(context.getResources().getString(R.string.network_connection),context);
            }
        }

        /**
         * A non-static inner class, so each running task holds a reference to the controller that
         * started it.
         */
        public class CallCommanAPi extends AsyncTask<Void,String,String> {
            private final String url;
            private ArrayList<NameValuePair> nameValuePairs;
            private final JsonCallBack jsonCallBack;
            /**
             * Set on the background thread in doInBackground and returned from there, so
             * onPostExecute gets it as its parameter.
             */
            private String json="";
            private LoadingBar loadingBar;

            public CallCommanAPi(String url, ArrayList<NameValuePair>nameValuePairs,JsonCallBack jsonCallBack){
                this.url=url;
                this.nameValuePairs=nameValuePairs;
                this.jsonCallBack=jsonCallBack;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Logs the pair list through its toString before anything is sent; a null list
                // logs as "null-----".
                Log.e("params",nameValuePairs+"-----");

            }

            @Override
            protected String doInBackground(Void... voids) {
                // A new handler is made for every request, so no connection state is shared
                // between tasks.
                WebServiceHandler webServiceHandler = new WebServiceHandler();
                // request type 2 is a POST call
                json = webServiceHandler.makeServiceCall(WebServiceDetails.WS_URL+url,WebServiceHandler.POST, nameValuePairs);
                Log.e("Response",json+"-----");
                return json;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                    // Every body goes to the callback, also an empty or unreadable one (null when
                    // the request failed), so the caller's own catch can end its wait. What the
                    // callback throws is dropped here.
                    try {
                    jsonCallBack.onJsonCallBack(s);
                } catch (Exception e) {
                }

            }
        }
    /**
     * Shows the loading bar with a fixed text when a message reaches it; exceptions from show are
     * printed, not thrown.
     */
    private Handler progressbar_Handler_Start = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                loadingBar.show("Please Wait...");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private Handler progressbar_Handler_Dismiss_With_Text = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Guarded, so a dismiss message that arrives with no loading bar does nothing.
                if (loadingBar != null) {
                    loadingBar.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
