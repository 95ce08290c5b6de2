/*
 * Sends a Volley JSON POST to the enroll endpoint, authorized with an ApiToken and queued at the
 * highest priority. An empty success body is treated as an empty JSONObject instead of being
 * handed to the base parser.
 */
package com.okta.android.mobile.oktamobile.client.mim;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.ApiToken;

import org.json.JSONObject;

public class MIMEnrollmentRequest extends OKBaseJsonObjectRequest {

    protected static int httpMethod = Request.Method.POST;

    public MIMEnrollmentRequest(String requestUrl, JSONObject requestBody,
                                Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener,
                                ApiToken apiToken) {
        super(httpMethod, requestUrl, requestBody, listener, errorListener, apiToken);

    }

    @Override
    public int getMethod() {
        // Returns the shared static value, POST here, so the method passed to the base class and
        // the one reported to Volley agree.
        return httpMethod;
    }

    @Override
    public Request.Priority getPriority() {
        // IMMEDIATE is Volley's top priority, so this request is dispatched ahead of
        // lower-priority requests already waiting.
        return Request.Priority.IMMEDIATE;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // If we get no response from the server in case of success, just return an empty object
        if (response.data.length == 0) {
            // The null cache entry means Volley keeps nothing for this response.
            return Response.success(new JSONObject(), null);
        }
        return super.parseNetworkResponse(response);
    }

    @Override
    public String getAppName() {
        return "OktaMobile";
    }

    @Override
    public String getRelativeUrl() {
        return "/api/internal/mim/enroll";
    }
}
