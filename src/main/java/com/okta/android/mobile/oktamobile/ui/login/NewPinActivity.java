/*
 * Drives the two-step flow for choosing a new PIN and routes the user on once it is stored. Launch
 * extras set the PIN length, whether simple PINs are rejected, and a recovery flag that is passed
 * on to the next screen. pinEntered treats the first entry as the candidate, held in newPin, and
 * every later entry as a confirmation checked against it. A match goes to
 * PinConfigurationManager.setupNewPin, whose completion arrives through onNewPinConfigured while
 * the activity is registered as its listener between onResume and onPause. That callback opens the
 * fingerprint setup screen or the main tabs.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.okta.android.mobile.oktamobile.callbackinterface.NewPinConfiguredCallback;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.manager.PinConfigurationManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.android.mobile.oktamobile.storage.PINRetriesStorage;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.android.mobile.oktamobile.ui.activities.MainTabHostActivity;
import com.okta.android.mobile.oktamobile.utilities.PinVerificationUtil;
import com.okta.android.mobile.oktamobile.utilities.RxFingerprintUtil;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.token.ApiToken;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class NewPinActivity extends PinActivity implements NewPinConfiguredCallback {

    private static final String TAG = "NewPinActivity";

    @Inject
    PinConfigurationManager pinConfigurationManager;

    @Inject
    PINRetriesStorage pinRetriesStorage;

    @Inject
    RxFingerprintUtil rxFingerprintUtil;

    @Inject
    TouchSettingStorage touchSettingStorage;

    @Inject
    CachedApiTokenStorage cachedApiTokenStorage;

    @Inject
    EncryptedTokenStorage encryptedTokenStorage;

    @Inject
    PinSettingsStorage pinSettingsStorage;

    @Inject
    PinVerificationUtil pinVerificationUtil;

    private String newPin;
    private boolean recoveryStateFromPinActivity;
    /**
     * Re-entrancy guard for confirmPinEntered: it is set on entry and cleared on exit, so a nested
     * call made while a confirmation is running returns at once.
     */
    private AtomicBoolean isConfirmingPin = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The recovery flag defaults to false and is only forwarded, unchanged, in the intent for
        // the next screen.
        recoveryStateFromPinActivity = getIntent().getBooleanExtra("okta.intent.badState.recovery", false);
        pinLength = getIntent().getIntExtra("PIN_LENGTH", 4);
        // ALLOW_SIMPLE_PIN defaults to true, so when the extra is missing shouldVerifySimplePin is
        // false and any first entry is accepted without the simple-PIN checks.
        shouldVerifySimplePin = !getIntent().getBooleanExtra("ALLOW_SIMPLE_PIN",
                true);

        showForgotPINButton();
        orgLogoView.setVisibility(View.GONE);
        signInTitle.setVisibility(View.VISIBLE);
        verifyTitle.setVisibility(View.GONE);
        pinlockView.setPinLength(pinLength);
        if (shouldVerifySimplePin) {
            // The 3 is the same threshold that the checks in verifyNewPinMeetsRequirements and
            // isSimplePin receive.
            showSimplePinHelpText(getString(R.string.pin_simple_help_text, 3));
        }
    }

    public void showUpdatedNewPinActivityUi() {
        showInputFieldUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (omSecuritySettingsFlag != null && omSecuritySettingsFlag) {
            showUpdatedNewPinActivityUi();
        }
        // Registering here and unregistering in onPause means a setupNewPin completion reaches
        // onNewPinConfigured only while this screen is in the foreground.
        pinConfigurationManager.registerListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pinConfigurationManager.unregisterListener(this);
    }

    @Override
    protected void pinEntered(String pinText) {
        // newPin stays null until a first entry is accepted, so it selects between the first step
        // and the confirmation step.
        if (newPin == null) {
            if (shouldVerifySimplePin != null && shouldVerifySimplePin){
                verifyNewPinMeetsRequirements(pinText);
            } else {
                newPinEntered(pinText);
            }
        } else {
            confirmPinEntered(pinText);
        }
    }

    @Override
    protected void inject(OktaComponent component) {
        component.inject(this);
    }

    /**
     * Stores the first entry of the new pin and asks the user to confirm it.
     *
     * @param pin the user's new pin
     */
    public void newPinEntered(String pin) {
        this.newPin = pin;
        pinlockView.resetPinLockView();
        // The failed-attempt counter starts fresh for each new candidate PIN, so earlier
        // mismatches do not reduce the confirmation retries.
        pinRetriesStorage.resetFailedAttempt();
        setPinLabelConfirm();
    }

    private void verifyNewPinMeetsRequirements(String pin) {
        // The checks run in this order, so a PIN that is both repeating and ascending gets the
        // repeating message. When a check fails, newPin stays null and the next entry is treated
        // as a first entry again.
        if (pinVerificationUtil.isRepeatingPin(pin, 3)) {
            showSimplePinErrorNotification(getResources().getString(R.string.pin_is_repeating));
        } else if (pinVerificationUtil.isAscendingPin(pin, 3)) {
            showSimplePinErrorNotification(getResources().getString(R.string.pin_is_ascending));
        } else if (pinVerificationUtil.isDescendingPin(pin, 3)) {
            showSimplePinErrorNotification(getResources().getString(R.string.pin_is_descending));
        } else {
            newPinEntered(pin);
        }
    }

    /**
     * Checks the confirmation entry against the new pin.
     *
     * @param pin the user provided pin
     */
    public void confirmPinEntered(String pin) {

        if (isConfirmingPin.get()) {
            return;
        }

        isConfirmingPin.set(true);

        // newPin is non-null here because pinEntered only routes to this method after a first
        // entry was stored.
        if (pin.equals(newPin)) {
            confirmPinEnteredCorrectly(pin);
        } else {
            confirmPinEnteredIncorrectly();
        }

        isConfirmingPin.set(false);
    }

    /**
     * Animates the change of the pin label. When the fade out
     * animation is finished, the new text is set and input field is fading in
     */
    public void pinAnimate(final String pinLabelText, final boolean showHelpText) {
        // The fade-out runs on the title and the help text. Its start callback starts the same
        // animation on the dots, input field and delete button, and its end callback swaps the
        // label text and fades the views back in.
        final Animation pinAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_fade_out);
        final NewPinActivity context = this;
        pinAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                indicatorDots.startAnimation(pinAnimation);
                inputField.startAnimation(pinAnimation);
                inlineDeleteButton.startAnimation(pinAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final Animation fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim
                        .slide_fade_in);
                signInTitle.setText(pinLabelText);
                signInTitle.startAnimation(fadeInAnimation);
                indicatorDots.startAnimation(fadeInAnimation);
                inputField.startAnimation(fadeInAnimation);
                if (shouldVerifySimplePin != null && shouldVerifySimplePin){
                    // setPinLabelConfirm always passes false, so the help text is hidden on the
                    // confirmation step even when simple-PIN checks are on.
                    if (showHelpText) {
                        showSimplePinHelpText(getString(R.string.pin_simple_help_text, 3));
                    } else {
                        hideSimplePinHelpText();
                    }
                    // The visibility is checked after the show or hide above, so the fade-in runs
                    // only when the help text is now shown.
                    if (simplePinHelpText.getVisibility() == View.VISIBLE) {
                        simplePinHelpText.startAnimation(fadeInAnimation);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        signInTitle.startAnimation(pinAnimation);
        if (shouldVerifySimplePin != null && shouldVerifySimplePin){
            if (simplePinHelpText.getVisibility() == View.VISIBLE) {
                simplePinHelpText.startAnimation(pinAnimation);
            }
        }
    }

    private void onIncorrectPINSignOutRequested() {
        Log.i(TAG, "Too many invalid pin attempts made");
        // The progress dialog is dismissed first so that it does not stay on screen while signOut
        // runs with the lockout message.
        dismissCustomProgressDialogue();
        signedInManager.signOut(getString(R.string.pin_too_many_attempts), this);
    }

    /**
     * A callback method once the user has entered a confirmed pin but it was entered incorrectly.
     */
    public void confirmPinEnteredIncorrectly() {
        pinlockView.resetPinLockView();
        pinRetriesStorage.increaseFailedAttempts();

        // After the retries run out, the sign-out is requested, and the mismatch error is still
        // shown on the next line in both cases.
        if (pinRetriesStorage.getRemainingRetries() == 0) {
            onIncorrectPINSignOutRequested();
        }

        showPinDidNotMatchError();
    }

    /**
     * A callback method once the user has entered a confirmed pin correctly.
     *
     * @param pin the new pin
     */
    public void confirmPinEnteredCorrectly(String pin) {
        // The rest of the flow continues through the onNewPinConfigured callback, not through the
        // return of this call.
        pinConfigurationManager.setupNewPin(pin);
        pinRetriesStorage.resetFailedAttempt();
        // Simplicity is recorded even when simple PINs were allowed, so a PIN such as 1111 entered
        // with ALLOW_SIMPLE_PIN true is stored as simple.
        pinSettingsStorage.setIsStoredPinSimple(isSimplePin(pin));
        pinSettingsStorage.setStoredPinLength(pin.length());
    }

    private boolean isSimplePin(String pin) {
        return pinVerificationUtil.isRepeatingPin(pin, 3)
                || pinVerificationUtil.isAscendingPin(pin, 3)
                || pinVerificationUtil.isDescendingPin(pin, 3);
    }

    /**
     * Sets the label at the top of the screen to "Confirm Pin" with animation.
     */
    public void setPinLabelConfirm() {
        if (omSecuritySettingsFlag != null && omSecuritySettingsFlag) {
            // With the flag set, the label text is formatted with pinLengt, and otherwise the
            // fixed confirm text is used.
            pinAnimate(getResources().getString(R.string.pin_confirm_generic, pinLength), false);
        } else {
            pinAnimate(getResources().getString(R.string.pin_confirm), false);
        }
    }

    /**
     * Display an error notification that the PIN did not match
     */
    public void showPinDidNotMatchError() {
        notificationUtil.showErrorNotification(getResources().getString(R.string.pin_no_match));
    }

    @Override
    public boolean isUnauthorizedLockoutApplicable() {
        return false;
    }

    private void onFingerprintDisallowed() {
        Log.d(TAG, "Fingerprint not allowed. Moving to MainTabs");
        Intent intent = MainTabHostActivity.createIntent(this);
        intent.putExtra("okta.intent.badState.recovery", recoveryStateFromPinActivity);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    private void onFingerprintAllowed() {
        Log.d(TAG, "Fingerprint allowed. Moving to Touch Activity");
        Intent intent = new Intent(this, TouchActivity.class);
        intent.putExtra("okta.intent.badState.recovery", recoveryStateFromPinActivity);
        // When no token is cached but an encrypted one exists, it is read using the newly
        // confirmed PIN and copied into the cache. The TextUtils check skips this when newPin is
        // null or empty.
        if (!cachedApiTokenStorage.hasToken() && !TextUtils.isEmpty(newPin) &&
                encryptedTokenStorage.hasToken()) {
            ApiToken token = encryptedTokenStorage.getToken(newPin);
            cachedApiTokenStorage.setToken(token);
        }
        // Reaching the fingerprint screen needs a cached token. Without one, for example when
        // neither storage holds a token, the flow falls back to the main tabs.
        if(cachedApiTokenStorage.hasToken()) {
            Log.i(TAG,"CachedApiTokenStorage instance with api token: "+ cachedApiTokenStorage.toString());
            intent.putExtra("parent_class_activity",TAG);
            intent.putExtra("cachedapitoken_storage_instance", cachedApiTokenStorage.toString());
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        } else {
            onFingerprintDisallowed();
        }
    }

    public void checkFingerprintAllowed() {
        // Both conditions must hold: the device is eligible, and the launching intent did not set
        // SKIP_FINGERPRINT_SETUP, which defaults to false.
        if (rxFingerprintUtil.isEligibleForFPVerification(this) &&
                !getIntent().getBooleanExtra("SKIP_FINGERPRINT_SETUP", false)) {
            onFingerprintAllowed();
        } else {
            onFingerprintDisallowed();
        }
    }

    @Override
    public void onNewPinConfigured() {
        checkFingerprintAllowed();
    }
}
