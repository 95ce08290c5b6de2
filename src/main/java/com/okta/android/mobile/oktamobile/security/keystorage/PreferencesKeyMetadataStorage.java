/*
 * Keeps key metadata in an injected preferences store, one entry per alias, under the
 * "keystore.test." key prefix, with the KeyMetadata.toString line as the value. getAll finds
 * entries by that prefix and parses each one back with loadFromString, skipping any that fail.
 * Adding and listing must therefore use the same prefix and line format.
 */
package com.okta.android.mobile.oktamobile.security.keystorage;

import android.text.TextUtils;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.exceptions.ParsingException;
import com.okta.lib.android.common.utilities.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class PreferencesKeyMetadataStorage implements KeyMetadataStorage {

    private static final String TAG = PreferencesKeyMetadataStorage.class.getSimpleName();

    private final CommonPreferences commonPreferences;

    @Inject
    public PreferencesKeyMetadataStorage(@Named("mdm_storage") CommonPreferences commonPreferences) {
        this.commonPreferences = commonPreferences;
    }

    @Override
    public boolean addKeyEntry(KeyMetadata entry) {
        Log.d(TAG, "Storing metadata for " + entry.getAlias());
        // The key depends only on the alias, so entries that share an alias share one preferences
        // key; the method reports true without checking the write.
        commonPreferences.set("keystore.test." + entry.getAlias(),
                entry.toString());
        return true;
    }

    @Override
    public boolean deleteKeyEntry(String alias) {
        Log.d(TAG, "Deleting metadata for " + alias);
        // A null or empty alias returns false before any lookup.
        if (TextUtils.isEmpty(alias)) {
            Log.v(TAG, "Invalid alias to delete");
            return false;
        }
        String keyId = "keystore.test." + alias;
        // A missing key returns false, so callers can tell that nothing was removed.
        if (!commonPreferences.doesKeyExist(keyId)) {
            Log.v(TAG, "Alias not found");
            return false;
        }
        commonPreferences.removeKey(keyId);
        return true;
    }

    @Override
    public List<KeyMetadata> getAll() {
        List<KeyMetadata> keys = new ArrayList<>();
        Map<String, ?> allValues = commonPreferences.getAll();
        for (Map.Entry entry : allValues.entrySet()) {
            // Keys without the prefix belong to other settings in the same store and are ignored.
            if (((String) entry.getKey()).startsWith("keystore.test.")) {
                KeyMetadata metadata = new KeyMetadata();
                try {
                    metadata.loadFromString((String) entry.getValue());
                    keys.add(metadata);
                } catch (ParsingException e) {
                    Log.d(TAG, "Failed to read key metadata for " + (String) entry.getKey());
                }
            }
        }
        return keys;
    }
}
