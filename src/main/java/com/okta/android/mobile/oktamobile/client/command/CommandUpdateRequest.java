/*
 * Volley request that PUTs a command status update as JSON to the command's own URL. The URL is
 * built from the command id given at construction, and the MIM token is passed to the base
 * request.
 */
package com.okta.android.mobile.oktamobile.client.command;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.MimToken;

import org.json.JSONObject;

public class CommandUpdateRequest extends OKBaseJsonObjectRequest {

    private static final String TAG = CommandUpdateRequest.class.getSimpleName();
    /**
     * Static method code that is passed to super and also returned by getMethod.
     */
    protected static int httpMethod = com.android.volley.Request.Method.PUT;

    private String commandId;

    public CommandUpdateRequest (
            String baseUrl,
            JSONObject body,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener,
            MimToken mimToken,
            String commandId) {
        super(httpMethod, baseUrl, body, listener, errorListener, mimToken);
        this.commandId = commandId;
    }

    @Override
    public int getMethod() {
        return httpMethod;
    }

    @Override
    public String getRelativeUrl() {
        // commandId is inserted into the path exactly as given, with no encoding.
        return String.format("/api/internal/mim/command/%s", commandId);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // An empty response body is treated as an empty JSON object.
        if (response.data.length == 0) {
            // The null cache entry means Volley stores nothing for this response; the success
            // listener still gets an empty object rather than a parse failure.
            return Response.success(new JSONObject(), null);
        }
        return super.parseNetworkResponse(response);
    }

    @Override
    public String getAppName() {
        return "OktaMobile";
    }
}
