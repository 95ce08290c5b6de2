/*
 * Checks the security library's local key manager and key utilities under Robolectric, without the
 * app's Application class. A key pair generated by one manager is read back by a new manager over
 * the same key database, and AES-CBC decryption with a different key must not give back the plain
 * text. Managers come from LocalKeyManagers.create, so each one starts with empty caches and has
 * to read from storage.
 */
package com.okta.android.security.keys.keystore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.okta.android.security.LocalKeyManagers;
import com.okta.android.security.SecurityModule;
import com.okta.android.security.SecurityModule_ProvideKeyDbFactory;
import com.okta.android.security.keys.KeyUtils;
import com.okta.android.security.keys.keystore.storage.KeyDatabase;
import com.okta.lib.android.common.utilities.CommonUtil;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A library test: it runs without the app's Application class.
@Config(application = Application.class)
public class LocalKeyManagerTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void generatedKeyPairIsReadBackFromItsKeystoreFile() throws Exception {
        // One key database is shared by both managers, so the second can find what the first
        // stored.
        KeyDatabase keyDatabase = SecurityModule_ProvideKeyDbFactory.provideKeyDb(new SecurityModule(), context);

        KeyPair generated = LocalKeyManagers.create(context, keyDatabase).generateKeyPair("work");
        // A second manager has nothing cached: it opens the file and recovers both passwords.
        KeyPair read = LocalKeyManagers.create(context, keyDatabase).getKeypair("work");

        // Public keys are compared with equals, private keys by their encoded bytes.
        assertEquals(generated.getPublic(), read.getPublic());
        assertArrayEquals(generated.getPrivate().getEncoded(), read.getPrivate().getEncoded());
    }

    @Test
    public void decryptWithAnotherKeyDoesNotGiveBackThePlainText() throws Exception {
        KeyUtils keyUtils = new KeyUtils(new CommonUtil(context));
        byte[] plain = "keystore password".getBytes(StandardCharsets.UTF_8);
        // The output is read below as a 16-byte IV followed by the cipher text, and the two are
        // split apart for decrypt.
        byte[] encrypted = keyUtils.encrypt(plain, aesKey(1));
        IvParameterSpec iv = new IvParameterSpec(encrypted, 0, 16);
        byte[] body = Arrays.copyOfRange(encrypted, 16, encrypted.length);
        // One cipher instance is reused for both decrypts; the IV and key are passed in each time.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        assertArrayEquals(plain, keyUtils.decrypt(body, iv, cipher, aesKey(1)));
        try {
            // A wrong key either throws BadPaddingException or returns other bytes; both pass, and
            // only getting the plain text back fails.
            assertFalse(Arrays.equals(plain, keyUtils.decrypt(body, iv, cipher, aesKey(2))));
        } catch (BadPaddingException expected) {
            // the usual outcome: the wrong key breaks the padding
        }
    }

    private static SecretKey aesKey(int fill) {
        // 32 bytes make an AES-256 key; fills of 1 and 2 give two different keys.
        byte[] key = new byte[32];
        Arrays.fill(key, (byte) fill);
        return new SecretKeySpec(key, "AES");
    }
}
