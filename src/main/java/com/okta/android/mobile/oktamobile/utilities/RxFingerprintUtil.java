/*
 * Wraps RxFingerprint's static encrypt, decrypt, availability and key-invalidation calls in
 * instance methods. It also sorts fingerprint readiness into five states from three facts: the
 * touch setting, whether a fingerprint is available, and whether an FP-encrypted token is stored.
 * getFPVerificationState has a side effect: it clears the stored FP token whenever the setting is
 * off or no fingerprint is available. canUseFPVerification and isEligibleForFPVerification go
 * through it, so they can clear data too.
 */
package com.okta.android.mobile.oktamobile.utilities;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.zenrotia.rxfingerprint.EncryptionMethod;
import com.zenrotia.rxfingerprint.RxFingerprint;
import com.zenrotia.rxfingerprint.data.FingerprintDecryptionResult;
import com.zenrotia.rxfingerprint.data.FingerprintEncryptionResult;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.lib.android.common.utilities.Log;

import io.reactivex.Observable;

import javax.inject.Inject;

public class RxFingerprintUtil {
    private static final String TAG = RxFingerprintUtil.class.getSimpleName();

    private final EncryptedTokenStorage encryptedTokenStorage;
    private final TouchSettingStorage touchSettingStorage;

    /**
     * Each serialized name is the same as its constant's name.
     */
    public enum FingerprintState {
        @SerializedName("NEED_FINGERPRINT") // touch setting off and no fingerprint available
        NEED_FINGERPRINT,

        @SerializedName("FEATURE_NOT_ENABLED_BY_USER") // touch setting off but fingerprint available
        FEATURE_NOT_ENABLED_BY_USER,

        @SerializedName("LOST_FINGERPRINT") // touch setting on but fingerprint no longer available
        LOST_FINGERPRINT,

        @SerializedName("LOST_TOKEN") // touch setting on and fingerprint available, but no FP-encrypted token
        LOST_TOKEN,

        @SerializedName("FP_VERIFICATION_CAPABLE") // touch setting on, fingerprint available and FP-encrypted token present
        FP_VERIFICATION_CAPABLE,
    }

    @Inject
    public RxFingerprintUtil(EncryptedTokenStorage storage, TouchSettingStorage touchSettingStorage) {
        this.encryptedTokenStorage = storage;
        this.touchSettingStorage = touchSettingStorage;
    }

    public Observable<FingerprintEncryptionResult> encrypt(EncryptionMethod method, Context context, String keyName, String data) {
        return RxFingerprint.encrypt(method, context, keyName, data);
    }

    public Observable<FingerprintDecryptionResult> decrypt(EncryptionMethod method, Context context, String keyName, String data) {
        return RxFingerprint.decrypt(method, context, keyName, data);
    }

    public boolean isAvailable(Context context) {
        return RxFingerprint.isAvailable(context);
    }

    public boolean isUnavailable(Context context) {
        return RxFingerprint.isUnavailable(context);
    }

    public boolean isHardwareDetected(Context context) {
        return RxFingerprint.isHardwareDetected(context);
    }

    public boolean keyInvalidated(Throwable e) {
        return RxFingerprint.keyInvalidated(e);
    }

    /**
     * True only when the setting is on, a fingerprint is available and a token is stored. Like any
     * state query, it can also clear the token.
     */
    public boolean canUseFPVerification(Context context) {
        return getFPVerificationState(context) == FingerprintState.FP_VERIFICATION_CAPABLE;
    }

    public boolean isFeatureSupported(Context context) {
        // Support means the hardware is present, whether or not any fingerprint is set up.
        return isHardwareDetected(context);
    }

    /**
     * True only for FEATURE_NOT_ENABLED_BY_USER and LOST_TOKEN. In both, a fingerprint is
     * available but no stored token is in use: either the setting is off, or it is on with no
     * token.
     */
    public boolean isEligibleForFPVerification(Context context) {
        FingerprintState fpVerificationState = getFPVerificationState(context);
        switch (fpVerificationState) {
            case FEATURE_NOT_ENABLED_BY_USER:
            case LOST_TOKEN:
                return true;
            default:
                return false;
        }
    }

    public FingerprintState getFPVerificationState(Context context) {
        Log.d(TAG, "Has FP-encrypted token: " + encryptedTokenStorage.hasTokenFP()
                + "\nTouch setting on: " + touchSettingStorage.isTouchOn()
                + "\nFingerprint set up for user: " + isAvailable(context));
        FingerprintState state;
        // The setting is checked first, then availability, then the token. For example, with the
        // setting on, a fingerprint available and no token, the result is LOST_TOKEN. With the
        // setting off, the token is not consulted at all.
        if (!touchSettingStorage.isTouchOn()) {
            if (isAvailable(context)) {
                state = FingerprintState.FEATURE_NOT_ENABLED_BY_USER;
            } else {
                state = FingerprintState.NEED_FINGERPRINT;
            }
        } else if (!isAvailable(context)) {
            state = FingerprintState.LOST_FINGERPRINT;
        } else if (encryptedTokenStorage.hasTokenFP()) {
            state = FingerprintState.FP_VERIFICATION_CAPABLE;
        } else {
            state = FingerprintState.LOST_TOKEN;
        }
        // Runs on every query, so the NEED_FINGERPRINT, FEATURE_NOT_ENABLED_BY_USER and
        // LOST_FINGERPRINT states also wipe the FP token.
        clearFPData(state);
        return state;
    }

    public void clearFPData() {
        // A full reset turns the touch setting off and removes the token. The per-state version
        // below never changes the setting.
        touchSettingStorage.set(false);
        encryptedTokenStorage.clearFP();
    }

    public void clearFPData(FingerprintState state) {
        switch (state) {
            case LOST_FINGERPRINT:
            case FEATURE_NOT_ENABLED_BY_USER:
            case NEED_FINGERPRINT:
                // The token is cleared only when the setting is off or the fingerprint is gone.
                // LOST_TOKEN and FP_VERIFICATION_CAPABLE leave the stored data alone.
                encryptedTokenStorage.clearFP();
                break;
            case LOST_TOKEN:
            case FP_VERIFICATION_CAPABLE:
            default:
                break;
        }
    }
}
