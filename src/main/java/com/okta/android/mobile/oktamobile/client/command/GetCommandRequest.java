/*
 * Volley GET request for the next pending command at a fixed path, authenticated with the MIM
 * token passed to the base request; fetchCommand passes a null body.
 */
package com.okta.android.mobile.oktamobile.client.command;

import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.MimToken;

import org.json.JSONObject;

public class GetCommandRequest extends OKBaseJsonObjectRequest {

    private static final String TAG = GetCommandRequest.class.getSimpleName();
    /**
     * Static method code that is handed to super and also returned by getMethod.
     */
    protected static int httpMethod = com.android.volley.Request.Method.GET;

    public GetCommandRequest(
            String baseUrl,
            JSONObject body,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener,
            MimToken mimToken) {
        super(httpMethod, baseUrl, body, listener, errorListener, mimToken);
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
        return "/api/internal/mim/command";
    }
}
