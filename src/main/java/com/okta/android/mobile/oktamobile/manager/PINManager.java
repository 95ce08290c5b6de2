/*
 * Handles two flows and reports them to registered PinCallback listeners. checkPIN enforces a
 * retry limit, has PINVerificationManager check the PIN, and on success resets the failure count
 * and caches the API token. checkSessionFromApiToken caches a token and asks SessionManager to
 * check the session. A valid session leads to an MFA check; a failed check falls back to creating
 * a session from the token, whose success re-enters the MFA check and whose failure requests
 * sign-out. Every outcome ends in onSuccess, onMFARequested, onTimeout, onMFAError or
 * onSignOutRequested, each of which forwards to every listener.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.callbackinterface.MFACallback;
import com.okta.android.mobile.oktamobile.callbackinterface.PINVerificationCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.PinCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.SessionCheckCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.SessionCreateCallback;
import com.okta.android.mobile.oktamobile.client.mfa.CheckMFAClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.exceptions.TooManyRetriesException;
import com.okta.android.mobile.oktamobile.storage.PINRetriesStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.token.ApiToken;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Orchestrates all of the various processes required for when a user requests a PIN.
 */
@Singleton
public class PINManager extends NetworkCacheManager
    implements MFACallback, PinCallback, SessionCheckCallback,
        SessionCreateCallback {

    private final CachedApiTokenStorage cachedApiTokenStorage;

    private final SessionManager sessionManager;

    private final CheckMFAClient checkMfaClient;

    private final PINRetriesStorage pinRetriesStorage;

    private final PINVerificationManager pinVerificationManager;

    @Inject
    public PINManager(Clock clock, CachedApiTokenStorage cachedApiTokenStorage,
                      SessionManager sessionManager, CheckMFAClient checkMfaClient, PINRetriesStorage pinRetriesStorage,
                      PINVerificationManager pinVerificationManager) {

        super(clock);
        this.cachedApiTokenStorage = cachedApiTokenStorage;
        this.sessionManager = sessionManager;
        this.checkMfaClient = checkMfaClient;
        this.pinRetriesStorage = pinRetriesStorage;
        this.pinVerificationManager = pinVerificationManager;
    }

    /**
     * Throws before any background work when no retries remain; otherwise the result arrives later
     * through the given callback.
     */
    public void checkPIN(final String pin, final PINVerificationCallback callback) throws TooManyRetriesException {

        // Example: with 0 remaining retries the exception is thrown and the PIN is never checked.
        if (pinRetriesStorage.getRemainingRetries() <= 0) {
            throw new TooManyRetriesException("Pin was attempted too many times");
        }

        pinVerificationManager.verifyPIN(pin, new PINVerificationCallback() {
            @Override
            public void onPINVerificationCorrect(String enteredPin, String apiToken) {
                // The failure count is reset and the decrypted token cached before the caller
                // hears of success, so the caller can rely on the stored token.
                pinRetriesStorage.resetFailedAttempt();
                cachedApiTokenStorage.setToken(new ApiToken(apiToken));
                callback.onPINVerificationCorrect(enteredPin, apiToken);
            }

            @Override
            public void onPINVerificationIncorrect() {
                // The failure is counted before the limit is checked. Example: 1 retry left, wrong
                // PIN, the count drops to 0, and the caller gets onPINVerificationIncorrect
                // followed by tooManyAttempts.
                pinRetriesStorage.increaseFailedAttempts();
                callback.onPINVerificationIncorrect();
                if (pinRetriesStorage.getRemainingRetries() <= 0) {
                    callback.tooManyAttempts();
                }
            }

            @Override
            public void tooManyAttempts() {
                callback.tooManyAttempts();
            }
        });
    }

    public void checkSessionFromApiToken(String apiToken) {
        // The token is stored first, then the session check starts with this manager receiving its
        // result.
        cachedApiTokenStorage.setToken(new ApiToken(apiToken));
        sessionManager.checkSession(this);
    }

    @Override
    public void onCheckSessionSucceeded() {
        // A valid session moves on to the MFA check, whose outcome arrives through the MFACallback
        // methods below.
        checkMfaClient.checkMFARequired(this);
    }

    @Override
    public void onCheckSessionFailed(VolleyError error) {

        //Try to create a session from this token, the API token might be valid, in this case just call
        // the check session to see if the status
        sessionManager.createSessionFromToken(this);
    }

    @Override
    public void onCheckSessionTimeout() {
        onTimeout();
    }

    @Override
    public void onMFARequired(String mfaFlowStateToken) {
        onMFARequested(mfaFlowStateToken);
    }

    @Override
    public void onMFANotRequired() {
        onSuccess();
    }

    @Override
    public void onCheckMFATimeout() {
        onTimeout();
    }

    @Override
    public void onCheckMFAError() {
        onMFAError();
    }

    /**
     * This method and the four that follow both implement PinCallback and broadcast the same event
     * to every registered listener.
     */
    @Override
    public void onSuccess() {
        for (PinCallback callback : (List<PinCallback>) getListeners()) {
            callback.onSuccess();
        }
    }

    @Override
    public void onMFARequested(String mfaFlowStateToken) {
        for (PinCallback callback : (List<PinCallback>) getListeners()) {
            callback.onMFARequested(mfaFlowStateToken);
        }
    }

    @Override
    public void onTimeout() {
        for (PinCallback callback : (List<PinCallback>) getListeners()) {
            callback.onTimeout();
        }
    }

    @Override
    public void onMFAError() {
        for (PinCallback callback : (List<PinCallback>) getListeners()) {
            callback.onMFAError();
        }
    }

    @Override
    public void onSignOutRequested(VolleyError error) {
        for (PinCallback callback : (List<PinCallback>) getListeners()) {
            callback.onSignOutRequested(error);
        }
    }

    @Override
    public void onSessionCreatedSuccessfully() {
        //After a session has been created
        onCheckSessionSucceeded();
    }

    @Override
    public void onSessionCreationFailed(VolleyError error) {
        // If a session cannot be created from the token either, listeners are asked to sign the
        // user out.
        onSignOutRequested(error);
    }

    @Override
    public void onSessionCreationTimeout() {
        // All three timeouts (session check, MFA check and session creation) end in the same
        // onTimeout broadcast.
        onTimeout();
    }
}
