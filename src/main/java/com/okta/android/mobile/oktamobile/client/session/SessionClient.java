package com.okta.android.mobile.oktamobile.client.session;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Interface to the session API endpoints.
 *
 * Allows authentication to Okta and the creation of Okta sessions.
 */
public interface SessionClient {

    /**
     * Create an Okta session with Basic Credentials
     * @param baseUrl base url for the customer
     * @param username username submitted by user on login page
     * @param password password submitted by user on login page
     * @param fingerprint device fingerprint
     * @param listener Some sort of callback for authentication status
     * @param errorListener Some sort of callback to notify that an error has occurred
     */
	void login(String baseUrl,
               String username,
               String password,
               String fingerprint,
               Response.Listener<JSONObject> listener,
               Response.ErrorListener errorListener);

    /**
     * Create an Okta session with an api token
     * @param listener Some sort of callback for authentication status
     * @param errorListener Some sort of callback to notify that an error has occurred
     */
    void createSession(Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener);

    /**
     * Refresh an Okta session
     * @param listener Some sort of callback for authentication status
     * @param errorListener Some sort of callback to notify that an error has occurred
     */
    void refreshSession(Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener);

    /**
     * Grab a nonce
     * @param baseUrl base url for the customer
     * @param listener Some sort of callback for authentication status
     * @param errorListener Some sort of callback to notify that an error has occurred
     */
    void getNonce(String baseUrl,
                  Response.Listener<JSONObject> listener,
                  Response.ErrorListener errorListener);
}
