package com.okta.android.mobile.oktamobile.client.token;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.okta.android.mobile.oktamobile.callbackinterface.OAuthCallback;
import com.okta.android.mobile.oktamobile.client.BaseHttpRedirectionHandler;
import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpResponse;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Client to communicate with Okta OAuth endpoints for fetching API Token.
 */
public class OAuthClientImpl extends BaseHttpRedirectionHandler implements OAuthClient
{
    /**
     * Shared state between authorize and the handler methods: set once per authorize call and read
     * when the redirect, error or timeout arrives.
     */
    private Response.Listener<JSONObject> listener;
    private Response.ErrorListener errorListener;
    private OAuthCallback callback;

    @Inject
    public OAuthClientImpl(final VolleyClient volleyClient,
                           final UserAgentManager userAgentManager,
                           final Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
                           final Lazy<SessionStorage> sessionStorage,
                           final EnrollmentStorage enrollmentStorage,
                           final BaseUrlStorage baseUrlStorage,
                           final DeviceIdentifierStorage deviceIdentifierStorage,
                           final OktaHttpClient httpClient)
    {
        super(volleyClient,
                userAgentManager,
                cachedApiTokenStorage,
                sessionStorage,
                enrollmentStorage,
                baseUrlStorage,
                deviceIdentifierStorage,
                httpClient);
    }

    public void authorize(Response.Listener<JSONObject> successListener,
                          Response.ErrorListener errorListener,
                          final OAuthCallback callback)
    {
        this.listener = successListener;
        this.errorListener = errorListener;
        this.callback = callback;
        String url = String.format("%s/oauth2/authorize?client_id=%s&response_type=code&request_uri=okta%%3A%%2F%%2Foauth-response",
                getBaseUrl(),
                "YOUR_OAUTH_CLIENT_ID");
        getRedirectionUrl(url);
    }

    /**
     * Uses the listeners given as arguments, not the stored fields, so it can be called without
     * authorize. The JSON body is empty; the code travels in the request's URL.
     */
    public void fetchOAuthTokenFromCode(String oAuthCode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
    {
        JSONObject request = new JSONObject();
        OAuthTokenRequest oauthTokenRequest = new OAuthTokenRequest(getBaseUrl(), request, listener, errorListener, oAuthCode);
        enqueueRequest(oauthTokenRequest);
    }

    @Override
    public String getTag()
    {
        return OAuthClientImpl.class.getSimpleName();
    }

    @Override
    public void handleResponse(final String redirectionUrl, final OktaHttpResponse response) {
        final String mfaUrl = String.format("%s/login/second-factor", getBaseUrl());
        if (redirectionUrl != null) {
            if (redirectionUrl.startsWith("okta://oauth-response")) {
                handleOAuthRedirection(redirectionUrl);
                return;
            } else if (redirectionUrl.toLowerCase().startsWith(mfaUrl.toLowerCase())) {
                handleMFARedirection(redirectionUrl);
                return;
            }
        }
        // A null redirect is written as the text "null" so the log message can still be built.
        handleError(String.format("OAuth endpoint returned unrecognized redirection uri %s", (redirectionUrl == null) ? "null" : redirectionUrl), response);
    }

    @Override
    public void handleError(final String redirectionUrl, final OktaHttpResponse response) {
        Log.e(getTag(), "Error occurred during authorization " + redirectionUrl);
        // Every error path reaches the error listener as a plain NetworkError. The message goes
        // only to the log, and the response argument is not used.
        errorListener.onErrorResponse(new NetworkError());
    }

    @Override
    public void handleTimeout(final Exception e) {
        // The exception is dropped; the listener only learns that a timeout happened.
        errorListener.onErrorResponse(new TimeoutError());
    }

    @Override
    public void handleInvalidSessionState() {
        handleError("Invalid session state detected", null);
    }

    public static String extractOAuthCodeFromUrl(String url)
    {
        Uri uri = Uri.parse(url);
        return uri.getQueryParameter("code");
    }

    private void handleOAuthRedirection(final String redirectionUrl) {
        String oAuthCode = extractOAuthCodeFromUrl(redirectionUrl);
        // TextUtils.isEmpty rejects both null and "", so a redirect without a code is reported as
        // an error instead of being exchanged.
        if (!TextUtils.isEmpty(oAuthCode))
        {
            fetchOAuthTokenFromCode(oAuthCode, listener, errorListener);
        }
        else
        {
            handleError(redirectionUrl, null);
        }
    }

    private void handleMFARedirection(final String redirectionUrl) {
        // With no callback, an MFA redirect is dropped: neither the callback nor either listener
        // is called.
        if (callback != null) {
            callback.onMFARequiredForToken(redirectionUrl);
        }
    }
}
