/*
 * Describes the GET that lists native apps for one device instance, limited to the Android
 * platform and authenticated with a SessionToken; the superclass does the sending and JSON
 * parsing.
 */
package com.okta.android.mobile.oktamobile.client.app;

import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.SessionToken;

import org.json.JSONObject;

public class AppGetRequest extends OKBaseJsonObjectRequest {

    /**
     * getMethod returns this static value rather than a per-instance one, so every instance of
     * this class reports the same method.
     */
    protected static int httpMethod = Request.Method.GET;
    private String oktaId;

    public AppGetRequest(String baseUrl, String oktaId, JSONObject jsonObject,
                         Response.Listener<JSONObject> responseListener,
                         Response.ErrorListener errorListener,
                         SessionToken sessionToken) {
        super(httpMethod, baseUrl, jsonObject, responseListener, errorListener, sessionToken);
        this.oktaId = oktaId;
    }

    @Override
    public int getMethod() {
        return httpMethod;
    }

    @Override
    public String getRelativeUrl() {
        // With oktaId "abc123" the path is
        // /api/internal/v1/mobile/instances/abc123/nativeApps?platform=ANDROID. A null id is
        // formatted as the text null.
        return String.format("/api/internal/v1/mobile/instances/%s/nativeApps?platform=ANDROID", oktaId);
    }

    @Override
    public Priority getPriority() {
        return Priority.NORMAL;
    }

    @Override
    public String getAppName() {
        return "OktaMobile";
    }
}
