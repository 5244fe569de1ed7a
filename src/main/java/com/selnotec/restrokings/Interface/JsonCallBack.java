/*
 * Callback that receives a raw response string and may throw JSONException while handling it.
 */
package com.selnotec.restrokings.Interface;

import org.json.JSONException;

public interface JsonCallBack {
    void onJsonCallBack(String response) throws JSONException;
}
