/*
 * Gives callers two asynchronous calls, one for the current user and one for the home-screen app
 * tabs. Each builds its request from the base URL and a credential held by MdmApiClient, then
 * hands it to enqueueRequest. Results come back only through the listener or error listener that
 * was passed in. The user call authenticates with the session, and the tabs call with the API
 * token.
 */
package com.okta.android.mobile.oktamobile.client.user;

import com.android.volley.Response;
import com.okta.android.mobile.oktamobile.client.MdmApiClient;
import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserClient extends MdmApiClient {

    /**
     * See implemented methods in:
     * @see com.okta.android.mobile.oktamobile.client.MdmApiClient
     */
    @Inject
    public UserClient(final VolleyClient volleyClient, final UserAgentManager userAgentManager,
                      final Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
                      final Lazy<SessionStorage> sessionStorage,
                      final EnrollmentStorage enrollmentStorage,
                      final BaseUrlStorage baseUrlStorage,
                      final DeviceIdentifierStorage deviceIdentifierStorage) {
        // Every dependency is passed straight to MdmApiClient. The Lazy wrappers keep token and
        // session storage unresolved until they are first read.
        super(volleyClient, userAgentManager, cachedApiTokenStorage, sessionStorage,
                enrollmentStorage, baseUrlStorage, deviceIdentifierStorage);
    }

    public void getUser(final Response.Listener<JSONObject> callback,
                        final Response.ErrorListener errorCallback) {
        // The JSON body is null because a GET carries none.
        final GetUserRequest request = new GetUserRequest(getBaseUrl(), null, callback,
                errorCallback, getSession());
        enqueueRequest(request);
    }

    public void getTabbedAppLinks(final Response.Listener<JSONArray> callback,
                                  final Response.ErrorListener errorCallback) {
        final GetTabbedAppLinksRequest request = new GetTabbedAppLinksRequest(getBaseUrl(),
                callback, errorCallback, getApiToken());
        enqueueRequest(request);
    }

    @Override
    public String getTag() {
        // Reading the name from the class keeps the tag matching the class even if it is renamed.
        return UserClient.class.getSimpleName();
    }
}
