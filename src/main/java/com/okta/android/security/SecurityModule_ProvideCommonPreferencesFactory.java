/*
 * Dagger Factory that builds the security preferences store. Each get pulls a Context from its
 * provider and calls the module's provider method. The static helper wraps that call in a null
 * check, so a null result throws at once instead of reaching the injection site.
 */
package com.okta.android.security;

import android.content.Context;

import com.okta.lib.android.common.data.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurityModule_ProvideCommonPreferencesFactory
  implements Factory<CommonPreferences> {
  private final SecurityModule module;

  private final Provider<Context> contextProvider;

  public SecurityModule_ProvideCommonPreferencesFactory(SecurityModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CommonPreferences get() {
    // Nothing is cached here, so each get builds a new preferences object.
    return provideCommonPreferences(module, contextProvider.get());
  }

  public static SecurityModule_ProvideCommonPreferencesFactory create(SecurityModule module,
      Provider<Context> contextProvider) {
    return new SecurityModule_ProvideCommonPreferencesFactory(module, contextProvider);
  }

  public static CommonPreferences provideCommonPreferences(SecurityModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideCommonPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
