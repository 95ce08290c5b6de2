/*
 * Looks up an org's settings with an asynchronous GET to <url>/.well-known/okta-organization and
 * reports the org URL through an OrganizationCallback. fetchOrganization builds the request and
 * hands OktaHttpClient an anonymous subclass of the inner handler. The handler sorts the result
 * into success, an empty result, malformed JSON, an HTTP error or an I/O failure. Each of these
 * goes to one of two abstract methods, which the subclass forwards to the caller's callback.
 */
package com.okta.lib.android.networking.api.external.client;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.okta.lib.android.networking.api.external.callback.OrganizationCallback;
import com.okta.lib.android.networking.api.external.model.FetchOrgUrlResponseModel;
import com.okta.lib.android.networking.framework.client.http.OktaHttpCallback;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpRequest;
import com.okta.lib.android.networking.framework.client.http.OktaHttpResponse;
import com.okta.lib.android.networking.framework.exception.FetchUrlOrgEmptyException;
import com.okta.lib.android.networking.framework.exception.FetchUrlOrgException;
import com.okta.lib.android.networking.utility.UserAgentManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class OrganizationClient {

    private final OktaHttpClient oktaHttpClient;
    private final UserAgentManager userAgentManager;
    /**
     * Injected Gson that the inner handler uses to parse the response body.
     */
    private final Gson gson;

    @Inject
    public OrganizationClient(final OktaHttpClient oktaHttpClient,
                              final UserAgentManager userAgentManager,
                              final Gson gson) {
        this.oktaHttpClient = oktaHttpClient;
        this.userAgentManager = userAgentManager;
        this.gson = gson;
    }

    private OktaHttpRequest createRequest(final String url, final String applicationName) {
        final String orgSettingsUrl = String.format("%s/.well-known/okta-organization", url);
        final OktaHttpRequest request = new OktaHttpRequest(orgSettingsUrl, applicationName);
        userAgentManager.addOktaUserAgent(request);
        request.setTimeout(15, TimeUnit.SECONDS);
        return request;
    }

    @Deprecated
    public void fetchOrganization(final String url, final String applicationName,
                                  final OrganizationCallback callback) {

        final OktaHttpRequest request = createRequest(url, applicationName);
        // Returns at once; the handler runs later, when OktaHttpClient delivers a response or a
        // failure.
        oktaHttpClient.get(request, new OrgSettingsCallbackHandler() {
            @Override
            protected void onOrganizationFailed(final Exception exception) {
                callback.onOrganizationFailed(exception);
            }

            @Override
            void onOrganizationRetrieved(final FetchOrgUrlResponseModel response) {
                callback.onOrganizationRetrieved(response.getOrgUrl());
            }
        });
    }

    /**
     * Inner (non-static) class so that it can use the enclosing client's gson; subclasses only
     * decide what to do with the two outcomes.
     */
    abstract class OrgSettingsCallbackHandler implements OktaHttpCallback {
        @Override
        public void onSuccess(final OktaHttpResponse response) {
            // onSuccess only means a response arrived, so the status is checked here before
            // parsing.
            if (response.isSuccessful()) {
                try {
                    final FetchOrgUrlResponseModel responseModel = gson
                            .fromJson(response.getBody(), FetchOrgUrlResponseModel.class);
                    // A null model or a blank orgUrl counts as a failure with
                    // FetchUrlOrgEmptyException, so onOrganizationRetrieved only ever gets a
                    // non-empty URL.
                    if (responseModel != null && !TextUtils.isEmpty(responseModel.getOrgUrl())) {
                        onOrganizationRetrieved(responseModel);
                    } else {
                        onOrganizationFailed(new FetchUrlOrgEmptyException());
                    }
                } catch (final JsonSyntaxException exception) {
                    onOrganizationFailed(exception);
                }
            } else {
                // Headers, body and status code all go into the exception for the caller to
                // inspect.
                onOrganizationFailed(new FetchUrlOrgException(response.getHeaders(),
                        response.getBody(), response.getCode()));
            }
        }

        @Override
        public void onFailure(final IOException error) {
            // Transport-level I/O errors are forwarded unchanged.
            onOrganizationFailed(error);
        }

        abstract void onOrganizationRetrieved(FetchOrgUrlResponseModel responseModel);

        abstract void onOrganizationFailed(Exception exception);
    }
}
