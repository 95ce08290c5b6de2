/*
 * Sends a PUT for one existing enrollment, with the enrollment id placed into the relative path.
 * It is authorized with a MimToken rather than the ApiToken the initial enroll request uses. Like
 * that request, it is dispatched at IMMEDIATE priority and maps an empty success body to an empty
 * JSONObject.
 */
package com.okta.android.mobile.oktamobile.client.mim;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.MimToken;

import org.json.JSONObject;

public class MIMUpdateEnrollmentRequest extends OKBaseJsonObjectRequest {

    protected static int httpMethod = Request.Method.PUT;
    private String enrollmentId;

    public MIMUpdateEnrollmentRequest(String requestUrl, JSONObject requestBody, Response.Listener<JSONObject> listener,
                                      Response.ErrorListener errorListener, MimToken mimToken,
                                      String enrollmentId) {

        super(httpMethod, requestUrl, requestBody, listener, errorListener, mimToken);
        this.enrollmentId = enrollmentId;
    }

    @Override
    public int getMethod() {
        return httpMethod;
    }

    @Override
    public String getRelativeUrl() {
        // For id "abc" this gives "/api/internal/mim/enroll/abc"; a null id is formatted as the
        // text "null".
        return String.format("/api/internal/mim/enroll/%s", getEnrollmentId());
    }

    @Override
    public Request.Priority getPriority() {
        return Request.Priority.IMMEDIATE;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // If we get no response from the server in case of success, just return an empty object
        if (response.data.length == 0) {
            // With no body there is nothing to parse, so an empty JSONObject goes to the listener
            // and the null entry leaves the response uncached.
            return Response.success(new JSONObject(), null);
        }
        return super.parseNetworkResponse(response);
    }


    private String getEnrollmentId() {
        return enrollmentId;
    }

    @Override
    public String getAppName() {
        return "OktaMobile";
    }
}
