package com.okta.android.mobile.oktamobile.client.token;

import com.android.volley.Response;
import com.okta.android.mobile.oktamobile.callbackinterface.OAuthCallback;

import org.json.JSONObject;

/**
 * Interface to communicate with Okta OAuth endpoints for fetching API Token.
 */
public interface OAuthClient
{
    /**
     * Calls authorize endpoint for fetching OAuth code
     * @param successListener  success listener
     * @param errorListener error listener
     * @param callback callback interface for callback.
     */
    public void authorize(Response.Listener<JSONObject> successListener,
                                  Response.ErrorListener errorListener,
                                  final OAuthCallback callback);

    /**
     * Calls token endpoint to fetch token when OAuth 2.0 code is known i.e. after successful authentication
     * @param oAuthCode OAuth code from authorization.
     * @param successListener  success listener
     * @param errorListener error listener
     */
    public void fetchOAuthTokenFromCode(String oAuthCode, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener);
}
