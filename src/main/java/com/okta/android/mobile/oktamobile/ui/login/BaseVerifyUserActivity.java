/*
 * Runs the unlock screen where a user proves identity by PIN or fingerprint, and leaves to
 * subclasses what happens next, through userVerified and tooManyAttempts. onResume calls
 * setupVerificationUI, which asks rxFingerprintUtil for the fingerprint state and then shows
 * either the fingerprint view or the PIN pad. The two setup methods swap view visibility and
 * record the choice in activeVerificationMethod, which the option button, resetViews and onResume
 * read. A fingerprint attempt decrypts the token from encryptedTokenStorage and hands the
 * plaintext to userVerified. A decrypt error falls back to PIN with a message. The subscription
 * lives in fingerprintDisposable and is disposed in onStop and before each new attempt.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.zenrotia.rxfingerprint.EncryptionMethod;
import com.zenrotia.rxfingerprint.data.FingerprintAuthenticationException;
import com.okta.android.mobile.oktamobile.callbackinterface.PINVerificationCallback;
import com.okta.android.mobile.oktamobile.framework.exceptions.TooManyRetriesException;
import com.okta.android.mobile.oktamobile.framework.jobs.Job;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.android.mobile.oktamobile.ui.fragments.SimpleActionDialogFragment;
import com.okta.android.mobile.oktamobile.utilities.RxFingerprintUtil;
import com.okta.lib.android.common.utilities.Log;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.crypto.IllegalBlockSizeException;
import javax.inject.Inject;

/**
 * Abstract base for verify screens; the injected fields are package-private so the members
 * injector in this package can assign them directly.
 */
public abstract class BaseVerifyUserActivity extends PinActivity {

    /**
     * The method the screen currently shows; switching between the two is done only by setupPIN
     * and setupFingerprint.
     */
    public enum UserVerificationMethod {
        PIN,
        FINGERPRINT
    }
    private static final String TAG = BaseVerifyUserActivity.class.getSimpleName();

    @Inject
    RxFingerprintUtil rxFingerprintUtil;

    /**
     * Stays null until first read or set; getActiveVerificationMethod turns null into PIN.
     */
    private UserVerificationMethod activeVerificationMethod;

    /**
     * Holds the PIN only after checkPIN reports it correct, for subclasses to reuse; it is
     * assigned after userVerified returns.
     */
    protected String pin;
    /**
     * Starts as an empty Disposable so dispose() can be called in onStop or on a toggle before any
     * decrypt has been subscribed.
     */
    private Disposable fingerprintDisposable = Disposables.empty();

    @Inject
    TouchSettingStorage touchSettingStorage;
    @Inject
    PinSettingsStorage pinSettingsStorage;

    @Inject
    EncryptedTokenStorage encryptedTokenStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //hook up option button listener
        setVerificationOptionListener();

        //we don't want sign in title for this screen.
        signInTitle.setVisibility(View.GONE);

        // The pad is sized to the stored PIN length, so entry completes after that many digits.
        pinlockView.setPinLength(pinSettingsStorage.getStoredPinLength());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume rather than in onCreate, because fingerprint enrolment or the
        // stored token can change while the screen is away.
        setupVerificationUI();

        // The Boolean flag may be null; a null flag counts as false.
        if (omSecuritySettingsFlag != null && omSecuritySettingsFlag
                && getActiveVerificationMethod() == UserVerificationMethod.PIN) {

            showUpdatedVerifyPinUi();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Clears any partly typed digits so they are not still shown when the user returns.
        pinlockView.resetPinLockView();
    }

    @Override
    protected void onStop() {
        // Stops listening to the sensor before the activity goes to the background; onResume
        // subscribes again through setupVerificationUI.
        fingerprintDisposable.dispose();
        super.onStop();
    }

    /**
     * Lazy default: with no method chosen yet, PIN is recorded and returned, so callers never
     * receive null.
     */
    public UserVerificationMethod getActiveVerificationMethod() {
        if (activeVerificationMethod == null) {
            activeVerificationMethod = UserVerificationMethod.PIN;
        }

        return activeVerificationMethod;
    }

