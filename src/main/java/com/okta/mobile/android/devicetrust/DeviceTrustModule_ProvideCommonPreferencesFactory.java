/*
 * Adapts DeviceTrustModule.provideCommonPreferences to Dagger's Factory interface. Construction
 * and create only hold the module and the Context provider. Each get() pulls a Context and calls
 * the module again, so every request yields a new preferences object.
 */
package com.okta.mobile.android.devicetrust;

import android.content.Context;

import com.okta.lib.android.common.data.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceTrustModule_ProvideCommonPreferencesFactory implements Factory<CommonPreferences> {
  private final DeviceTrustModule module;

  private final Provider<Context> contextProvider;

  public DeviceTrustModule_ProvideCommonPreferencesFactory(DeviceTrustModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CommonPreferences get() {
    return provideCommonPreferences(module, contextProvider.get());
  }

  public static DeviceTrustModule_ProvideCommonPreferencesFactory create(DeviceTrustModule module,
      Provider<Context> contextProvider) {
    return new DeviceTrustModule_ProvideCommonPreferencesFactory(module, contextProvider);
  }

  public static CommonPreferences provideCommonPreferences(DeviceTrustModule instance,
      Context context) {
    // For the module as shown, the result comes from a constructor call and is never null. This
    // check would only fire if a subclass overrode provideCommonPreferences to return null.
    return Preconditions.checkNotNull(instance.provideCommonPreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
