/*
 * Volley request that fetches the user's home-screen tabs as a JSON array, authorized with an API
 * token rather than a session.
 */
package com.okta.android.mobile.oktamobile.client.user;

import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonArrayRequest;
import com.okta.lib.android.networking.framework.token.ApiToken;

import org.json.JSONArray;

/**
 * Retrieves all the apps for the user in the home screen.
 */
@SuppressWarnings("ALL")
public class GetTabbedAppLinksRequest extends OKBaseJsonArrayRequest {

    public GetTabbedAppLinksRequest(final String url, final Response.Listener<JSONArray> listener, final Response.ErrorListener errorListener,
                                    final ApiToken apiToken) {
        super(url, listener, errorListener, apiToken);
    }

    @Override
    public String getRelativeUrl() {
        // The expand query names items and resources as parts to be included along with the tabs
        // in this one call.
        return "/api/v1/users/me/home/tabs?expand=items,resources";
    }

    @Override
    public String getAppName() {
        return "OktaMobile";
    }
}
