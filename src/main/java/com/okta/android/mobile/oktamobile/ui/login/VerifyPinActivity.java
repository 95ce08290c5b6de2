/*
 * Lets a user unlock the app with a PIN and sends them on according to the server's answer.
 * Between onResume and onPause it is registered as the PinCallback of the inherited pinManager;
 * userVerified shows a progress dialog and asks pinManager to check the session with the PIN, and
 * the outcome comes back on one of the callbacks. Success and MFA leave this screen for the next
 * activity; timeout and MFA errors reset the views with a message; too many attempts or a reauth
 * demand sign the user out. On the enrollment path, encrypted delauth credentials passed in the
 * intent are cached with the PIN before leaving.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.callbackinterface.PinCallback;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.gcm.PlayServices;
import com.okta.android.mobile.oktamobile.manager.AuthManager;
import com.okta.android.mobile.oktamobile.manager.DelAuthCredsCacheManager;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.storage.afw.ProfileInflationStorage;
import com.okta.android.mobile.oktamobile.ui.activities.MainTabHostActivity;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentActivity;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import javax.inject.Inject;

/**
 * Allows user to enter a PIN to re-authenticate, unlocking the OktaMobile application. Includes support
 * for resetting user's authentication information if the correct PIN is not entered.
 */
public class VerifyPinActivity extends BaseVerifyUserActivity implements PinCallback {

    private static final String TAG = "VerifyPinActivity";

    @Inject
    AuthManager authManager;

    @Inject
    DelAuthCredsCacheManager delAuthCredsCacheManager;

    @Inject
    PlayServices playServices;

    @Inject
    ProfileInflationStorage profileInflationStorage;

    @Inject
    SignedInManager signedInManager;

    /**
     * True when the intent carries triggered_by_enrollment or AfW profile inflation is under way;
     * decides whether success opens EnrollmentActivity and whether delauth credentials are cached.
     */
    private boolean startedByEnrollment;

    /**
     * When true, onSuccess opens the main screen on the settings option.
     */
    private boolean takeMeToSettings = false;

    /**
     * triggered_by_enrollment is put before savedInstanceState is merged, so a saved bundle with
     * the same key overrides it; the bundle can also carry the encrypted_username and
     * encrypted_password extras that storeDelauthCreds reads. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start it.
     */
    public static Intent createForEnrollment(Context context, Bundle savedInstanceState) {
        Intent i = new Intent(context, VerifyPinActivity.class);

        Bundle extras = new Bundle();
        extras.putBoolean("triggered_by_enrollment", true);
        if (savedInstanceState != null) {
            extras.putAll(savedInstanceState);
        }

        i.putExtras(extras);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Log.i(TAG, "Starting pin activity post profile inflation");
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showForgotPINButton();
        startedByEnrollment = getIntent().getBooleanExtra("triggered_by_enrollment", false) ||
                profileInflationStorage.isAfWProfileInflating();
    }

    @Override
    protected void inject(OktaComponent oktaComponent) {
        oktaComponent.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed and unregistered in onPause, so PIN results reach this
        // screen only when it is in front.
        pinManager.registerListener(this);

        // Checked on every resume, so the update prompt can come back after the user cancels it.
        checkPlayServicesVersion();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pinManager.unregisterListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        notificationUtil.destroyNotification(currentNotification);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void userVerified(UserVerificationMethod method, String pin) {
        // method is ignored; only the PIN goes to the session check.
        showCustomProgressDialogue(getResources().getString(R.string.pin_verifying_dialog));
        pinManager.checkSessionFromApiToken(pin);
    }

    @Override
    public void tooManyAttempts() {
        Log.i(TAG, "Too many invalid pin attempts made");
        dismissCustomProgressDialogue();
        // Sign-out carries the too-many-attempts message for the user.
        signedInManager.signOut(getString(R.string.pin_too_many_attempts), this);
    }

    @Override
    public void onMFARequested(String stateToken) {
        dismissCustomProgressDialogue();
        Intent intent = MFAActivity.createIntent(
                this,
                stateToken,
                authManager.getHeadersForDeviceFingerprint()
        );
        // Passes the enrollment flag on so MFAActivity can follow the same path.
        intent.putExtra("triggered_by_enrollment", startedByEnrollment);
        if (startedByEnrollment) {
            // Uses the inherited pin field, not a parameter; credentials are cached before this
            // activity finishes.
            storeDelauthCreds(pin);
        }

        intent.putExtra("arrived_from_verify_pin_activity", true);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    public void onSuccess() {
        dismissCustomProgressDialogue();
        disposeOfFingerprintResources();

        Intent intent;
        if (startedByEnrollment) {
            Log.i(TAG, "Launching enrollment activity");
            intent = new Intent(this, EnrollmentActivity.class);
            // Credentials are cached only on the enrollment path, with the inherited pin.
            storeDelauthCreds(pin);
        } else {
            Log.i(TAG, "Launching main activity. Take to settings: " + takeMeToSettings);
            intent = MainTabHostActivity.createIntent(this);
            if (takeMeToSettings) {
                // The newFragment extra carries the settings option id for MainTabHostActivity.
                intent.putExtra("newFragment", R.id.action_settings_option);
            }
        }

        intent.putExtra("arrived_from_verify_pin_activity", true);
        startActivity(intent);
        overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom);
        finish();
    }

    @Override
    public void onTimeout() {

        Log.w(TAG, "Correct pin but timeout talking to server");

        // The screen stays open with a no-internet message so the user can retry.
        resetViews(getResources().getString(R.string.no_internet));
    }

    @Override
    public void onMFAError() {
        Log.e(TAG, "Correct pin but error checking MFA");
        resetViews(getString(R.string.pin_check_mfa_error));
    }

    @Override
    public void onSignOutRequested(VolleyError errorWithReauth) {
        Log.i(TAG, "Pin is valid, but reauth required");

        String errorCode = VolleyErrorHelper.getErrorCode(TAG, errorWithReauth);
        String message;

        // The error code treated as an expired password gets the expiry message; any other code,
        // null included, gets the default reauth message.
        if (TextUtils.equals(errorCode, "E0000064")) {
            message = getString(R.string.login_password_expiry_message);
        } else {
            message = getString(R.string.default_reauth_message);
        }

        dismissCustomProgressDialogue();
        signedInManager.signOut(message, this);
    }

    private void checkPlayServicesVersion() {

        // Prompts only when play services report not connected; cancelling just logs.
        if (!playServices.isConnected(this)) {

            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    Log.w(TAG, "User rejected play services update prompt");
                }
            };

            playServices.promptForServicesUpdate(this, cancelListener);
        }
    }

    private void storeDelauthCreds(final String pin) {
        // With an empty PIN nothing is cached.
        if (TextUtils.isEmpty(pin)) {
            Log.d(TAG, "Failed to find pin to decrypt delauth creds with");
            return;
        }

        Intent intent = getIntent();

        String encryptedUsername = intent.getStringExtra("encrypted_username");
        String encryptedPassword = intent.getStringExtra("encrypted_password");
        // Both encrypted values must be present; if either is missing nothing is cached.
        if (TextUtils.isEmpty(encryptedUsername) || TextUtils.isEmpty(encryptedPassword)) {
            Log.d(TAG, "No cached delauth creds found from personal profile");
            return;
        }

        delAuthCredsCacheManager.cacheEncryptedCreds(encryptedUsername, encryptedPassword, pin);
    }
}
