/*
 * Supplies the dependency-injection bindings for key handling. Two bindings provide a KeyManager:
 * one chooses a system key manager by the device's API level, and the other passes the local key
 * manager through unchanged. A singleton Room key database feeds the DAO binding, so every DAO
 * comes from that shared database. A preferences store is bound under a name.
 */
package com.okta.android.security;

import android.content.Context;
import android.os.Build;

import androidx.room.Room;

import com.okta.android.security.keys.KeyManager;
import com.okta.android.security.keys.keystore.LocalKeyManager;
import com.okta.android.security.keys.keystore.SystemKeyManager19;
import com.okta.android.security.keys.keystore.SystemKeyManager23;
import com.okta.android.security.keys.keystore.storage.KeyDatabase;
import com.okta.android.security.keys.keystore.storage.KeyMetadataDao;
import com.okta.lib.android.common.data.CommonPreferences;
import com.okta.lib.android.common.data.CommonPreferencesImpl;
import com.okta.lib.android.common.utilities.CommonUtil;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class SecurityModule {

    @Provides
    public KeyManager provideSystemKeyManager(CommonUtil commonUtil,
                                              Lazy<SystemKeyManager19> systemKeyManager19Lazy,
                                              Lazy<SystemKeyManager23> systemKeyManager23Lazy) {
        // Build.VERSION_CODES.M is API level 23. Devices at or above it get the 23 manager and
        // older ones get the 19 manager. Because both arrive as Lazy, this call builds only the
        // chosen one.
        if (commonUtil.isApiLevelHighEnough(Build.VERSION_CODES.M)) {
            return systemKeyManager23Lazy.get();
        } else {
            return systemKeyManager19Lazy.get();
        }
    }

    @Provides
    @Singleton
    public KeyDatabase provideKeyDb(Context context) {
        // @Singleton makes the component reuse this instance, so every DAO provided below reads
        // the same key-db database.
        return Room.databaseBuilder(context, KeyDatabase.class, "key-db")
                .build();
    }

    @Provides
    public KeyMetadataDao provideKeyMetadataDao(KeyDatabase keyDB) {
        return keyDB.keyMetadataDao();
    }

    @Provides
    @Named("prefs.security")
    CommonPreferences provideCommonPreferences(Context context) {
        // The qualifier and the preferences file name are the same string, so anything injected
        // with @Named("prefs.security") is backed by that file.
        return new CommonPreferencesImpl(context, "prefs.security");
    }

    @Provides
    public KeyManager provideLocalKeyManager(LocalKeyManager sdkKeyManager) {
        return sdkKeyManager;
    }
}
