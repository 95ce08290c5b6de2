package com.okta.android.mobile.oktamobile.spydrsafe.core.utils;

import com.okta.lib.android.common.utilities.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Simple utility to calculate the SHA1 sum
 */
public class SHA1Calculator {

    /**
     * Tag for log output, taken from the simple class name.
     */
    private static final String TAG = SHA1Calculator.class.getSimpleName();

    private static MessageDigest digester;
    static {
        try {
            digester = MessageDigest.getInstance("SHA1");
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "NoSuchAlgorithmException while trying to calculate hash", e);
        }
    }

    /**
     * @param toHash The string to calculate hash for.
     *
     * @return The SHA1 hash for {@param toHash} as a lowercase hex string.
     * @throws IllegalArgumentException if {@param toHash} is null.
     */
    public static String calculate(final String toHash) {
        if (toHash == null) {
            throw new IllegalArgumentException();
        }

        // The digester is one static instance shared by every call, so leftover state is cleared
        // before hashing.
        byte[] bhash;
        synchronized (SHA1Calculator.class) {
            digester.reset();
            digester.update(toHash.getBytes());
            bhash = digester.digest();
        }

        // Each byte becomes two hex characters, so a 20-byte SHA-1 digest gives 40 characters.
        StringBuffer hashString = new StringBuffer(bhash.length * 2);
        for (int i = 0; i < bhash.length; i++) {
            // Java bytes are signed, so masking maps them to 0..255; for example, byte -1 becomes
            // 255, giving "ff".
            int singleByte = (int)(bhash[i] & 0xff);
            // toHexString drops leading zeros, so 0x0a would print as "a" without the padding that
            // makes it "0a".
            if (singleByte < 0x10) {
                hashString.append('0');
            }
            hashString.append(Integer.toHexString(singleByte));
        }
        return hashString.toString();
    }
}
