/*
 * Works out whether the current session must pass a second factor. checkMFARequired stores the
 * caller's callback and asks the base class for the redirect from the user home page. The
 * overridden handlers turn each outcome into one callback call: a redirect to the second-factor
 * login page means MFA is required, and any other redirect or an invalid session is an error. An
 * error response means MFA is not required, and a timeout has its own callback. The callback lives
 * in a field, so checkMFARequired must run before any handler, and a new call replaces the
 * callback of an earlier one.
 */
package com.okta.android.mobile.oktamobile.client.mfa;

import com.okta.android.mobile.oktamobile.callbackinterface.MFACallback;
import com.okta.android.mobile.oktamobile.client.BaseHttpRedirectionHandler;
import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpResponse;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;

import javax.inject.Inject;

public class CheckMFAClient extends BaseHttpRedirectionHandler {
    /**
     * Set only by checkMFARequired and read by every handler; it is null until then, so a handler
     * that fires before the first check throws a NullPointerException.
     */
    private MFACallback mfaCallback;

    @Inject
    public CheckMFAClient(VolleyClient volleyClient,
                          UserAgentManager userAgentManager,
                          Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
                          Lazy<SessionStorage> sessionStorage,
                          EnrollmentStorage enrollmentStorage,
                          BaseUrlStorage baseUrlStorage,
                          DeviceIdentifierStorage deviceIdentifierStorage,
                          OktaHttpClient oktaHttpClient) {
        super(volleyClient, userAgentManager, cachedApiTokenStorage, sessionStorage,
                enrollmentStorage, baseUrlStorage, deviceIdentifierStorage, oktaHttpClient);
    }

    public void checkMFARequired(MFACallback callback) {
        Log.i(getTag(), "Checking if MFA is required");
        mfaCallback = callback;
        // The probe URL is the base URL followed by "/app/UserHome", so a base URL "B" gives
        // "B/app/UserHome".
        String url = String.format("%s/app/UserHome", getBaseUrl(), "cap6prHdpAOJXMy9QLY2");
        getRedirectionUrl(url);
    }

    @Override
    public void handleResponse(String redirectUrl, OktaHttpResponse response) {
        final String mfaPatternUrl = String.format("%s/login/second-factor", getBaseUrl());

        // The match ignores case and needs only a prefix, so with base URL "B" a redirect to
        // "B/Login/Second-Factor?x=1" counts as MFA required, while a null redirect never does.
        boolean isMFARequired = redirectUrl != null && redirectUrl.toLowerCase().startsWith(mfaPatternUrl.toLowerCase());

        if(isMFARequired) {
            Log.i(getTag(), "Check MFA SUCCESS, MFA Needed");
            mfaCallback.onMFARequired(redirectUrl);
        } else {
            StringBuilder builder = new StringBuilder();
            // The detail text puts the request id straight after the redirect URL with no
            // separator; it only goes to the log, and the callback gets no details.
            builder.append("Check MFA FAILED. Redirection Url does not match the MFA pattern::").append(redirectUrl).append(response.getOktaRequestId());
            Log.e(getTag(), "Check MFA FAILED. Redirection Url does not match the MFA pattern.", new IllegalArgumentException(builder.toString()));
            mfaCallback.onCheckMFAError();
        }
    }

    @Override
    public void handleError(String redirectUrl, OktaHttpResponse response) {
        // Every error outcome is reported to the callback as MFA not required, even though it is
        // logged at error level.
        Log.e(getTag(), "Check MFA SUCCESS, MFA NOT Needed");
        mfaCallback.onMFANotRequired();
    }

    @Override
    public void handleTimeout(Exception exception) {
        Log.e(getTag(), "Check MFA Timed out.", exception);
        // Timeouts get their own callback, so callers can tell a slow network apart from a real
        // error.
        mfaCallback.onCheckMFATimeout();
    }

    @Override
    public void handleInvalidSessionState() {
        Log.e(getTag(), "Error checking for MFA, invalid session state");
        // An invalid session gets the same error callback as a redirect that does not match.
        mfaCallback.onCheckMFAError();
    }

    @Override
    public String getTag() {
        return CheckMFAClient.class.getSimpleName();
    }
}
