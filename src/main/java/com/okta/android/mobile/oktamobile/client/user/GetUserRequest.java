/*
 * Volley request that fetches the signed-in user's record as a JSON object, sent with the session
 * token at the highest priority.
 */
package com.okta.android.mobile.oktamobile.client.user;

import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.SessionToken;

import org.json.JSONObject;

/**
 * Retrieves the current user's data.
 */
@SuppressWarnings("ALL")
public class GetUserRequest extends OKBaseJsonObjectRequest {

    /**
     * Static and shared by every instance: the constructor and getMethod both read it, so changing
     * it alters the method of all later requests.
     */
    protected static int httpMethod = Method.GET;

    public GetUserRequest(final String url, final JSONObject jsonObject, final Response.Listener<JSONObject> listener,
                          final Response.ErrorListener errorListener, final SessionToken session) {
        super(httpMethod, url, jsonObject, listener, errorListener, session);
    }

    @Override
    public int getMethod() {
        return httpMethod;
    }

    @Override
    public String getRelativeUrl() {
        return "/api/v1/users/me";
    }

    @Override
    public String getAppName() {
        return "OktaMobile";
    }

    @Override
    public Request.Priority getPriority() {
        // Volley takes higher-priority requests off its queue first.
        return Request.Priority.IMMEDIATE;
    }
}
