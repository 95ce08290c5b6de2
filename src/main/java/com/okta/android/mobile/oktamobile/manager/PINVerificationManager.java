/*
 * Checks a PIN by using it to decrypt a stored token through SecureUtil. verifyPIN moves the work
 * to a background thread, and verifyPINInternal reports the outcome on the UI thread. A null
 * decryption result counts as a wrong PIN, and a non-null result is the API token returned to the
 * caller.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.okta.android.mobile.oktamobile.callbackinterface.PINVerificationCallback;
import com.okta.android.mobile.oktamobile.security.SecureUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PINVerificationManager {

    private final SecureUtil secureUtil;

    private final ThreadRunner threadRunner;

    @Inject
    public PINVerificationManager(SecureUtil secureUtil, ThreadRunner threadRunner) {
        this.secureUtil = secureUtil;
        this.threadRunner = threadRunner;
    }

    private void verifyPINInternal(final String pin, final PINVerificationCallback callback) {
        // Runs on the background thread started by verifyPIN; only the callback is posted to the
        // UI thread.
        final String decryptedTokenStr = secureUtil.decryptToken(pin);
        threadRunner.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // A null result means the PIN did not decrypt the token; a non-null result is
                // passed on as the API token.
                if (decryptedTokenStr != null) {
                    callback
                        .onPINVerificationCorrect(pin, decryptedTokenStr);
                } else {
                    callback.onPINVerificationIncorrect();
                }
            }
        });
    }

    /**
     * Verifies the pin in the background and calls callback
     */
    public void verifyPIN(final String pin, final PINVerificationCallback callback) {
        // Returns at once; the callback fires later on the UI thread.
        threadRunner.runInBackroundThread(new Runnable() {
            @Override
            public void run() {
                verifyPINInternal(pin, callback);
            }
        });
    }
}
