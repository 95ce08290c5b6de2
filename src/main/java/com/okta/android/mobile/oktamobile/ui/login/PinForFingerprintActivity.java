/*
 * Screen that checks the user's existing PIN before opening TouchActivity in its settings flow. It
 * registers as a PinCallback with pinManager and pinConfigurationManager in onResume and
 * unregisters in onPause, so callbacks only arrive while it is in the foreground. Once the base
 * class reports the user verified with an API token, it shows a progress dialog and asks
 * pinManager to check the session. The callbacks then either open TouchActivity and finish, sign
 * the user out with a reason, or clear the keypad through resetPinTextField, which posts the reset
 * to the UI job handler.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.callbackinterface.PinCallback;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.framework.jobs.Job;
import com.okta.android.mobile.oktamobile.manager.PinConfigurationManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import javax.inject.Inject;

public class PinForFingerprintActivity extends BaseVerifyUserActivity implements PinCallback {
    private static final String TAG = "PinForFingerprintActivity";

    @Inject
    PinConfigurationManager pinConfigurationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showForgotPINButton();

        // Replaces the logo and sign-in title with the verify title.
        orgLogoView.setVisibility(View.GONE);
        signInTitle.setVisibility(View.GONE);
        verifyTitle.setVisibility(View.VISIBLE);

        setPinLabelConfirm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pinManager.registerListener(this);
        pinConfigurationManager.registerListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pinManager.unregisterListener(this);
        pinConfigurationManager.unregisterListener(this);
        // Clears any partly entered PIN and the progress dialog, so they are not still showing
        // when the screen comes back.
        resetPinTextField();
    }

    @Override
    protected void userVerified(UserVerificationMethod verificationMethod, String apiToken) {
        showCustomProgressDialogue(getResources().getString(R.string.pin_verifying_dialog));
        // The progress dialog stays up until a callback below dismisses it, either directly or
        // through resetPinTextField.
        pinManager.checkSessionFromApiToken(apiToken);
    }

    @Override
    protected void tooManyAttempts() {
        Log.i(TAG, "Too many invalid pin attempts made");
        dismissCustomProgressDialogue();
        // The sign-out receives the too-many-attempts message as its reason, and the dialog is
        // dismissed first.
        signedInManager.signOut(getString(R.string.pin_too_many_attempts), PinForFingerprintActivity.this);
    }

    @Override
    protected void inject(OktaComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    public void setPinLabelConfirm() {
        signInTitle.setText(getResources().getString(R.string.pin_confirm));
    }

    @Override
    public void onSuccess() {
        dismissCustomProgressDialogue();
        Intent touchIntent = new Intent(this, TouchActivity.class);
        // The extras identify this screen by its TAG string and mark the launch as coming from
        // settings.
        touchIntent.putExtra("parent_class_activity", TAG);
        touchIntent.putExtra("touch_verify_from_settings", true);
        startActivity(touchIntent);
        // TouchActivity slides in from the bottom while this screen stays still, and finish
        // removes this screen so Back does not return to it.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
        finish();
    }

    @Override
    public void onMFARequested(String stateToken) {
        resetPinTextField();
    }

    @Override
    public void onMFAError() {
        resetPinTextField();
    }

    @Override
    public void onSignOutRequested(VolleyError error) {
        Log.i(TAG, "Pin is valid, but reauth required");
        // The code is taken from the server's error response and decides which sign-out message is
        // shown.
        final String errorCode = VolleyErrorHelper.getErrorCode(TAG, error);
        int reauthMessage;
        // Error code returned when the password has expired
        if (TextUtils.equals(errorCode, "E0000064")) {
            reauthMessage = R.string.login_password_expiry_message;
        } else {
            reauthMessage = R.string.default_reauth_message;
        }
        dismissCustomProgressDialogue();
        signedInManager.signOut(getString(reauthMessage), PinForFingerprintActivity.this);
    }

    @Override
    public void onTimeout() {
        Log.w(TAG, "Correct pin but timeout talking to server");
        // The keypad is cleared and the no-internet message is shown as an error notification.
        resetPinTextField(getString(R.string.no_internet));
    }

    private void resetPinTextField() {
        resetPinTextField(null);
    }

    /**
     * Wrapped in a Job and run through uiJobHandler, so callbacks can call it wherever they are
     * invoked from. When the message is null or empty, it only dismisses the dialog and resets the
     * keypad, with no notification.
     */
    private void resetPinTextField(final String errorMessage) {
        Job job = new Job(new Runnable() {
            @Override
            public void run() {
                dismissCustomProgressDialogue();
                pinlockView.resetPinLockView();
                if (!TextUtils.isEmpty(errorMessage)) {
                    notificationUtil.showErrorNotification(errorMessage);
                }
            }
        });
        uiJobHandler.runJob(job);
    }

    /**
     * Reports that unauthorized lockout does not apply to this screen.
     */
    @Override
    public boolean isUnauthorizedLockoutApplicable() {
        return false;
    }
}
