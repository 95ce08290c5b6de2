/*
 * DELETE request on /api/v1/tokens, carrying the API token given to the constructor as the bearer
 * token. The method, priority, app name and path are fixed; only the base URL and the listeners
 * vary between instances.
 */
package com.okta.android.mobile.oktamobile.client.token;

import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseStringRequest;
import com.okta.lib.android.networking.framework.token.ApiToken;

/**
 * Request to delete token.
 */
public class TokenDeleteRequest extends OKBaseStringRequest
{
    /**
     * Static and non-final, shared by all instances; both the constructor and getMethod read it.
     */
    protected static int httpMethod = Request.Method.DELETE;

    public TokenDeleteRequest(String baseUrl,
                              Response.Listener<String> listener,
                              Response.ErrorListener errorListener,
                              ApiToken bearerToken)
    {
        super(httpMethod, baseUrl, listener, errorListener, bearerToken);
    }

    @Override
    public int getMethod()
    {
        return httpMethod;
    }

    @Override
    public Request.Priority getPriority()
    {
        return com.android.volley.Request.Priority.NORMAL;
    }

    @Override
    public String getAppName()
    {
        return "OktaMobile";
    }

    @Override
    public String getRelativeUrl()
    {
        // A path without host; it is paired with the base URL passed to the constructor.
        return "/api/v1/tokens";
    }
}