    /**
     * Final so every subclass gets the same outcome routing: success goes to userVerified with the
     * CSRF token, and lockout goes to tooManyAttempts.
     */
    @Override
    public final void pinEntered(final String pin) {

        try {

            // Lockout can arrive two ways: synchronously as TooManyRetriesException, or later
            // through the tooManyAttempts callback. Both end in the abstract tooManyAttempts.
            pinManager.checkPIN(pin, new PINVerificationCallback() {

                @Override
                public void onPINVerificationCorrect(String pin, String csrfToken) {

                    userVerified(UserVerificationMethod.PIN, csrfToken);
                    BaseVerifyUserActivity.this.pin = pin;

                }

                @Override
                public void onPINVerificationIncorrect() {

                    Log.w(TAG, "Incorrect pin entered");
                    // Closes any progress dialog left from the check before showing the error,
                    // clearing the pad and vibrating.
                    dismissCustomProgressDialogue();
                    notificationUtil.showErrorNotification(getResources().getString(R.string.pin_incorrect));
                    pinlockView.resetPinLockView();
                    shakePhone();
                }

                @Override
                public void tooManyAttempts() {

                    BaseVerifyUserActivity.this.tooManyAttempts();
                }
            });

        } catch (TooManyRetriesException exception) {

            tooManyAttempts();
        }
    }

