package com.okta.android.mobile.oktamobile.client.session;

import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.ApiToken;

import org.json.JSONObject;

/**
 * Request object to refresh a session.
 */
public class SessionRefreshRequest extends OKBaseJsonObjectRequest {

    // Http Method.
    protected static int httpMethod = Request.Method.POST;
    private String sessionId;

    /**
     * Constructor that specifies how the request is configured;
     * what listeners to invoke upon response and the json body
     * of the request.
     * @param url request url
     * @param sessionRequestModel request body model object
     * @param listener Some sort of callback for authentication status
     * @param errorListener Some sort of callback to notify that an error has occurred
     */
    public SessionRefreshRequest(String url,
                                 JSONObject sessionRequestModel,
                                 Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener,
                                 ApiToken okapiToken,
                                 String sessionId) {

        // okapiToken is the credential passed to the base request. The url is the full refresh URL
        // from session storage and the body is null.
        super(httpMethod,
              url,
              sessionRequestModel,
              listener,
              errorListener,
              okapiToken);
        // SessionClientImpl passes the session token's toString() here.
        this.sessionId = sessionId;

    }

    /**
     * Return the method for this Request.
     * @return the HTTP method
     */
    @Override
    public int getMethod() {
        return this.httpMethod;
    }

    @Override
    public String getAppName() {
        return "OktaMobile";
    }

    /**
     * Return the URL path appended to the base url; the refresh url is used as is.
     * @return The relative url string.
     */
    @Override
    public String getRelativeUrl() {
        return "";
    }
}
