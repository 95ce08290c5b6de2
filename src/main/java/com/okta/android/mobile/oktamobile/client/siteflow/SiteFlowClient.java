/*
 * Fetches the site flow for one app instance of the current user with a GET through OktaHttpClient
 * rather than the inherited Volley queue. The request carries the caller's cookies plus the stored
 * session token and the device identifier cookie under the session token's header key, and gets
 * the Okta user agent added. The callback reports an unsuccessful response, a JSON parse failure
 * or a network failure as listener.onError, and otherwise passes the parsed SiteFlow to
 * listener.onSuccess.
 */
package com.okta.android.mobile.oktamobile.client.siteflow;

import androidx.collection.ArrayMap;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.okta.android.mobile.oktamobile.client.MdmApiClient;
import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.client.user.AppLink;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpCallback;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpRequest;
import com.okta.lib.android.networking.framework.client.http.OktaHttpResponse;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.framework.token.SessionToken;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Client for fetching site flow
 */
public class SiteFlowClient extends MdmApiClient {
    /**
     * Resolved from the Lazy at construction, so each fetch reads the current token from this one
     * storage object.
     */
    private final SessionStorage sessionStorage;
    private final OktaHttpClient oktaHttpClient;
    /**
     * Held so the user agent can be added to the OktaHttpRequest, which is built outside the
     * Volley request path.
     */
    private final UserAgentManager userAgentManager;
    private final DeviceIdentifierStorage deviceIdentifierStorage;

    @Inject
    public SiteFlowClient(VolleyClient volleyClient,
                          UserAgentManager userAgentManager,
                          Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
                          Lazy<SessionStorage> sessionStorage,
                          EnrollmentStorage enrollmentStorage,
                          BaseUrlStorage baseUrlStorage,
                          DeviceIdentifierStorage deviceIdentifierStorage,
                          OktaHttpClient client) {
        super(volleyClient, userAgentManager, cachedApiTokenStorage, sessionStorage, enrollmentStorage, baseUrlStorage, deviceIdentifierStorage);
        this.sessionStorage = sessionStorage.get();
        this.oktaHttpClient = client;
        this.userAgentManager = userAgentManager;
        this.deviceIdentifierStorage = deviceIdentifierStorage;
    }

    /**
     * Used to get the site flow for an app for the current user
     */
    public void getSiteFlow(AppLink appLink, List<String> cookies, SiteFlowListener listener) {
        // With base URL B, app name "box" and instance id "7", this yields
        // B/api/plugin/1/app/box/7/flow; String.format inserts the values without any URL
        // encoding.
        String url = String.format("%s/api/plugin/1/app/%s/%s/flow", getBaseUrl(), appLink.getAppName(), appLink.getAppInstanceId());

        // A null list is replaced by an empty one sized for the two cookies added below.
        if (cookies == null) {
            cookies = Lists.newArrayListWithCapacity(2);
        }

        Map<String, List<String>> headerMap = new ArrayMap<>(1);
        SessionToken cookieToken = sessionStorage.getToken();
        String deviceCookie = deviceIdentifierStorage.getDeviceIdentifierAsCookieValue();

        // A non-null caller list is changed in place, so it gains these two entries, and passing
        // the same list again adds them a second time.
        cookies.add(cookieToken.getValueString());
        cookies.add(deviceCookie);
        // All cookies go under the single header key taken from the session token, as one
        // multi-valued header.
        headerMap.put(cookieToken.getHeaderKey(), cookies);

        OktaHttpRequest request = new OktaHttpRequest(url, "OktaMobile");
        request.setHeaders(headerMap);
        userAgentManager.addOktaUserAgent(request);

        oktaHttpClient.get(request, new OktaHttpCallback() {
            @Override
            public void onSuccess(OktaHttpResponse response) {
                // An HTTP error status still arrives in onSuccess, so it is checked here, logged
                // with its code and body, and reported as onError.
                if (!response.isSuccessful()) {
                    Log.e(getTag(), "Failed to fetch site flow. Server responded with " + response.getCode() + " :: " + response.getBody());
                    listener.onError();
                    return;
                }

                Gson gson = new Gson();
                // Parsing runs inside the callback. Malformed JSON is logged and the listener gets
                // onError. An empty body gives null, passed to
                // onSuccess.
                SiteFlow siteFlow;
                try {
                    siteFlow = gson.fromJson(response.getBody(), SiteFlow.class);
                } catch (JsonParseException e) {
                    Log.e(getTag(), "Failed to parse site flow response", e);
                    listener.onError();
                    return;
                }
                listener.onSuccess(siteFlow);
            }

            @Override
            public void onFailure(IOException e) {
                // Only transport-level IOExceptions arrive here; server error statuses are handled
                // in onSuccess above.
                Log.e(getTag(), "Networking error fetching site flow", e);
                listener.onError();
            }
        });

    }

    @Override
    public String getTag() {
        return SiteFlowClient.class.getSimpleName();
    }
}
