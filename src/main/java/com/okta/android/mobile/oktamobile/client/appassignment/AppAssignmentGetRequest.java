/*
 * Describes the GET of one app assignment by id, authenticated with an ApiToken; the superclass
 * parses the JSON reply.
 */
package com.okta.android.mobile.oktamobile.client.appassignment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.ApiToken;

import org.json.JSONObject;

public class AppAssignmentGetRequest extends OKBaseJsonObjectRequest {

    /**
     * Every instance reports this shared static value through getMethod.
     */
    protected static int httpMethod = Request.Method.GET;
    private String appAssignmentId;

    public AppAssignmentGetRequest(String baseUrl, JSONObject jsonObject, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener, ApiToken apiToken, String appAssignmentId) {
        super(httpMethod, baseUrl, jsonObject, responseListener, errorListener, apiToken);
        this.appAssignmentId = appAssignmentId;
    }

    @Override
    public int getMethod() {
        return httpMethod;
    }

    @Override
    public String getRelativeUrl() {
        // A null appAssignmentId is formatted as the text null, which gives
        // /api/v1/appAssignments/null as the path.
        return String.format("/api/v1/appAssignments/%s", appAssignmentId);
    }

    @Override
    public String getAppName() {
        return "OktaMobile";
    }
}
