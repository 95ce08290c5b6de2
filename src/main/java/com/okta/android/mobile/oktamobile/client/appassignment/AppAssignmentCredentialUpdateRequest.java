/*
 * Describes the PUT that sends a JSON body, here the new credentials, to one app assignment,
 * authenticated with an ApiToken.
 */
package com.okta.android.mobile.oktamobile.client.appassignment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.ApiToken;

import org.json.JSONObject;

public class AppAssignmentCredentialUpdateRequest extends OKBaseJsonObjectRequest {

    protected static int httpMethod = Request.Method.PUT;
    private String appAssignmentId;

    public AppAssignmentCredentialUpdateRequest(String baseUrl, JSONObject jsonObject, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener, ApiToken apiToken, String appAssignmentId) {
        super(httpMethod, baseUrl, jsonObject, responseListener, errorListener, apiToken);
        this.appAssignmentId = appAssignmentId;
    }

    @Override
    public int getMethod() {
        return httpMethod;
    }

    @Override
    public String getRelativeUrl() {
        // With id "a1" the path is /api/v1/appAssignments/a1, the same path
        // AppAssignmentGetRequest reads; only the method and body differ.
        return String.format("/api/v1/appAssignments/%s", appAssignmentId);
    }

    @Override
    public String getAppName() {
        return "OktaMobile";
    }
}
