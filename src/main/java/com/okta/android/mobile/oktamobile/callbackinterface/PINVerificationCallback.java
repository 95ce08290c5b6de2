/*
 * Callback for PIN verification: correct with a token and PIN, incorrect, or too many attempts.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

public interface PINVerificationCallback {
    void onPINVerificationCorrect(String token, String pin);
    void onPINVerificationIncorrect();
    void tooManyAttempts();
}
