package com.okta.android.security.keys.keystore.storage;

import androidx.room.TypeConverter;

import com.okta.android.security.keys.keystore.KeyManagerType;

/**
 * Converter for Room database to convert values to be stored as primitives.
 *
 */
public class KeyManagerTypeConverter {
    @TypeConverter
    public static String fromKeyManagerType(KeyManagerType keyStorage) {
        // Stores the enum constant's name. Renaming a constant changes the value written to new
        // rows, while older rows keep the old name.
        return keyStorage.name();
    }
}
