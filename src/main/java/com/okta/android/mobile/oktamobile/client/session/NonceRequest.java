/*
 * Volley JSON request that POSTs to the device nonce path under the caller's base URL with no body
 * and no token, passing the JSON reply to the given listeners.
 */
package com.okta.android.mobile.oktamobile.client.session;

import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.Token;

import org.json.JSONObject;

public class NonceRequest extends OKBaseJsonObjectRequest {

    /**
     * Shared by the constructor and getMethod, so both report the same HTTP method.
     */
    protected static int httpMethod = Request.Method.POST;

    public NonceRequest(String baseUrl,
                        Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener) {
        super(httpMethod, baseUrl, null, listener, errorListener, (Token) null);
    }

    @Override
    public int getMethod() {
        return httpMethod;
    }

    @Override
    public String getAppName() {
        return "OktaMobile";
    }

    @Override
    public String getRelativeUrl() {
        return "/api/v1/internal/device/nonce";
    }
}
