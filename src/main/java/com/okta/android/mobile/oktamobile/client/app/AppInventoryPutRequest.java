/*
 * Describes a PUT of an app inventory JSON body to whatever path the caller supplies,
 * authenticated with a SessionToken, and treats an empty reply as success.
 */
package com.okta.android.mobile.oktamobile.client.app;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.SessionToken;

import org.json.JSONObject;

public class AppInventoryPutRequest extends OKBaseJsonObjectRequest {

    protected static int httpMethod = Request.Method.PUT;
    private String relativeUrl;

    public AppInventoryPutRequest(String baseUrl, String relativeUrl, JSONObject jsonObject, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener, SessionToken sessionToken) {
        super(httpMethod, baseUrl, jsonObject, responseListener, errorListener, sessionToken);
        setRelativeUrl(relativeUrl);
    }

    @Override
    public int getMethod() {
        return httpMethod;
    }

    /**
     * Replaces the path that getRelativeUrl returns; the constructor sets the path through this
     * method.
     */
    public void setRelativeUrl(String relativeUrl) {
        this.relativeUrl = relativeUrl;
    }

    @Override
    public String getRelativeUrl() {
        return relativeUrl;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        // A PUT reply may have no body. Rather than hand zero bytes to the superclass parser, this
        // returns an empty JSONObject with a null cache entry, so the listener gets {} and nothing
        // is cached. Any non-empty body goes through normal parsing.
        if (networkResponse.data.length == 0) {
            return Response.success(new JSONObject(), null);
        }
        return super.parseNetworkResponse(networkResponse);
    }

    @Override
    public String getAppName() {
        return "OktaMobile";
    }
}
