/*
 * Callback for a network request, receiving a JSONObject on success or a VolleyError on failure.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface GenericNetworkResultCallBack {
    void onSuccess(JSONObject jsonObject);
    void onFailure(VolleyError error);
}
