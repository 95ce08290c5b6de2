/*
 * Provides the CommonPreferences returned by OktaModule.provideHiddenAppPreferences for the
 * application Context, rejecting a null result.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.content.Context;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideHiddenAppPreferencesFactory implements Factory<CommonPreferences> {
  private final OktaModule module;
  /**
   * Read on every get(); this factory holds the provider, never a resolved Context.
   */
  private final Provider<Context> applicationContextProvider;

  public OktaModule_ProvideHiddenAppPreferencesFactory(
      OktaModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  /**
   * No memoization: the Context is fetched and the module method invoked per call.
   */
  @Override
  public CommonPreferences get() {
    return provideHiddenAppPreferences(module, applicationContextProvider.get());
  }

  public static OktaModule_ProvideHiddenAppPreferencesFactory create(
      OktaModule module, Provider<Context> applicationContextProvider) {
    return new OktaModule_ProvideHiddenAppPreferencesFactory(module, applicationContextProvider);
  }

  /**
   * Static path with the same null rule as get(); the module instance must be non-null, since it
   * is dereferenced before any check runs.
   */
  public static CommonPreferences provideHiddenAppPreferences(
      OktaModule instance, Context applicationContext) {
    return Preconditions.checkNotNull(
        instance.provideHiddenAppPreferences(applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
