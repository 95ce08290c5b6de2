package com.okta.lib.android.networking.framework.client;

import android.util.Log;

import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.request.OKBaseImageRequest;
import com.okta.lib.android.networking.framework.request.OKBaseJsonArrayRequest;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.request.OKBaseStringRequest;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.framework.token.ApiToken;
import com.okta.lib.android.networking.framework.token.SessionToken;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;

/**
 * Defines a common set of logic for all Okta API clients with some default functions.
 */
public abstract class OKApiClient {

    /**
     * Lazy, so each storage is resolved only when a token is first requested.
     */
    private final Lazy<CachedApiTokenStorage> cachedApiTokenStorage;
    private final Lazy<SessionStorage> sessionStorage;

    private final VolleyClient client;
    private final UserAgentManager userAgentManager;

    protected OKApiClient(VolleyClient client,
                          UserAgentManager userAgentManager,
                          Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
                          Lazy<SessionStorage> sessionStorage) {
        this.client = client;
        this.userAgentManager = userAgentManager;
        this.cachedApiTokenStorage = cachedApiTokenStorage;
        this.sessionStorage = sessionStorage;
    }

    /**
     * Every enqueue overload adds the user agent before queueing. Requests added to the client
     * directly skip it.
     */
    public void enqueueRequest(OKBaseJsonObjectRequest request) {
        userAgentManager.addOktaUserAgent(request);
        client.add(request);
    }

    public void enqueueRequest(OKBaseJsonArrayRequest request) {
        userAgentManager.addOktaUserAgent(request);
        client.add(request);
    }

    public void enqueueRequest(OKBaseStringRequest request) {
        userAgentManager.addOktaUserAgent(request);
        client.add(request);
    }

    public void enqueueRequest(OKBaseImageRequest request) {
        userAgentManager.addOktaUserAgent(request);
        client.add(request);
    }

    /**
     * Used as the log tag when a token is missing.
     */
    public abstract String getTag();

    /**
     * Base URL of the org this client talks to. Clients bound to a stored org override this; the
     * others take the URL with each call and have none of their own.
     */
    public String getBaseUrl() {
        return null;
    }

    /**
     * Returns the ApiToken if there is one.  If no ApiToken exists this method will return null.
     *
     * @return the ApiToken instance to use for the request
     */
    public ApiToken getApiToken() {
        // Can be null. Callers must handle a missing token.
        ApiToken token = cachedApiTokenStorage.get().getToken();
        if (token == null) {
            Log.w(getTag(), "No Api Token Found");
        }
        return token;
    }

    /**
     * Returns the SessionToken if there is one.  If no SessionToken exists this method will
     * return null.
     *
     * @return the SessionToken instance to use for the request
     */
    public SessionToken getSession() {
        // Can be null. FeatureClient treats null as "no session" and fails without sending the
        // request.
        SessionToken token = sessionStorage.get().getToken();
        if (token == null) {
            Log.w(getTag(), "No Session Token Found");
        }
        return token;
    }
}
