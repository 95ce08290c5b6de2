package com.okta.android.security;

import android.content.Context;
import android.provider.Settings;

import com.okta.android.security.keys.KeyManager;
import com.okta.android.security.keys.KeyUtils;
import com.okta.android.security.keys.KeyUtils_Factory;
import com.okta.android.security.keys.keystore.LocalKeyManager_Factory;
import com.okta.android.security.keys.keystore.storage.DbHandler_Factory;
import com.okta.android.security.keys.keystore.storage.KeyDatabase;
import com.okta.android.security.keys.tool.PasswordGenerator_Factory;
import com.okta.lib.android.common.utilities.Clock_Factory;
import com.okta.lib.android.common.utilities.CommonUtil;
import com.okta.lib.android.common.utilities.CommonUtil_Factory;

/**
 * Builds the local key manager from the same factories and SecurityModule bindings the app's
 * component uses. Each call gives a manager with empty caches over the given key database.
 */
public final class LocalKeyManagers {

    public static KeyManager create(Context context, KeyDatabase keyDatabase) {
        // The password padding comes from the Android ID, which the test device doesn't set.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c0d5e7b1a46");
        SecurityModule module = new SecurityModule();
        CommonUtil commonUtil = CommonUtil_Factory.newInstance(context);
        KeyUtils keyUtils = KeyUtils_Factory.newInstance(commonUtil);
        return SecurityModule_ProvideLocalKeyManagerFactory.provideLocalKeyManager(module,
                LocalKeyManager_Factory.newInstance(
                        SecurityModule_ProvideCommonPreferencesFactory.provideCommonPreferences(module, context),
                        context,
                        PasswordGenerator_Factory.newInstance(commonUtil, keyUtils),
                        Clock_Factory.newInstance(),
                        commonUtil,
                        keyUtils,
                        DbHandler_Factory.newInstance(
                                SecurityModule_ProvideKeyMetadataDaoFactory.provideKeyMetadataDao(module, keyDatabase))));
    }

    private LocalKeyManagers() {
    }
}
