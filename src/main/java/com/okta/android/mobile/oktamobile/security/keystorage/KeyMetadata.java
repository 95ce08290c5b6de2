package com.okta.android.mobile.oktamobile.security.keystorage;

import android.text.TextUtils;

import com.okta.android.mobile.oktamobile.framework.exceptions.ParsingException;
import com.okta.lib.android.common.utilities.Log;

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
        String[] values = keyData.split(",");
        if (values.length != 4) {
            Log.w(TAG, "Invalid string format: " + keyData);
            throw new ParsingException();
        }
        alias = values[0];
        keyDataType = KeyDataType.valueOf(values[1]);
        keystoreType = KeystoreType.valueOf(values[2]);
        dateCreated = Long.parseLong(values[3]);
        Log.i(TAG, "Pulled key metadata out from: " + keyData);
    }
}
