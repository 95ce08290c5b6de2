/*
 * Holds one key's alias, data type, keystore type and creation time, and converts it to and from a
 * single comma-separated line. toString writes the four fields in that order and loadFromString
 * reads the same layout back, so the two must change together.
 */
package com.okta.android.mobile.oktamobile.security.keystorage;

import android.text.TextUtils;

import com.okta.android.mobile.oktamobile.framework.exceptions.ParsingException;
import com.okta.lib.android.common.utilities.Log;

import java.util.Arrays;

public class KeyMetadata {

    private static final String TAG = KeyMetadata.class.getSimpleName();

    private String alias;

    private KeyDataType keyDataType;

    private KeystoreType keystoreType;

    private long dateCreated;

    public KeyMetadata() {
        // Nothing to do
    }

    public KeyMetadata(String alias, KeyDataType keyDataType,
                       KeystoreType keystoreType, long dateCreated) {
        this.alias = alias;
        this.keyDataType = keyDataType;
        this.keystoreType = keystoreType;
        this.dateCreated = dateCreated;
    }

    public String getAlias() {
        return this.alias;
    }

    public long getDateCreated() {
        return this.dateCreated;
    }

    @Override
    public String toString() {
        return alias + "," + keyDataType + "," + keystoreType + "," + dateCreated;
    }

    public void loadFromString(String keyData) throws ParsingException {
        if (TextUtils.isEmpty(keyData)) {
            Log.w(TAG, "String cannot be empty");
            throw new ParsingException();
        }
        // Any line with fewer than four pieces cannot hold all four fields and is rejected.
        String[] values = keyData.split(",");
        if (values.length < 4) {
            Log.w(TAG, "Invalid string format: " + keyData);
            throw new ParsingException();
        }
        // The last three pieces are fixed, so everything before them is the alias, even if it
        // contains commas; for "a,b,RSA,PUBLIC_API,5" end is 2 and the alias is rebuilt as "a,b".
        int end = values.length - 3;
        // NumberFormatException from parseLong is an IllegalArgumentException, so a bad timestamp
        // is caught here too; fields assigned before the failing piece keep their new values.
        try {
            keyDataType = KeyDataType.valueOf(values[end]);
            keystoreType = KeystoreType.valueOf(values[end + 1]);
            dateCreated = Long.parseLong(values[end + 2]);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Invalid string format: " + keyData);
            throw new ParsingException();
        }
        alias = TextUtils.join(",", Arrays.copyOfRange(values, 0, end));
        Log.i(TAG, "Pulled key metadata out from: " + keyData);
    }
}
