/*
 * Offers, after sign-in, to encrypt the cached API token with the fingerprint hardware, then moves
 * on to the main tab screen. onCreate checks for a token and either leaves at once or wires two
 * buttons. The use button, or a Settings flag, starts encryptWithFingerprint, which runs RSA
 * encryption on a background thread; results come back through handleEncryptionResponse on the UI
 * thread. Each path that leaves the screen goes through switchToMain, which records whether touch
 * is on and forwards the recovery flag. updateUserPrompted records that the choice was shown.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.zenrotia.rxfingerprint.EncryptionMethod;
import com.zenrotia.rxfingerprint.data.FingerprintEncryptionResult;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.framework.OktaActivity;
import com.okta.android.mobile.oktamobile.manager.PINManager;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.android.mobile.oktamobile.ui.activities.MainTabHostActivity;
import com.okta.android.mobile.oktamobile.utilities.RxFingerprintUtil;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.framework.token.ApiToken;

import javax.inject.Inject;

/**
 * Asks the user whether to protect the API token with a fingerprint.
 */
public class TouchActivity extends OktaActivity {

    protected static final String TAG = "TouchActivity";
    @Inject CachedApiTokenStorage cachedApiTokenStorage;
    @Inject SessionStorage sessionStorage;
    @Inject SignedInManager signedInManager;
    @Inject RxFingerprintUtil rxFingerprintUtil;
    @Inject TouchSettingStorage touchSettingStorage;
    @Inject EncryptedTokenStorage encryptedTokenStorage;
    @Inject PINManager pinManager;
    @Inject ThreadRunner threadRunner;
    /**
     * Read from the launching intent and passed on unchanged to the main screen in switchToMain.
     */
    private boolean recoveryStateFromPinActivity;
    /**
     * String form of the cached token, set in onCreate only when a token exists. It is the
     * plaintext handed to the encryptor and later to pinManager.
     */
    private String apiToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_touch);
        // Keep the soft keyboard hidden
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Intent intent = getIntent();
        // Defaults to false when the extra is absent.
        recoveryStateFromPinActivity =
            intent.getBooleanExtra("okta.intent.badState.recovery", false);

        ApiToken apiToken = cachedApiTokenStorage.getToken();

        // With no cached token there is nothing to encrypt. The screen logs the two intent extras
        // that say which code path launched it and with which storage, then leaves before any
        // button is wired.
        if (apiToken == null) {
            String runnerClass = intent.getStringExtra("parent_class_activity");
            String storageInstance =
                intent.getStringExtra("cachedapitoken_storage_instance");

            String message = "Api token missing for storage: " + storageInstance +
                " for code path: " + runnerClass;
            Log.e(TAG, message, new IllegalStateException(message));

            // Without a token, go to the main screen with touch turned off
            switchToMain(false);

            // Runs after switchToMain, because finish() does not stop this method, so the prompt
            // is still recorded.
            updateUserPrompted();
            return;
        } else {
            this.apiToken = apiToken.toString();
        }

        addIgnoreButtonListener();
        addUseFingerprintButtonListener();

        // Bypass for touch from Settings
        boolean touchVerifyFromSettings =
                getIntent().getBooleanExtra("touch_verify_from_settings", false);

        // Starts encryption straight away without a tap; this path does not call
        // updateUserPrompted.
        if (touchVerifyFromSettings) {
            encryptWithFingerprint();
        }
    }

    @Override
    protected void inject(OktaComponent oktaComponent) {
        oktaComponent.inject(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Does not call super, so Back leaves the screen open and only records that the user was
     * prompted.
     */
    @Override
    public void onBackPressed() {
        updateUserPrompted();
    }

    /**
     * The progress dialog is shown before the availability check, so the unavailable branch has to
     * dismiss it before leaving with touch off.
     */
    private void encryptWithFingerprint() {
        showCustomProgressDialogue(getString(R.string.fingerprint_encrypting_pin));
        if (rxFingerprintUtil.isUnavailable(this)) {
            dismissCustomProgressDialogue();
            switchToMain(false);
            return;
        }
        Context context = this;
        // Encryption is started on a background thread. Results come back to the UI thread through
        // handleEncryptionResponse. Errors from the stream are logged and lead to the main screen
        // with touch turned off.
        threadRunner.runInBackroundThread(new Runnable() {
            @Override
            public void run() {
                // Encrypts apiToken under the key alias "tokenAlias_fingerprint"; the activity
                // context is passed both to the encryptor and to the result handler.
                rxFingerprintUtil.encrypt(EncryptionMethod.RSA, context, "tokenAlias_fingerprint",
                        apiToken)
                        .subscribe(fingerprintEncryptionResult -> handleEncryptionResponse(context,
                                fingerprintEncryptionResult, apiToken),
                                        throwable -> {
                                            Log.e(TAG, "encrypt", throwable);
                                            threadRunner.runInUIThread(() -> {
                                                dismissCustomProgressDialogue();
                                                switchToMain(false);
                                            });
                                        });
            }
        });

    }

    /**
     * Every result first dismisses the progress dialog on the UI thread, then branches on the
     * result type.
     */
    private void handleEncryptionResponse(final Context context,
                                          final FingerprintEncryptionResult fingerprintEncryptionResult,
                                          final String apiToken) {
        threadRunner.runInUIThread(new Runnable() {
            @Override
            public void run() {
                dismissCustomProgressDialogue();
                switch (fingerprintEncryptionResult.getResult()) {
                    case FAILED:

                    // Fall through
                    case HELP:
                        Toast.makeText(context,
                                getResources()
                                        .getString(R.string.fingerprint_encryption_failure),
                                        Toast.LENGTH_LONG).show();
                        switchToMain(false);
                        break;
                    // Only this branch turns touch on. The encrypted token is stored and
                    // checkSessionFromApiToken runs before the switch, so the main screen starts
                    // after both.
                    case AUTHENTICATED:
                        final String encrypted =
                                fingerprintEncryptionResult.getEncrypted();

                        encryptedTokenStorage.setTokenFP(encrypted);
                        pinManager.checkSessionFromApiToken(apiToken);

                        switchToMain(true);
                        break;
                    // Any other result type keeps the user on this screen with the dialog already
                    // dismissed, so either button can be tapped again.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The touch setting is written before the main screen is started, and finish() removes this
     * screen, so Back from the main screen does not return here.
     */
    private void switchToMain(boolean isTouchTurnedOn) {
        touchSettingStorage.set(isTouchTurnedOn);
        Intent intent = MainTabHostActivity.createIntent(TouchActivity.this);

        intent.putExtra("okta.intent.badState.recovery", recoveryStateFromPinActivity);

        startActivity(intent);
        finish();
    }

    /**
     * Marks the prompt before encryption begins, so it is recorded even when encryption fails or
     * the hardware is unavailable.
     */
    private void addUseFingerprintButtonListener() {
        Button buttonDoFingerPrint = (Button) findViewById(R.id.button_do_use_fingerPrint);
        buttonDoFingerPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateUserPrompted();
                encryptWithFingerprint();
            }
        });
    }

    /**
     * Turns touch off and leaves; the prompt is recorded after finish() has been requested.
     */
    private void addIgnoreButtonListener() {
        Button buttonDoNotFingerprint = (Button) findViewById(R.id.button_donot_use_fingerPrint);
        buttonDoNotFingerprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchToMain(false);

                updateUserPrompted();
            }
        });
    }

    private void updateUserPrompted() {
        touchSettingStorage.setUserPrompted(true);
    }
}
