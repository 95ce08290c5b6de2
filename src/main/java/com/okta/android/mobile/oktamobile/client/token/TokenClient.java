/*
 * Client that revokes the current API token. deleteToken reads the base URL and the stored API
 * token from the MdmApiClient base class, wraps them in a TokenDeleteRequest and enqueues it. The
 * string response or error reaches the listeners passed in. The constructor only forwards the
 * seven injected dependencies to the base class and keeps no state of its own.
 */
package com.okta.android.mobile.oktamobile.client.token;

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

public class TokenClient extends MdmApiClient
{
    /**
     * The constructor is package-private, so code outside this package gets instances through
     * injection, such as TokenClient_Factory.
     */
    @Inject
    TokenClient(final VolleyClient volleyClient,
                final UserAgentManager userAgentManager,
                final Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
                final Lazy<SessionStorage> sessionStorage,
                final EnrollmentStorage enrollmentStorage,
                final BaseUrlStorage baseUrlStorage,
                final DeviceIdentifierStorage deviceIdentifierStorage)
    {
        super(volleyClient,
                userAgentManager,
                cachedApiTokenStorage,
                sessionStorage,
                enrollmentStorage,
                baseUrlStorage,
                deviceIdentifierStorage);
    }

    /**
     * The token is read when deleteToken is called, so a token changed before the request is
     * queued is the one sent.
     */
    public void deleteToken(Response.Listener<String> listener, Response.ErrorListener errorListener)
    {
        TokenDeleteRequest tokenDeleteRequest = new TokenDeleteRequest(getBaseUrl(), listener, errorListener, getApiToken());
        enqueueRequest(tokenDeleteRequest);
    }

    @Override
    public String getTag()
    {
        return TokenClient.class.getSimpleName();
    }
}
