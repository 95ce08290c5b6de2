/*
 * Runs a username and password login as a chain of callbacks and passes the outcome on to
 * registered LoginCallBack listeners. login first asks SessionManager for a device fingerprint,
 * then creates a session with it, or with null if that lookup failed. A created session triggers a
 * token request to TokenManager, and a created token ends the chain as a login success. This class
 * is itself the session and token callback, and it implements LoginCallBack so each outcome is
 * forwarded to every listener. The fingerprint kept from the last login feeds the headers returned
 * by getHeadersForDeviceFingerprint.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.callbackinterface.DeviceFingerprintCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.LoginCallBack;
import com.okta.android.mobile.oktamobile.callbackinterface.SessionCreateCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.TokenCallback;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.utilities.Urls;
import com.okta.lib.android.networking.framework.storage.SessionStorage;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AuthManager extends NetworkCacheManager<LoginCallBack> implements LoginCallBack, SessionCreateCallback, TokenCallback {
    private final static String TAG = AuthManager.class.getSimpleName();

    private final TokenManager tokenManager;
    private final SessionManager sessionManager;
    private final SessionStorage sessionStorage;
    private final DeviceIdentifierStorage deviceIdentifierStorage;

    /**
     * Set by the most recent login's fingerprint lookup: the fetched value on success, null on
     * failure. Only getHeadersForDeviceFingerprint reads it.
     */
    private String deviceFingerprint;

    @Inject
    public AuthManager(Clock clock, TokenManager tokenManager, SessionManager sessionManager, SessionStorage sessionStorage,
                DeviceIdentifierStorage deviceIdentifierStorage) {
        super(clock);
        this.tokenManager = tokenManager;
        this.sessionManager = sessionManager;
        this.sessionStorage = sessionStorage;
        this.deviceIdentifierStorage = deviceIdentifierStorage;
    }

    public void login(final Urls urls, final String username, final String password) {
        sessionManager.getDeviceFingerprint(urls, new DeviceFingerprintCallback() {
            @Override
            public void onDeviceFingerprintGetSuccessfully(String deviceFingerprint) {
                // The parameter shadows the field here, so the qualified name is needed to store
                // it.
                AuthManager.this.deviceFingerprint = deviceFingerprint;
                sessionManager.createSessionFromCredentials(urls, username, password, deviceFingerprint, AuthManager.this);
            }

            @Override
            public void onDeviceFingerprintGetFailed(VolleyError error) {
                // A failed lookup does not stop the login; the session is still requested, just
                // without a fingerprint.
                deviceFingerprint = null;
                sessionManager.createSessionFromCredentials(urls, username, password, null, AuthManager.this);
            }
        });
    }

    @Override
    public void onSessionCreatedSuccessfully() {
        tokenManager.requestTokenFromSession(this);
    }

    @Override
    public void onSessionCreationFailed(VolleyError error) {
        onLoginFailed(error);
    }

    @Override
    public void onSessionCreationTimeout() {
        onLoginTimeout();
    }

    @Override
    public void onTokenCreatedSuccessfully() {
        onLoginSucceeded();
    }

    @Override
    public void onTokenCreationFailed(VolleyError error) {
        // A session already exists at this point, so it is cleared before the failure is reported,
        // and a login that fails at the token step leaves no stored session.
        sessionStorage.clear();
        onLoginFailed(error);
    }

    @Override
    public void onTokenCreationTimeout() {
        sessionStorage.clear();
        onLoginTimeout();
    }

    @Override
    public void onMFARequiredForToken(String mfaBinder) {
        // MFA needed for the token is reported to listeners as MFA needed for login.
        onMFARequiredForLogin(mfaBinder);
    }

    @Override
    public void onMFARequiredForLogin(String mfaBinder) {
        for (LoginCallBack callBack : getListeners()) {
            callBack.onMFARequiredForLogin(mfaBinder);
        }
    }

    @Override
    public void onLoginSucceeded() {
        for (LoginCallBack callBack : getListeners()) {
            callBack.onLoginSucceeded();
        }
    }

    @Override
    public void onLoginFailed(VolleyError error) {
        for (LoginCallBack callBack : getListeners()) {
            callBack.onLoginFailed(error);
        }
    }

    @Override
    public void onLoginTimeout() {
        for (LoginCallBack callBack : getListeners()) {
            callBack.onLoginTimeout();
        }
    }

    public Map<String, String> getHeadersForDeviceFingerprint() {
        Map<String, String> deviceHeaders = new HashMap<>();
        // The fingerprint header is added only when the last lookup succeeded; the device token
        // header is always put, whatever the storage returns.
        if (deviceFingerprint != null) {
            deviceHeaders.put("X-Device-Fingerprint", deviceFingerprint);
        }
        deviceHeaders.put("X-Device-Token", deviceIdentifierStorage.getDeviceIdentifier());
        return deviceHeaders;
    }
}
