/*
 * POST to the token endpoint that trades an OAuth code for a token. The code and client id go in
 * the query string, the JSON body is the one passed in, and no Token is supplied to the base
 * request.
 */
package com.okta.android.mobile.oktamobile.client.token;

import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.Token;

import org.json.JSONObject;

public class OAuthTokenRequest extends OKBaseJsonObjectRequest
{
    /**
     * Static and non-final, so it is shared by all instances: both the constructor and getMethod
     * read it.
     */
    protected static int httpMethod = Request.Method.POST;
    private String code;

    public OAuthTokenRequest(String baseUrl, JSONObject request,
        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String oAuthCode)
    {
        super(httpMethod, baseUrl, request, listener, errorListener, (Token)null);
        this.code = oAuthCode;
    }

    @Override
    public int getMethod()
    {
        return httpMethod;
    }

    @Override
    public String getRelativeUrl()
    {
        // For code abc this gives
        // /oauth2/token?client_id=YOUR_OAUTH_CLIENT_ID&grant_type=api_token&code=abc.
        return String.format("/oauth2/token?client_id=%s&grant_type=api_token&code=%s", "YOUR_OAUTH_CLIENT_ID", this.code);
    }

    @Override
    public String getAppName()
    {
        return "OktaMobile";
    }
}