    /**
     * Toggles between the two methods; each branch tears down the current one first, clearing
     * typed digits or disposing the sensor subscription, before showing the other.
     */
    private void setVerificationOptionListener() {

        verificationOptionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (getActiveVerificationMethod() == UserVerificationMethod.PIN) {

                    pinlockView.resetPinLockView();
                    setupFingerprint();

                } else {

                    fingerprintDisposable.dispose();
                    setupPIN();
                }
            }
        });
    }

    /**
     * Picks the starting method from the fingerprint state and always dismisses the progress
     * dialog at the end. Only FP_VERIFICATION_CAPABLE shows the switch-method option.
     */
    public void setupVerificationUI() {

        RxFingerprintUtil.FingerprintState fpVerificationState = rxFingerprintUtil
                .getFPVerificationState(this);

        switch (fpVerificationState) {

            case FP_VERIFICATION_CAPABLE:
                activeVerificationMethod = UserVerificationMethod.FINGERPRINT;

                changeVerificationOptionVisibility(View.VISIBLE);
                setupFingerprint();

                break;
            // Lost fingerprint or lost token: tells the user, turns the touch setting off, then
            // falls through to the default branch so the PIN pad is shown.
            case LOST_FINGERPRINT:
            case LOST_TOKEN:
                Log.i(TAG, "Fingerprint setting removed or Fingerprint encrypted " +
                        "token is lost. User needs to set it up again");

                showFPLostInfoPrompt();
                touchSettingStorage.set(false);
            default:
                // Any other state, including the two above, hides the option so the user cannot
                // switch to fingerprint.
                activeVerificationMethod = UserVerificationMethod.PIN;

                changeVerificationOptionVisibility(View.GONE);
                setupPIN();

                break;
        }

        dismissCustomProgressDialogue();
    }

    /**
     * Shows the pad and PIN title and hides the fingerprint icon; the option button now offers
     * fingerprint.
     */
    protected void setupPIN() {

        activeVerificationMethod = UserVerificationMethod.PIN;

        touchIconView.setVisibility(View.GONE);
        pinlockView.setVisibility(View.VISIBLE);
        indicatorDots.setVisibility(View.VISIBLE);

        verifyTitle.setVisibility(View.VISIBLE);
        touchTitle.setVisibility(View.GONE);

        verificationOptionButton.setText(getResources().
                getString(R.string.use_fingerprint));

        if (omSecuritySettingsFlag != null && omSecuritySettingsFlag) {

            showUpdatedVerifyPinUi();

        }
    }

    /**
     * Lets subclasses stop the sensor subscription, for example once verification has succeeded,
     * without reaching the private field.
     */
    protected void disposeOfFingerprintResources() {
        fingerprintDisposable.dispose();
    }

    /**
     * Rebuilds whichever method is active, clears the pad and shows errorMessage if it is not null
     * or empty. The work is handed to uiJobHandler as a Job.
     */
    protected void resetViews(final String errorMessage) {

        Job job = new Job(new Runnable() {

            @Override
            public void run() {

                if (getActiveVerificationMethod() == UserVerificationMethod.PIN) {
                    setupPIN();

                } else {

                    // Rewinds the touch animation to its first frame so the new attempt starts
                    // from the idle image.
                    touchAnimation.stop();
                    touchAnimation.selectDrawable(0);

                    setupFingerprint();
                }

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
     * Switches the view to fingerprint mode, hides every PIN input element, and starts a fresh
     * decrypt of the stored fingerprint token.
     */
    protected void setupFingerprint() {

        activeVerificationMethod = UserVerificationMethod.FINGERPRINT;
        touchIconView.setVisibility(View.VISIBLE);

        pinlockView.setVisibility(View.GONE);
        indicatorDots.setVisibility(View.GONE);
        inputField.setVisibility(View.GONE);
        inlineDeleteButton.setVisibility(View.GONE);
        inlineDeleteButton.setShowSeparateDeleteButton(false);

        touchTitle.setVisibility(View.VISIBLE);
        verifyTitle.setVisibility(View.GONE);

        hideSimplePinHelpText();

        verificationOptionButton.setText(getResources().getString(R.string.use_pin));

        // Tapping the icon does not start a scan; it only shows a hint toast.
        showToastIfUserTapFPIcon(getResources().getString(R.string.toast_when_user_tap_FP_icon));

        // Created on the calling thread's looper, so the delayed runnables below run on that
        // thread.
        final Handler handler = new Handler();
        // Total animation time assumes every frame lasts as long as frame 0; for example, 10
        // frames of 50 ms give 500 ms.
        final int animationDuration = touchAnimation.getNumberOfFrames()
                * touchAnimation.getDuration(0);

        final String tokenFP = encryptedTokenStorage.getTokenFP();
        final BaseVerifyUserActivity activity = this;

        // Disposes any earlier subscription first so only one decrypt listens to the sensor at a
        // time.
        fingerprintDisposable.dispose();
        fingerprintDisposable = rxFingerprintUtil
                .decrypt(EncryptionMethod.RSA,this, "tokenAlias_fingerprint", tokenFP)
                .subscribe(result -> {
                    // Results other than these three cases are ignored.
                    switch (result.getResult()) {
                        case FAILED:
                            notificationUtil.showErrorNotification(
                                    getResources().getString(R.string.touch_id_failure));

                            touchAnimation.start();

                            // After one full play the animation is stopped and rewound to frame 0,
                            // so it is ready for the next failed touch.
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {

                                    touchAnimation.stop();
                                    touchAnimation.selectDrawable(0);
                                }
                            }, animationDuration);

                            break;

                        case HELP:

                            notificationUtil.showErrorNotification(getResources()
                                    .getString(R.string.touch_id_help));

                            break;

                        case AUTHENTICATED:

                            touchAnimation.start();

                            // userVerified is delayed until the animation has played once, so the
                            // success animation is seen before the subclass acts.
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    String decrypted = result.getDecrypted();
                                    userVerified(UserVerificationMethod.FINGERPRINT, decrypted);

                                }
                            }, animationDuration);

                            break;
                    }
                }, e -> activity.handleFPDecryptThrowable(e));
    }

    /**
     * Installs a click listener on the fingerprint icon that shows a custom long toast holding the
     * given message.
     */
    private void showToastIfUserTapFPIcon(final String toastMessage) {

        touchIconView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.widget_toast,
                        (ViewGroup) findViewById(R.id.custom_toast_container));

                // set a message
                TextView text = (TextView) layout.findViewById(R.id.toast_text);
                text.setText(toastMessage);

                Toast toast = new Toast(getApplicationContext());
                toast.setView(layout);
                toast.setDuration(Toast.LENGTH_LONG);

                // 180 dp converted to pixels for the screen density; at density 3.0 the toast sits
                // 540 px below the top.
                int toastDisplayOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                        , 180, getResources().getDisplayMetrics());
                toast.setGravity(Gravity.TOP, 0, toastDisplayOffset);
                toast.show();
            }
        });
    }

    /**
     * Sorts decrypt errors into three groups. Each ends on the PIN view, and only an invalidated
     * key also removes stored fingerprint data.
     */
    private void handleFPDecryptThrowable(Throwable throwable) {

        // KEY_INVALIDATED or IllegalBlockSizeException are thrown if user resets their screen lock
        // password type, adds fingerprints or change a new fingerprint

        if (rxFingerprintUtil.keyInvalidated(throwable)
                || throwable instanceof IllegalBlockSizeException) {

            Log.e(TAG, "Touch ID key in KeyStore invalidated via change of lock screen password"
                            + " type or change of fingerprints. Re-encryption needed", throwable);

            // Turns the touch setting off and deletes the token encrypted with the invalidated
            // key, which can no longer be decrypted.
            touchSettingStorage.set(false);

            encryptedTokenStorage.clearFP();

            switchToPinViewWithError(getResources().getString(R.string.touch_id_key_invalidated));
        } else if (throwable instanceof FingerprintAuthenticationException) {

            Log.w(TAG, "Finger print verification failure", throwable);

            // The sensor reported an authentication error; stored data is kept, and only the
            // message differs from the generic branch.
            switchToPinViewWithError(getResources().getString(R.string.touch_id_sensor_disabled));
        } else {

            Log.w(TAG, "Finger print decrypt error", throwable);

            switchToPinViewWithError(getResources().getString(R.string.touch_id_failure));
        }
    }

    /**
     * Hides the option button so the user cannot switch back to fingerprint on this screen after
     * an error.
     */
    private void switchToPinViewWithError(String errorMessage) {

        notificationUtil.showErrorNotification(errorMessage);

        changeVerificationOptionVisibility(View.GONE);

        activeVerificationMethod = UserVerificationMethod.PIN;

        setupPIN();
    }

    /**
     * A notice dialog with only an OK button, which dismisses it; the decline button is hidden.
     */
    private void showFPLostInfoPrompt() {

        final SimpleActionDialogFragment dialog = SimpleActionDialogFragment.newInstance(
                getResources().getString(R.string.fingerprint_lost_title)
                , getResources().getString(R.string.fingerprint_lost_message)
                , getResources().getString(R.string.button_OK)
                , null, null, null);

        dialog.setListeners(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }, null);

        dialog.setDeclineButtonVisibility(View.GONE);

        dialog.show(getSupportFragmentManager(), SimpleActionDialogFragment.TAG);
    }

    /**
     * Chooses the PIN entry style from the stored length: 4 or 6 digits gives bubbles, 8 gives a
     * text field.
     */
    public void showUpdatedVerifyPinUi() {

        updateMarginsOnPinHelpText();

        if (pinSettingsStorage.getStoredPinLength() <= 6) {

            showPinBubbleUi();
        } else {

            showInputFieldUi();
        }
    }

    /**
     * Sets the verify title's bottom margin to 6 dp for PINs of up to 6 digits and 2 dp for longer
     * ones. At density 2.0 that is 12 px or 4 px, truncated to int.
     */
    protected void updateMarginsOnPinHelpText() {
        float bottomMargin;

        if (pinSettingsStorage.getStoredPinLength() <= 6) {
            bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        } else {
            bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        }

        LinearLayoutCompat.LayoutParams verifyTitleLayoutParams = (LinearLayoutCompat.LayoutParams) verifyTitle.getLayoutParams();

        // Changes the existing layout params object in place, keeping the other three margins.
        verifyTitleLayoutParams.setMargins(verifyTitleLayoutParams.leftMargin, verifyTitleLayoutParams.topMargin, verifyTitleLayoutParams.rightMargin, (int) bottomMargin);
    }

    /**
     * Called with the method that succeeded: for PIN the CSRF token from checkPIN, for fingerprint
     * the decrypted token.
     */
    protected abstract void userVerified(UserVerificationMethod method, String csrfToken);
    /**
     * Called when PIN checking reports lockout, either by exception or by callback.
     */
    protected abstract void tooManyAttempts();

    /**
     * Shows or hides the whole container around the switch-method button, not just the button.
     */
    protected void changeVerificationOptionVisibility(int visibility) {
        verificationOptionContainer.setVisibility(visibility);
    }
}
