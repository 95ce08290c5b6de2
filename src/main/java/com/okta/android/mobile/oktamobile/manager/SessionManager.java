/*
 * Creates and checks server sessions through SessionClient and stores the result. Requests use
 * Volley listeners. A success response is parsed with Gson into a UserSession and saved by
 * updateSessionStorage. Network errors are reported as timeouts and other errors as failures that
 * carry the VolleyError. getDeviceFingerprint builds the fingerprint string from a server nonce;
 * createSessionFromCredentials takes it as an argument and also stores the org URLs and cached
 * credentials on success.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.callbackinterface.DeviceFingerprintCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.SessionCheckCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.SessionCreateCallback;
import com.okta.android.mobile.oktamobile.client.session.NonceModel;
import com.okta.android.mobile.oktamobile.client.session.SessionClient;
import com.okta.android.mobile.oktamobile.storage.CustomUrlStorage;
import com.okta.android.mobile.oktamobile.storage.DelAuthCredsCacheStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceTrustInfoStorage;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.Urls;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.framework.token.SessionToken;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;
import com.okta.lib.android.networking.utility.WebUtils;

import javax.inject.Inject;

import org.json.JSONObject;

public class SessionManager {

    private static final String TAG = "SessionManager";

    private final SessionClient sessionClient;
    private final SessionStorage sessionStorage;
    private final BaseUrlStorage baseURLStorage;
    private final CustomUrlStorage customURLStorage;
    private final DelAuthCredsCacheStorage delAuthCredsCacheStorage;
    private final DelAuthCredsCacheManager delAuthCredsCacheManager;
    private final Context applicationContext;
    private final DeviceTrustInfoStorage deviceTrustInfoStorage;
    private final DeviceInfoCollector deviceInfoCollector;

    @Inject
    public SessionManager(SessionClient sessionClient,
                          SessionStorage sessionStorage,
                          BaseUrlStorage baseUrlStorage,
                          CustomUrlStorage customURLStorage,
                          DelAuthCredsCacheStorage delAuthCredsCacheStorage,
                          DelAuthCredsCacheManager delAuthCredsCacheManager,
                          Context applicationContext,
                          DeviceTrustInfoStorage deviceTrustInfoStorage,
                          DeviceInfoCollector deviceInfoCollector) {
        this.sessionClient = sessionClient;
        this.sessionStorage = sessionStorage;
        this.baseURLStorage = baseUrlStorage;
        this.customURLStorage = customURLStorage;
        this.delAuthCredsCacheStorage = delAuthCredsCacheStorage;
        this.delAuthCredsCacheManager = delAuthCredsCacheManager;
        this.applicationContext = applicationContext;
        this.deviceTrustInfoStorage = deviceTrustInfoStorage;
        this.deviceInfoCollector = deviceInfoCollector;
    }

    private void refreshSession(final SessionCheckCallback callback) {
        // With no stored token the callback fails at once with a null error and no request is
        // made, so onCheckSessionFailed has to accept null.
        if (sessionStorage.getToken() == null) {
            Log.w(TAG, "No session to refresh");
            callback.onCheckSessionFailed(null);
            return;
        }

        Response.Listener<JSONObject> successListener = new Response
                .Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.i(TAG, "refreshSession() SUCCESS");

                callback.onCheckSessionSucceeded();
            }
        };

        Response.ErrorListener errorListener = new Response
                .ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "refreshSession() FAILED " + error.toString());
                VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);

                // Connection-level errors become a timeout so callers can tell "unreachable" apart
                // from a rejected session.
                if (VolleyErrorHelper.isNetworkError(error)) {
                    callback.onCheckSessionTimeout();
                } else {
                    callback.onCheckSessionFailed(error);
                }
            }
        };
        Log.i(TAG, "refreshSession()");
        sessionClient.refreshSession(successListener, errorListener);
    }

    public void createSessionFromToken(final SessionCreateCallback callback) {

        Response.Listener<JSONObject> successListener = new Response
                .Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // the response carries the session id, so its content is not logged
                Log.d(TAG, "server response received");
                Log.i(TAG, "createSessionToken() SUCCESS");
                Gson gson = new Gson();
                // The JSONObject is turned back into a string because Gson maps the response onto
                // UserSession from text.
                UserSession session = gson.fromJson(response.toString(), UserSession.class);
                // Storage is updated before the callback, so code running in
                // onSessionCreatedSuccessfully already sees the new session id and refresh URL.
                updateSessionStorage(session);
                callback.onSessionCreatedSuccessfully();
            }
        };

        Response.ErrorListener errorListener = new Response
                .ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);

                if (VolleyErrorHelper.isNetworkError(error)) {
                    callback.onSessionCreationTimeout();
                } else {
                    callback.onSessionCreationFailed(error);
                }
            }
        };
        Log.i(TAG, "createSessionToken()");
        sessionClient.createSession(successListener, errorListener);
    }

    /**
     * A session counts as valid when the refresh request succeeds; no separate check call is made.
     */
    public void checkSession(final SessionCheckCallback callback) {
        refreshSession(callback);
    }

    public void createSessionFromCredentials(final Urls urls, final String username,
                                             final String password, final String deviceFingerPrint,
                                             final SessionCreateCallback callback) {

        Response.Listener<JSONObject> successListener = new Response
                .Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.i(TAG, "login() SUCCEEDED");
                // the response carries the session id, so its content is not logged
                Log.d(TAG, "login server response received");

                //Set the baseURL and custom url in the respective storages
                baseURLStorage.setBaseURL(urls.getOrgUrl());
                // The org and custom URLs are saved only after a successful login, so a failed
                // attempt leaves the stored URLs unchanged.
                customURLStorage.setCustomURL(urls.getCustomUrl());

                Gson gson = new Gson();
                UserSession session = gson.fromJson(response.toString(), UserSession.class);
                updateSessionStorage(session);

                // The username and password are cached after the session is stored, and the clear
                // timer starts straight away, so the cache lasts only as long as that timer
                // allows.
                delAuthCredsCacheStorage.setCreds(username, password);
                delAuthCredsCacheManager.startClearTimer();

                Log.i(TAG, "Session id created and stored successfully");

                callback.onSessionCreatedSuccessfully();
            }
        };

        Response.ErrorListener errorListener = new Response
                .ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "login() FAILED for user", error);
                VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);

                if (VolleyErrorHelper.isNetworkError(error)) {
                    callback.onSessionCreationTimeout();
                } else {
                    callback.onSessionCreationFailed(error);
                }
            }
        };
        Log.i(TAG, "Starting login()");
        // The login goes to a base URL built from the org URL with the application context, not to
        // any base URL already in storage.
        sessionClient.login(WebUtils.buildBaseURLForDomain(urls.getOrgUrl(), applicationContext),
                username, password, deviceFingerPrint, successListener, errorListener);
    }

    public void getDeviceFingerprint(final Urls urls,
                                     final DeviceFingerprintCallback callback) {

        Response.Listener<JSONObject> successListener = new Response
                .Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.i(TAG, "getNonce() SUCCEEDED");

                // 1. parse nonce from server response
                Gson gson = new Gson();
                NonceModel nonceModel = gson.fromJson(response.toString(), NonceModel.class);

                // 2. create deviceFingerprint with nonce
                String deviceFingerPrint;
                try {
                    // Any exception from fingerprint generation, including a null nonce model, is
                    // wrapped in a VolleyError so the callback has a single failure type.
                    deviceFingerPrint = deviceInfoCollector.generateFingerprintWithNonce(nonceModel.getNonce());
                } catch (Exception e) {
                    Log.e(TAG, "Error to generate deviceFingerprint", e);
                    callback.onDeviceFingerprintGetFailed(new VolleyError("Error to create deviceFingerprint: " + e.toString()));
                    return;
                }
                callback.onDeviceFingerprintGetSuccessfully(deviceFingerPrint);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                // Unlike the session calls, network errors are not treated as timeouts here; every
                // error goes to the same failure callback.
                callback.onDeviceFingerprintGetFailed(error);
            }
        };

        sessionClient.getNonce(
                WebUtils.buildBaseURLForDomain(urls.getOrgUrl(), applicationContext),
                successListener,
                errorListener);
    }

    private void updateSessionStorage(UserSession userSession) {
        // The links map must contain a "refresh" entry; if it is missing, calling getHref on null
        // throws. A present entry with a null href is stored as an empty string.
        String sessionRefreshURL = userSession.getLinks().get("refresh").getHref();
        sessionStorage.setToken(new SessionToken(userSession.getId()));
        sessionStorage.setRefreshURL(sessionRefreshURL == null ? "" : sessionRefreshURL);

        // Every successful session creation marks the cached device trust info invalid, so it is
        // not reused across sessions.
        deviceTrustInfoStorage.invalidateCache(true);
    }
}
