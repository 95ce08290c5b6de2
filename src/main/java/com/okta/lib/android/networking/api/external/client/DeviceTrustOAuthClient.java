/*
 * Talks to an org's OAuth JWT endpoints and its device-trust session sync endpoint. The consent
 * call POSTs to /oauth2/auth/jwt with the user, client and state in the body and returns the raw
 * response body. The authorize call puts a consent token from the caller into the code query
 * parameter of a POST to /oauth2/authorized/jwt. Deprecated overloads add a Device-Trust header
 * carrying an enrollment token; the current ones send the enrollment data in the JSON body
 * instead. Every call is synchronous through OktaHttpClient and turns an IOException or an
 * unsuccessful response into OktaNetworkingException.
 */
package com.okta.lib.android.networking.api.external.client;

import android.util.ArrayMap;
import android.util.Log;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.okta.lib.android.networking.api.external.model.AuthorizationRequestModel;
import com.okta.lib.android.networking.api.external.model.DeviceTrustSessionSyncRequestModel;
import com.okta.lib.android.networking.api.external.model.DeviceTrustSessionSyncResponseModel;
import com.okta.lib.android.networking.api.external.model.ManagementHintType;
import com.okta.lib.android.networking.api.external.model.UserConsentRequestModel;
import com.okta.lib.android.networking.framework.client.OKApiClient;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpRequest;
import com.okta.lib.android.networking.framework.client.http.OktaHttpResponse;
import com.okta.lib.android.networking.framework.exception.OktaNetworkingException;
import com.okta.lib.android.networking.framework.request.AuthHeaderGenerator;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.framework.token.JWTToken;
import com.okta.lib.android.networking.framework.token.SessionToken;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DeviceTrustOAuthClient extends OKApiClient {

    private static final String TAG = "DeviceTrustOAuthClient";
    /**
     * Kept here as well as passed to super so every builder can add the user agent.
     */
    private final UserAgentManager userAgentManager;
    /**
     * Executes all of this class's requests synchronously; the Volley client goes only to the base
     * class.
     */
    private final OktaHttpClient oktaHttpClient;

    @Inject
    public DeviceTrustOAuthClient(final VolleyClient volleyClient,
                                  final UserAgentManager userAgentManager,
                                  final Lazy<CachedApiTokenStorage> cachedApiTokenStorageLazy,
                                  final Lazy<SessionStorage> sessionStorageLazy,
                                  final OktaHttpClient oktaHttpClient) {
        super(volleyClient, userAgentManager, cachedApiTokenStorageLazy, sessionStorageLazy);
        this.userAgentManager = userAgentManager;
        this.oktaHttpClient = oktaHttpClient;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Deprecated consent request: it sends the JWT plus a Device-Trust enrollment header, and the
     * body also carries the scopes. It returns the raw response body without parsing it.
     */
    @Deprecated
    public String fetchUserConsent(final String orgUrl,
                                   final String userId,
                                   final String clientId,
                                   final JWTToken jwtToken,
                                   final String state,
                                   final String applicationName,
                                   final String scopes,
                                   final String enrollmentToken) throws OktaNetworkingException {
        Log.d(TAG, "Fetching user consent page for oauth authorization");
        final String consentUrl = String.format("%s/oauth2/auth/jwt", orgUrl);
        final OktaHttpRequest request = buildRequest(consentUrl, jwtToken, applicationName, enrollmentToken);
        final UserConsentRequestModel userConsentRequestModel = new UserConsentRequestModel(clientId, userId, state, scopes);
        request.setBody(new Gson().toJson(userConsentRequestModel, UserConsentRequestModel.class));
        Log.d(TAG, "Hitting user consent endpoint: " + consentUrl);
        final OktaHttpResponse response;
        // A transport failure is wrapped so that callers deal with a single exception type.
        try {
            response = oktaHttpClient.post(request);
        } catch (final IOException e) {
            throw new OktaNetworkingException(e);
        }
        // An HTTP error keeps both its status code and its body in the exception.
        if (!response.isSuccessful()) {
            throw new OktaNetworkingException(response.getCode(), response.getBody());
        }
        // The body is returned unparsed; its format is left to the caller.
        return response.getBody();
    }

    @Deprecated
    public void authorizeOAuthTransaction(final String orgUrl,
                                          final String consentToken,
                                          final JWTToken jwtToken,
                                          final String applicationName) throws OktaNetworkingException {
        // Delegates to the five-argument overload with an empty enrollment token, so the
        // Device-Trust header is still built and sent.
        authorizeOAuthTransaction(orgUrl, consentToken, jwtToken, applicationName, "");
    }

    @Deprecated
    public void authorizeOAuthTransaction(final String orgUrl,
                                          final String consentToken,
                                          final JWTToken jwtToken,
                                          final String applicationName,
                                          final String enrollmentToken) throws OktaNetworkingException {
        final String authorizationUrl = String.format("%s/oauth2/authorized/jwt?response_type=code&code=%s", orgUrl, consentToken);
        final OktaHttpRequest request = buildRequest(authorizationUrl, jwtToken, applicationName, enrollmentToken);
        // An empty JSON object is sent as the body, since every input goes in the URL or the
        // headers.
        request.setBody("{}");
        Log.d(TAG, "Hitting authorization endpoint: " + authorizationUrl);
        final OktaHttpResponse response;
        try {
            response = oktaHttpClient.post(request);
        } catch (final IOException e) {
            throw new OktaNetworkingException(e);
        }
        // Success returns nothing; only failure is reported, by exception.
        if (!response.isSuccessful()) {
            throw new OktaNetworkingException(response.getCode(), response.getBody());
        }
    }

    /**
     * Current consent request: only the JWT header is sent, and the body holds user id, client id
     * and state, with no scopes or enrollment token.
     */
    public String fetchUserConsent(final String orgUrl,
                                   final String userId,
                                   final String clientId,
                                   final JWTToken jwtToken,
                                   final String applicationName,
                                   final String state) throws OktaNetworkingException {
        Log.d(TAG, "Fetching user consent page for oauth authorization");
        final String consentUrl = String.format("%s/oauth2/auth/jwt", orgUrl);
        final OktaHttpRequest request = buildRequest(consentUrl, jwtToken, applicationName);
        final UserConsentRequestModel userConsentRequestModel = new UserConsentRequestModel(userId, clientId, state);
        request.setBody(new Gson().toJson(userConsentRequestModel, UserConsentRequestModel.class));
        Log.d(TAG, "Hitting user consent endpoint: " + consentUrl);
        final OktaHttpResponse response;
        try {
            response = oktaHttpClient.post(request);
        } catch (final IOException e) {
            throw new OktaNetworkingException(e);
        }
        if (!response.isSuccessful()) {
            throw new OktaNetworkingException(response.getCode(), response.getBody());
        }
        return response.getBody();
    }

    /**
     * Current authorize step: the management hint, enrollment token, client instance id, signed
     * authorization response and edit flag go into an AuthorizationRequestModel body instead of a
     * header. Success returns nothing; failure throws.
     */
    public void authorizeOAuthTransaction(final String orgUrl,
                                          final String consentToken,
                                          final String signedAuthorizationResponse,
                                          final ManagementHintType managementHintType,
                                          final String enrollmentToken,
                                          final JWTToken jwtToken,
                                          final String applicationName,
                                          final String clientInstanceId,
                                          final Boolean editEnrollment) throws OktaNetworkingException {
        final String authorizationUrl = String.format("%s/oauth2/authorized/jwt?response_type=code&code=%s", orgUrl, consentToken);
        final OktaHttpRequest request = buildRequest(authorizationUrl, jwtToken, applicationName);
        // Arguments are passed through unchecked, so a null editEnrollment or other null value
        // reaches the model, and a default Gson leaves null fields out of the JSON.
        AuthorizationRequestModel authorizationRequestModel = new AuthorizationRequestModel(managementHintType, enrollmentToken, clientInstanceId, signedAuthorizationResponse, editEnrollment);
        request.setBody(new Gson().toJson(authorizationRequestModel, AuthorizationRequestModel.class));
        Log.d(TAG, "Hitting authorization endpoint: " + authorizationUrl);
        final OktaHttpResponse response;
        try {
            response = oktaHttpClient.post(request);
        } catch (final IOException e) {
            throw new OktaNetworkingException(e);
        }
        if (!response.isSuccessful()) {
            throw new OktaNetworkingException(response.getCode(), response.getBody());
        }
    }

    /**
     * POSTs the user id, management hint and management context to
     * /api/internal/v1/devicetrust/sync. The request is authorised with a session token rather
     * than a JWT, and the reply is parsed into DeviceTrustSessionSyncResponseModel.
     */
    public DeviceTrustSessionSyncResponseModel syncSessionWithDeviceTrustStatus(final String orgUrl,
                                                                                final String applicationName,
                                                                                final String userId,
                                                                                final ManagementHintType managementHintType,
                                                                                final String managementContext,
                                                                                final SessionToken sessionToken) throws OktaNetworkingException {
        final DeviceTrustSessionSyncRequestModel requestBody = new DeviceTrustSessionSyncRequestModel(userId, managementHintType, managementContext);
        final String requestUrl = String.format("%s/api/internal/v1/devicetrust/sync", orgUrl);
        final OktaHttpRequest request = buildSessionSyncRequest(requestUrl, applicationName, sessionToken);
        // One Gson instance serialises the request body and parses the reply.
        Gson gson = new Gson();
        request.setBody(gson.toJson(requestBody, DeviceTrustSessionSyncRequestModel.class));
        Log.d(TAG, "Hitting syncSessionWithDeviceTrustStatus endpoint: " + requestUrl);
        final OktaHttpResponse response;
        try {
            response = oktaHttpClient.post(request);
        } catch (final IOException e) {
            throw new OktaNetworkingException(e);
        }
        if (!response.isSuccessful()) {
            throw new OktaNetworkingException(response.getCode(), response.getBody());
        }
        // Parsing runs only after the success check, so an error body is never mapped onto the
        // response model.
        return gson.fromJson(response.getBody(), DeviceTrustSessionSyncResponseModel.class);
    }

    /**
     * Headers for the deprecated calls: the JWT under its own header key, plus Device-Trust set to
     * "ENR " followed by the enrollment token, so token abc gives ENR abc.
     */
    @Deprecated
    private OktaHttpRequest buildRequest(final String url,
                                         final JWTToken jwtToken,
                                         final String applicationName,
                                         final String enrollmentToken) {
        final Map<String, List<String>> headersList = new ArrayMap<>(1);
        headersList.put(jwtToken.getHeaderKey(), Lists.newArrayList(jwtToken.getValueString()));
        headersList.put("Device-Trust", Lists.newArrayList(String.format("ENR %s", enrollmentToken)));
        OktaHttpRequest request = new OktaHttpRequest(url, applicationName);
        request.setHeaders(headersList);
        userAgentManager.addOktaUserAgent(request);
        request.setTimeout(15, TimeUnit.SECONDS);
        return request;
    }

    /**
     * Same as the deprecated builder but without the Device-Trust header; used by the current
     * consent and authorize calls.
     */
    private OktaHttpRequest buildRequest(final String url,
                                         final JWTToken jwtToken,
                                         final String applicationName) {
        final Map<String, List<String>> headersList = new ArrayMap<>(1);
        headersList.put(jwtToken.getHeaderKey(), Lists.newArrayList(jwtToken.getValueString()));
        OktaHttpRequest request = new OktaHttpRequest(url, applicationName);
        request.setHeaders(headersList);
        userAgentManager.addOktaUserAgent(request);
        request.setTimeout(15, TimeUnit.SECONDS);
        // Headers are set before the user agent is added, and each builder uses the same 15-second
        // timeout.
        return request;
    }

    /**
     * Unlike the JWT builders, which write the header themselves, this one gets its headers from
     * AuthHeaderGenerator for the session token.
     */
    private OktaHttpRequest buildSessionSyncRequest(final String url,
                                         final String applicationName,
                                                    final SessionToken sessionToken) {
        final Map<String, List<String>> httpHeaders = AuthHeaderGenerator.getTokenHeadersList(sessionToken);
        OktaHttpRequest request = new OktaHttpRequest(url, applicationName);
        request.setHeaders(httpHeaders);
        userAgentManager.addOktaUserAgent(request);
        request.setTimeout(15, TimeUnit.SECONDS);
        return request;
    }
}
