/*
 * Builds a PUT request that sends a JSON body to the device endpoint of one device, naming that
 * device by the id given to the constructor. The id is kept in a field and only used when the
 * relative URL is built. The response parser turns an empty body into a successful empty JSON
 * object and hands any other body to the base class parser.
 */
package com.okta.android.mobile.oktamobile.client.device;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.ApiToken;

import org.json.JSONObject;

public class UpdateDeviceInfoRequest extends OKBaseJsonObjectRequest {
    /**
     * Static, so every instance shares it; it is passed to the base constructor and also returned
     * by getMethod, and both must agree for the request to go out as PUT.
     */
    protected static int httpMethod = Request.Method.PUT;
    private String oktaMobileId;

    public UpdateDeviceInfoRequest(String oktaMobileId,
                                   String url,
                                   JSONObject jsonRequest,
                                   Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener,
                                   ApiToken apiToken) {
        super(httpMethod, url, jsonRequest, listener, errorListener, apiToken);
        this.oktaMobileId = oktaMobileId;
    }

    @Override
    public int getMethod() {
        return httpMethod;
    }

    @Override
    public String getRelativeUrl() {
        // The id becomes the last path segment, so an id of "abc" gives
        // "/api/internal/mim/device/abc", and a null id gives the segment "null".
        return String.format("/api/internal/mim/device/%s", oktaMobileId);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        if(response.data.length == 0) {
            // An empty body is treated as a successful, empty JSON response
            JSONObject emptyResponse = new JSONObject();
            // The null cache entry means Volley stores nothing for this response.
            return Response.success(emptyResponse, null);
        }
        return super.parseNetworkResponse(response);
    }

    @Override
    public String getAppName() {
        return "OktaMobile";
    }
}
