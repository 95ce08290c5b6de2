/*
 * Drives a device's registration life cycle against per-user, per-client endpoints under
 * /api/internal/v1: getting an activation token, registering, updating and deactivating. Each
 * public method builds an OktaHttpRequest from a DeviceInfoModel, whose base URL, user id and
 * client id fill the path and which is also serialised as the JSON body. The request is sent
 * synchronously through the injected OktaHttpClient. Any unsuccessful response is logged with its
 * body and turned into an IOException carrying the status code. The activation call takes its
 * token from the session held by the base OKApiClient, while the other calls take a token from the
 * caller.
 */
package com.okta.lib.android.networking.api.external.client;

import android.util.Log;

import com.google.gson.Gson;
import com.okta.lib.android.networking.api.external.model.DeviceActivationResponseModel;
import com.okta.lib.android.networking.api.external.model.DeviceInfoModel;
import com.okta.lib.android.networking.framework.client.OKApiClient;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpRequest;
import com.okta.lib.android.networking.framework.client.http.OktaHttpResponse;
import com.okta.lib.android.networking.framework.request.AuthHeaderGenerator;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.framework.token.ApiToken;
import com.okta.lib.android.networking.framework.token.JWTToken;
import com.okta.lib.android.networking.framework.token.Token;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DeviceRegistrationClient extends OKApiClient {

    /**
     * Performs the synchronous POST and PUT calls; the Volley client goes only to the base class.
     */
    private final OktaHttpClient oktaHttpClient;
    /**
     * Kept here as well as passed to super so the request builders can add the user agent to each
     * request.
     */
    private final UserAgentManager userAgentManager;

    /**
     * The storage lazies are only handed on to OKApiClient; nothing in this class reads them
     * directly.
     */
    @Inject
    public DeviceRegistrationClient(VolleyClient volleyClient,
                                    UserAgentManager userAgentManager,
                                    Lazy<CachedApiTokenStorage> cachedApiTokenStorageLazy,
                                    Lazy<SessionStorage> sessionStorageLazy,
                                    OktaHttpClient oktaHttpClient) {
        super(volleyClient, userAgentManager, cachedApiTokenStorageLazy, sessionStorageLazy);
        this.oktaHttpClient = oktaHttpClient;
        this.userAgentManager = userAgentManager;
    }

    @Override
    public String getTag() {
        return DeviceRegistrationClient.class.getSimpleName();
    }

    /**
     * Returns the activation token parsed from the reply to a POST to the .../device endpoint,
     * authorised with the current session token. It throws IOException when there is no session,
     * when the call itself fails, or when the response is unsuccessful.
     */
    public String getActivationToken(final DeviceInfoModel deviceInfoModel) throws IOException {
        final OktaHttpRequest request = buildActivationTokenRequest(deviceInfoModel);
        final OktaHttpResponse response = oktaHttpClient.post(request);
        if (!response.isSuccessful()) {
            Log.e(getTag(), response.getBody());
            throw buildNetworkException(response.getCode());
        }
        // Gson maps the body onto DeviceActivationResponseModel, and only its activation token is
        // returned to the caller.
        return new Gson().fromJson(response.getBody(), DeviceActivationResponseModel.class)
                .getActivationToken();
    }

    /**
     * POSTs the device info to the .../register endpoint; the given registrationToken is sent
     * through the factor-registration headers rather than as a session token. Success returns
     * nothing.
     */
    public void registerApplication(final String registrationToken, final DeviceInfoModel deviceInfoModel)
            throws IOException {
        final OktaHttpRequest request = buildRegistrationRequest(deviceInfoModel, registrationToken);
        final OktaHttpResponse response = oktaHttpClient.post(request);
        if (!response.isSuccessful()) {
            Log.e(getTag(), response.getBody());
            throw buildNetworkException(response.getCode());
        }
    }

    /**
     * A null token is rejected here before any request is built, so nothing is sent. Any Token
     * subtype is accepted and turned into headers by AuthHeaderGenerator.
     */
    public void deactivateRegistration(final DeviceInfoModel deviceInfoModel, final Token token) throws IOException {
        if (token == null) {
            throw new IOException("Session or JWT Token required");
        }
        final OktaHttpRequest request = buildDeactivationRequest(deviceInfoModel, token);
        final OktaHttpResponse response = oktaHttpClient.post(request);
        if (!response.isSuccessful()) {
            Log.e(getTag(), response.getBody());
            throw buildNetworkException(response.getCode());
        }
    }

    /**
     * Sends the device info to the device endpoint with a PUT request.
     */
    public void updateRegistration(final DeviceInfoModel deviceInfoModel, final JWTToken jwtToken) throws IOException {
        // Reuses the activation builder, so the target is the same .../device URL that
        // getActivationToken uses, but with the JWT in place of the session token and PUT in place
        // of POST.
        final OktaHttpRequest request = buildActivationTokenRequest(deviceInfoModel, jwtToken);
        final OktaHttpResponse response = oktaHttpClient.put(request);
        if (!response.isSuccessful()) {
            Log.e(getTag(), response.getBody());
            throw buildNetworkException(response.getCode());
        }
    }

    private String buildActivationUrl(final String baseUrl, final String userId, final String clientInstanceId) {
        return String.format("%s/api/internal/v1/users/%s/clients/%s/device",
                baseUrl, userId, clientInstanceId);
    }

    /**
     * Same path shape as buildActivationUrl, ending in /register.
     */
    private String buildRegistrationUrl(final String baseUrl, final String userId, final String clientInstanceId) {
        return String.format("%s/api/internal/v1/users/%s/clients/%s/register",
                baseUrl, userId, clientInstanceId);
    }

    /**
     * Same path shape again, ending in /deactivate.
     */
    private String buildDeactivationUrl(final String baseUrl, final String userId, final String clientInstanceId) {
        return String.format("%s/api/internal/v1/users/%s/clients/%s/deactivate",
                baseUrl, userId, clientInstanceId);
    }

    /**
     * Used by getActivationToken; the token comes from getSession() in the base class, and a null
     * session surfaces as the IOException below.
     */
    private OktaHttpRequest buildActivationTokenRequest(final DeviceInfoModel deviceInfoModel) throws IOException {
        return buildActivationTokenRequest(deviceInfoModel, getSession());
    }

    private OktaHttpRequest buildActivationTokenRequest(final DeviceInfoModel deviceInfoModel, final Token token) throws IOException {
        // This guard serves both callers: a missing session and a null JWT passed to
        // updateRegistration each fail here, before any URL is built.
        if(token == null) {
            throw new IOException("Unable to find valid token", new NullPointerException());
        }
        final String registrationUrl = buildActivationUrl(deviceInfoModel.getBaseUrl(),
                deviceInfoModel.getUserId(), deviceInfoModel.getClientId());
        final Map<String, List<String>> httpHeaders = AuthHeaderGenerator.getTokenHeadersList(token);
        final OktaHttpRequest request = new OktaHttpRequest(registrationUrl, deviceInfoModel.getAppName());
        request.setHeaders(httpHeaders);
        userAgentManager.addOktaUserAgent(request);
        // All three builders in this class use the same 15-second timeout.
        request.setTimeout(15, TimeUnit.SECONDS);
        request.setBody(buildRequestBody(deviceInfoModel));
        return request;
    }

    private OktaHttpRequest buildRegistrationRequest(final DeviceInfoModel deviceInfoModel, final String registrationToken) {
        final String registrationUrl = buildRegistrationUrl(deviceInfoModel.getBaseUrl(),
                deviceInfoModel.getUserId(), deviceInfoModel.getClientId());
        final OktaHttpRequest request = new OktaHttpRequest(registrationUrl, deviceInfoModel.getAppName());
        userAgentManager.addOktaUserAgent(request);
        request.setTimeout(15, TimeUnit.SECONDS);
        // The raw registration string is wrapped as an ApiToken so the factor-registration header
        // generator can format it.
        final ApiToken apiToken = new ApiToken(registrationToken);
        request.setHeaders(AuthHeaderGenerator.getFactorRegistrationHeadersList(apiToken));
        request.setBody(buildRequestBody(deviceInfoModel));
        return request;
    }

    private OktaHttpRequest buildDeactivationRequest(final DeviceInfoModel deviceInfoModel, final Token token) {
        final String deactivationUrl = buildDeactivationUrl(deviceInfoModel.getBaseUrl(),
                deviceInfoModel.getUserId(), deviceInfoModel.getClientId());
        final Map<String, List<String>> httpHeaders = AuthHeaderGenerator.getTokenHeadersList(token);
        final OktaHttpRequest request = new OktaHttpRequest(deactivationUrl, deviceInfoModel.getAppName());
        userAgentManager.addOktaUserAgent(request);
        request.setTimeout(15, TimeUnit.SECONDS);
        request.setHeaders(httpHeaders);
        request.setBody(buildRequestBody(deviceInfoModel));
        return request;
    }

    /**
     * The whole DeviceInfoModel, as Gson serialises it, is the body for all four public calls, so
     * a field added to the model changes every payload.
     */
    private String buildRequestBody(final DeviceInfoModel deviceInfoModel) {
        return new Gson().toJson(deviceInfoModel, DeviceInfoModel.class);
    }
    /**
     * Only the status code goes into the message; the caller has already logged the body.
     */
    private IOException buildNetworkException(final int code) {
        return new IOException("Request failed with response code of " + code);
    }
}
