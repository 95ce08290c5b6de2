package com.okta.android.mobile.oktamobile.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.callbackinterface.PinSettingsCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.TokenCallback;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.framework.OktaActivity;
import com.okta.android.mobile.oktamobile.manager.KeyboardManager;
import com.okta.android.mobile.oktamobile.manager.PinSettingsManager;
import com.okta.android.mobile.oktamobile.manager.TokenManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.ui.activities.MainTabHostActivity;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentActivity;
import com.okta.android.mobile.oktamobile.ui.widget.MFAWebView;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.framework.token.SessionToken;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Shows the org's second-factor page in an {@link MFAWebView} and carries on once it is passed:
 * from sign-in to setting a new PIN, from PIN verification to the main screen or enrollment.
 */
public class MFAActivity extends OktaActivity implements TokenCallback {
    private static final String TAG = "MFAActivity";

    @Inject
    SessionStorage sessionStorage;
    @Inject
    DeviceIdentifierStorage deviceIdentifierStorage;
    @Inject
    TokenManager tokenManager;
    @Inject
    BaseUrlStorage baseURLStorage;
    @Inject
    PinSettingsManager pinSettingsManager;
    @Inject
    KeyboardManager keyboardManager;

    private MFAWebView mfaWebView;

    /**
     * @param stateToken the second-factor URL the server redirected to
     * @param headers    request headers sent with that page, such as the device fingerprint
     */
    public static Intent createIntent(Context context, String stateToken, Map<String, String> headers) {
        Intent intent = new Intent(context, MFAActivity.class);
        intent.putExtra("stateToken", stateToken);
        intent.putExtra("headers", new HashMap<>(headers));
        return intent;
    }

    @Override
    protected void inject(OktaComponent component) {
        component.inject(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mfaWebView = new MFAWebView(this, null);
        setContentView(mfaWebView);
        mfaWebView.initializeWebView(this);
        setCookies();

        // pageFinished dismisses this once the page has loaded.
        showCustomProgressDialogue(getString(R.string.default_loading_message));
        mfaWebView.loadUrl(getIntent().getStringExtra("stateToken"),
                (Map<String, String>) getIntent().getSerializableExtra("headers"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        tokenManager.registerListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        tokenManager.unregisterListener(this);
    }

    /**
     * The page runs in the signed-in session of this login, so the session and device cookies
     * are set for the org, as the browser does.
     */
    private void setCookies() {
        String baseUrl = baseURLStorage.getBaseURL();
        CookieManager cookieManager = CookieManager.getInstance();
        SessionToken sessionToken = sessionStorage.getToken();
        if (sessionToken != null) {
            cookieManager.setCookie(baseUrl, sessionToken.getValueString());
        }
        cookieManager.setCookie(baseUrl, deviceIdentifierStorage.getDeviceIdentifierAsCookieValue());
        cookieManager.flush();
    }

    public void pageFinished() {
        dismissCustomProgressDialogue();
    }

    /**
     * The page ended at the OAuth callback: the code is exchanged for an API token, whose result
     * comes back through the TokenCallback methods.
     */
    public void mfaDone(String code) {
        Log.i(TAG, "MFA passed, fetching token");
        showCustomProgressDialogue(getString(R.string.login_progress));
        tokenManager.createTokenFromOAuthCode(code);
    }

    /**
     * The page ended at the user home. This is the PIN verification path, where the API token is
     * already cached.
     */
    public void mfaDoneNoAuthCode() {
        Log.i(TAG, "MFA passed");
        continueAfterMfa();
    }

    public void mfaSignOut() {
        Log.i(TAG, "User signed out from the MFA page");
        signedInManager.signOut(this);
    }

    @Override
    public void onTokenCreatedSuccessfully() {
        dismissCustomProgressDialogue();
        continueAfterMfa();
    }

    @Override
    public void onTokenCreationFailed(VolleyError error) {
        Log.e(TAG, "Token creation after MFA failed");
        dismissCustomProgressDialogue();
        signedInManager.signOut(getString(R.string.login_failed_toast), this);
    }

    @Override
    public void onTokenCreationTimeout() {
        dismissCustomProgressDialogue();
        signedInManager.signOut(getString(R.string.login_timedOut_toast), this);
    }

    /**
     * A second challenge after a passed one cannot be answered in this page, so it ends the login.
     */
    @Override
    public void onMFARequiredForToken(String mfaToken) {
        onTokenCreationFailed(null);
    }

    /**
     * After PIN verification the user goes where VerifyPinActivity sends a verified user. After
     * sign-in a new PIN is set, with the org's PIN settings when they can be fetched.
     */
    private void continueAfterMfa() {
        keyboardManager.closeSoftKeyboard(mfaWebView.getWindowToken());
        if (getIntent().getBooleanExtra("arrived_from_verify_pin_activity", false)) {
            Intent intent = getIntent().getBooleanExtra("triggered_by_enrollment", false)
                    ? new Intent(this, EnrollmentActivity.class)
                    : MainTabHostActivity.createIntent(this);
            intent.putExtra("arrived_from_verify_pin_activity", true);
            switchToActivity(intent);
            return;
        }

        final Bundle extras = new Bundle();
        pinSettingsManager.fetchPinSettings(new PinSettingsCallback() {
            @Override
            public void onPinSettingsReceived(int pinLength, int pinTimeout, boolean allowSimplePin) {
                extras.putInt("PIN_LENGTH", pinLength);
                extras.putInt("pinTimeOut", pinTimeout);
                extras.putBoolean("ALLOW_SIMPLE_PIN", allowSimplePin);
                switchToActivity(NewPinActivity.class, extras);
            }

            @Override
            public void onPinSettingsFailed() {
                switchToActivity(NewPinActivity.class, extras);
            }
        });
    }

    /**
     * The user is in the middle of signing in, so no lock screen may interrupt.
     */
    @Override
    public boolean isUnauthorizedLockoutApplicable() {
        return false;
    }

    @Override
    public boolean isPinLockoutApplicable() {
        return false;
    }
}
