package com.okta.lib.android.networking.api.internal.client;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.okta.lib.android.networking.api.internal.callback.OrgSettingsCallback;
import com.okta.lib.android.networking.api.internal.model.OrgSettingsModel;
import com.okta.lib.android.networking.framework.client.OKApiClient;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpCallback;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpRequest;
import com.okta.lib.android.networking.framework.client.http.OktaHttpResponse;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.exception.OktaNetworkingException;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.framework.token.SessionToken;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * FeatureClient is responsible for fetching org settings such as features
 * and configuration options.
 */
public class FeatureClient extends OKApiClient {

    private static final String TAG = FeatureClient.class.getSimpleName();

    /**
     * Timeout in seconds. It is applied to every org settings request in buildRequest.
     */
    private static final int FEATURE_CALL_TIMEOUT = 15;

    private final UserAgentManager userAgentManager;
    private final OktaHttpClient oktaHttpClient;
    private final BaseUrlStorage baseUrlStorage;

    @Inject
    public FeatureClient(VolleyClient client,
                         UserAgentManager userAgentManager,
                         Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
                         Lazy<SessionStorage> sessionStorage,
                         OktaHttpClient oktaHttpClient,
                         BaseUrlStorage baseUrlStorage) {
        super(client, userAgentManager, cachedApiTokenStorage, sessionStorage);
        this.userAgentManager = userAgentManager;
        this.oktaHttpClient = oktaHttpClient;
        this.baseUrlStorage = baseUrlStorage;
    }

    /**
     * The base class also uses this tag when it logs a missing token.
     */
    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Fetches org settings of the org the user belongs to. An active session token
     * is required to access org settings.
     *
     * @param callback an OrgSettingsCallback object which will receive org settings when successful,
     *                 or exceptions when failed.
     * @param appId    a String that indicates the requesting application ID.
     * @param clientId a String passed along when building the request.
     */
    public void fetchOrgSettings(OrgSettingsCallback callback, String appId, String clientId) {
        // An empty URL means no base URL is stored. The call fails here, before any session lookup
        // or network call.
        final String url = getUrl(appId);
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "Null or empty base URL.");
            callback.onOrgSettingsFailed(new OktaNetworkingException("Null or empty base URL."));
            return;
        }

        // Null means there is no session token. The endpoint needs the session header, so the call
        // fails without contacting the server.
        OktaHttpRequest request = buildRequest(url, clientId);
        if (request == null) {
            callback.onOrgSettingsFailed(
                    new OktaNetworkingException(
                            "Unable to fetch org settings, session needed",
                            new NullPointerException()));
            return;
        }

        oktaHttpClient.get(request, new OktaHttpCallback() {
            /**
             * Handles a successful http response whether it's 4xx/5xx or 2xx.
             *
             * @param response the http response
             */
            @Override
            public void onSuccess(OktaHttpResponse response) {
                // 4xx and 5xx responses also arrive in onSuccess, so the status must be checked
                // here.
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    // Gson returns null for an empty body, so the callback can receive a null
                    // model. Malformed JSON throws out of this callback instead of reaching
                    // onOrgSettingsFailed.
                    OrgSettingsModel result = gson.fromJson(response.getBody(), OrgSettingsModel.class);
                    callback.onOrgSettingsReceived(result);
                } else {
                    Log.w(getTag(), "Failed to fetch org settings from the server. "
                            + "Server responded with error code: " + response.getCode());
                    // The raw body is passed on so callers can read the server's error details.
                    callback.onOrgSettingsFailed(new OktaNetworkingException(response.getCode(), response.getBody()));
                }
            }

            /**
             * Handles an error in the networking request.
             *
             * @param exception the exception indicating the networking error that occurred
             */
            @Override
            public void onFailure(IOException exception) {
                // Transport errors such as timeouts are wrapped, so callers only ever see
                // OktaNetworkingException.
                Log.w(TAG, "Failed to fetch org settings", exception);
                callback.onOrgSettingsFailed(new OktaNetworkingException(exception));
            }
        });
    }

    /**
     * Builds the URL of the request.
     *
     * @return a string representation of the URL, or an empty string if no base URL is stored.
     */
    private String getUrl(String appId) {
        String baseURL = baseUrlStorage.getBaseURL();
        if (!TextUtils.isEmpty(baseURL)) {
            // appId is inserted without URL encoding. For example, base "B" and appId "x" give
            // "B/api/internal/v1/mobile/settings?appId=x". Locale.US keeps the formatting
            // independent of the device locale.
            return String.format(Locale.US,
                    "%s/api/internal/v1/mobile/settings?appId=%s", baseURL, appId);
        }
        return "";
    }

    /**
     * Builds the modern request for fetching org configuration.
     *
     * @param url      the URL of the request.
     * @param clientId the client ID passed to the request.
     * @return a modern request or null if unable to build.
     */
    private OktaHttpRequest buildRequest(String url, String clientId) {
        // The session is the only credential this request sends.
        SessionToken sessionToken = this.getSession();
        if (sessionToken == null) {
            Log.w(TAG, "Unable to build request because no session found");
            return null;// auth is required
        }
        // This builds a single header: the token's key mapped to a one-element list holding its
        // value.
        Map<String, List<String>> httpHeaders = new ArrayMap<>(1);
        String key = sessionToken.getHeaderKey();
        List<String> values = Lists.newArrayList(sessionToken.getValueString());
        httpHeaders.put(key, values);

        OktaHttpRequest request = new OktaHttpRequest(url, clientId);
        request.setHeaders(httpHeaders);

        userAgentManager.addOktaUserAgent(request);
        // The 15-second limit is set per request.
        request.setTimeout(FEATURE_CALL_TIMEOUT, TimeUnit.SECONDS);

        return request;
    }
}
