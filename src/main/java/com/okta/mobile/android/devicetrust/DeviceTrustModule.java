/*
 * Dagger module that uses an injected Context to supply two bindings: a CommonPreferences
 * qualified as "prefs.devicetrust" and backed by a store of the same name, and the system
 * ClipboardManager. Neither method is scoped, so each request builds or looks up a fresh result.
 */
package com.okta.mobile.android.devicetrust;

import android.content.ClipboardManager;
import android.content.Context;

import com.okta.lib.android.common.data.CommonPreferences;
import com.okta.lib.android.common.data.CommonPreferencesImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Module for managing the dependencies within the Device Trust environment.
 */
@Module
public class DeviceTrustModule {

    @Provides
    @Named("prefs.devicetrust")
    CommonPreferences provideCommonPreferences(Context context) {
        return new CommonPreferencesImpl(context, "prefs.devicetrust");
    }

    @Provides
    ClipboardManager provideClipboardManager(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
