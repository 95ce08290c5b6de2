// Stand-in for the RxFingerprint library (not served by any registry): fingerprint-gated encryption over FingerprintManager, keys in app-private preferences.
package com.zenrotia.rxfingerprint;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.util.Base64;

import com.zenrotia.rxfingerprint.data.FingerprintAuthenticationException;
import com.zenrotia.rxfingerprint.data.FingerprintDecryptionResult;
import com.zenrotia.rxfingerprint.data.FingerprintEncryptionResult;
import com.zenrotia.rxfingerprint.data.FingerprintResult;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.Observable;

/**
 * Each encrypt or decrypt waits for fingerprint readings: a failed or help reading is emitted and
 * reading goes on; a match runs the cipher, emits AUTHENTICATED with its text and completes; an
 * error from the sensor ends the stream with FingerprintAuthenticationException. Disposing cancels
 * the reading.
 */
public class RxFingerprint {

    private static final String PREFS = "rxfingerprint_keys";
    private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private interface ResultFactory<T> {
        T create(FingerprintResult result, String message) throws Exception;
    }

    public static Observable<FingerprintEncryptionResult> encrypt(final EncryptionMethod method, final Context context,
                                                                  final String keyName, final String toEncrypt) {
        return authenticate(context, (result, message) -> new FingerprintEncryptionResult(result, message,
                result == FingerprintResult.AUTHENTICATED ? crypt(method, context, keyName, toEncrypt, true) : null));
    }

    public static Observable<FingerprintDecryptionResult> decrypt(final EncryptionMethod method, final Context context,
                                                                  final String keyName, final String encrypted) {
        return authenticate(context, (result, message) -> new FingerprintDecryptionResult(result, message,
                result == FingerprintResult.AUTHENTICATED ? crypt(method, context, keyName, encrypted, false) : null));
    }

    /**
     * @return true if the device has a fingerprint sensor and at least one enrolled fingerprint
     */
    public static boolean isAvailable(Context context) {
        FingerprintManager manager = getManager(context);
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    public static boolean isUnavailable(Context context) {
        return !isAvailable(context);
    }

    public static boolean isHardwareDetected(Context context) {
        FingerprintManager manager = getManager(context);
        return manager != null && manager.isHardwareDetected();
    }

    /**
     * @return true if the error means the key can no longer be used and the data must be
     *         encrypted again
     */
    public static boolean keyInvalidated(Throwable e) {
        return e instanceof KeyPermanentlyInvalidatedException;
    }

    private static FingerprintManager getManager(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    private static <T> Observable<T> authenticate(final Context context, final ResultFactory<T> factory) {
        return Observable.create(emitter -> {
            FingerprintManager manager = getManager(context);
            if (manager == null || !isAvailable(context)) {
                emitter.tryOnError(new FingerprintAuthenticationException("Fingerprint authentication is not available"));
                return;
            }
            final CancellationSignal cancellationSignal = new CancellationSignal();
            emitter.setCancellable(cancellationSignal::cancel);
            // This stub passes no CryptoObject, so a fingerprint match unlocks no key and the
            // cipher runs on its own afterwards. RxFingerprint instead hands its keystore-bound
            // cipher to FingerprintManager as a CryptoObject and can use it only after the match.
            manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    emitter.tryOnError(new FingerprintAuthenticationException(errString));
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    emit(FingerprintResult.HELP, helpString == null ? null : helpString.toString());
                }

                @Override
                public void onAuthenticationFailed() {
                    emit(FingerprintResult.FAILED, "Fingerprint not recognized");
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    if (emit(FingerprintResult.AUTHENTICATED, null)) {
                        emitter.onComplete();
                    }
                }

                private boolean emit(FingerprintResult result, String message) {
                    try {
                        emitter.onNext(factory.create(result, message));
                        return true;
                    } catch (Exception e) {
                        emitter.tryOnError(e);
                        return false;
                    }
                }
            }, null);
        });
    }

    /**
     * Keys are made on first encryption under the key name and method. Decrypting with no such
     * key fails as an invalidated key.
     */
    private static String crypt(EncryptionMethod method, Context context, String keyName, String text,
                                boolean encrypt) throws GeneralSecurityException {
        // Key material sits as Base64 text in app-private preferences in this stub. RxFingerprint
        // keeps its keys in the Android keystore, bound to fingerprint authentication, where they
        // cannot be exported.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String prefKey = keyName + "." + method.name();
        String storedKey = prefs.getString(prefKey, null);
        if (storedKey == null) {
            if (!encrypt) {
                // In this stub the only way to get this exception is a missing key, so enrolling
                // or removing a fingerprint never invalidates a key here. With Android keystore
                // keys that need user authentication, the keystore throws it after such a change.
                throw new KeyPermanentlyInvalidatedException("No key named " + keyName);
            }
            storedKey = newKey(method);
            prefs.edit().putString(prefKey, storedKey).apply();
        }

        if (method == EncryptionMethod.RSA) {
            String[] parts = storedKey.split(":");
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
            if (encrypt) {
                cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generatePublic(new X509EncodedKeySpec(decode(parts[1]))));
                return encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            cipher.init(Cipher.DECRYPT_MODE, keyFactory.generatePrivate(new PKCS8EncodedKeySpec(decode(parts[0]))));
            return new String(cipher.doFinal(decode(text)), StandardCharsets.UTF_8);
        }

        SecretKeySpec key = new SecretKeySpec(decode(storedKey), "AES");
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        if (encrypt) {
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] iv = cipher.getIV();
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + encrypted.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return encode(out);
        }
        byte[] data = decode(text);
        int ivLength = cipher.getBlockSize();
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, ivLength));
        return new String(cipher.doFinal(data, ivLength, data.length - ivLength), StandardCharsets.UTF_8);
    }

    private static String newKey(EncryptionMethod method) throws GeneralSecurityException {
        if (method == EncryptionMethod.RSA) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair keyPair = generator.generateKeyPair();
            return encode(keyPair.getPrivate().getEncoded()) + ":" + encode(keyPair.getPublic().getEncoded());
        }
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        return encode(generator.generateKey().getEncoded());
    }

    private static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
