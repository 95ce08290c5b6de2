/*
 * Builds Volley requests for the session endpoints and hands each to the inherited enqueueRequest.
 * login posts a username/password JSON body to a caller-supplied base URL, createSession posts an
 * empty body with the stored API token, refreshSession posts to the refresh URL kept in session
 * storage, and getNonce asks for a nonce. No method returns a result; outcomes reach callers only
 * through the Volley listener and error listener they pass in.
 */
package com.okta.android.mobile.oktamobile.client.session;

import com.android.volley.Response;
import com.okta.android.mobile.oktamobile.client.MdmApiClient;
import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of the {@link SessionClient}.
 */
public class SessionClientImpl extends MdmApiClient implements SessionClient {

    /**
     * Resolved once from the Lazy in the constructor, so every refreshSession call reads from this
     * same instance.
     */
    private final SessionStorage sessionStorage;

    @Inject
    public SessionClientImpl(VolleyClient volleyClient, UserAgentManager userAgentManager, Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
                                Lazy<SessionStorage> sessionStorage, EnrollmentStorage enrollmentStorage, BaseUrlStorage baseUrlStorage,
                                DeviceIdentifierStorage deviceIdentifierStorage) {
        super(volleyClient, userAgentManager, cachedApiTokenStorage, sessionStorage, enrollmentStorage, baseUrlStorage, deviceIdentifierStorage);
        // Calling get() here resolves the lazy SessionStorage as soon as the client is built, not
        // on first use.
        this.sessionStorage = sessionStorage.get();
    }

    @Override
    public String getTag() {
        // Used as the log tag, as in login's JSON error path.
        return SessionClientImpl.class.getSimpleName();
    }

    @Override
    public void login(String baseUrl,
                      String username,
                      String password,
                      String fingerprint,
                      Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();

        // Android's JSONObject.put only throws for a null key or a non-finite number, so with
        // fixed keys and string values this path is not reached in practice.
        try {
            body.put("username", username);
            body.put("password", password);
        }
        catch (JSONException ex) {
            Log.e(getTag(), ex.getLocalizedMessage());
            // Returning here skips enqueueRequest, so neither the listener nor the error listener
            // is ever called for this login.
            return;
        }

        // SessionLoginRequest adds the fingerprint as an X-Device-Fingerprint header only when it
        // is non-empty.
        SessionLoginRequest request = new SessionLoginRequest(baseUrl, body, fingerprint, listener, errorListener);

        enqueueRequest(request);
    }

    @Override
    public void createSession(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // An empty JSON object, not null, is sent as the body.
        JSONObject body = new JSONObject();

        // Unlike login, the base URL and API token come from the superclass's stored state rather
        // than from the caller.
        SessionCreateRequest request = new SessionCreateRequest(getBaseUrl(),
                                                                body,
                                                                listener,
                                                                errorListener,
                                                                getApiToken());
        enqueueRequest(request);
    }

    @Override
    public void refreshSession(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The refresh URL is used whole, since SessionRefreshRequest returns an empty relative
        // path; the stored session token's string form is passed in as the session id.
        SessionRefreshRequest request = new SessionRefreshRequest(sessionStorage.getRefreshURL(),
                                                                  null,
                                                                  listener,
                                                                  errorListener,
                                                                  getApiToken(),
                                                                  sessionStorage.getToken().toString());
        enqueueRequest(request);

    }

    @Override
    public void getNonce(String baseUrl, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // As with login, the base URL comes from the caller, not from stored state.
        NonceRequest request = new NonceRequest(baseUrl, listener, errorListener);
        enqueueRequest(request);
    }
}
