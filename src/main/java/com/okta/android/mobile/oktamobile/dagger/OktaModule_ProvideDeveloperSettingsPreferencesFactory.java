/*
 * Supplies the CommonPreferences returned by OktaModule.provideDeveloperSettingsPreferences, which
 * receives the application Context; a null result is rejected with NullPointerException.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.content.Context;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideDeveloperSettingsPreferencesFactory implements Factory<CommonPreferences> {
  private final OktaModule module;
  /**
   * Held as a Provider rather than a Context value, so the Context is looked up only when get()
   * runs.
   */
  private final Provider<Context> applicationContextProvider;

  public OktaModule_ProvideDeveloperSettingsPreferencesFactory(
      OktaModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  /**
   * Each call resolves the Context and runs the module method afresh; the factory keeps no
   * reference to the result.
   */
  @Override
  public CommonPreferences get() {
    return provideDeveloperSettingsPreferences(module, applicationContextProvider.get());
  }

  public static OktaModule_ProvideDeveloperSettingsPreferencesFactory create(
      OktaModule module, Provider<Context> applicationContextProvider) {
    return new OktaModule_ProvideDeveloperSettingsPreferencesFactory(module, applicationContextProvider);
  }

  /**
   * Static entry point that keeps the same non-null rule as get(), for callers that already hold a
   * Context.
   */
  public static CommonPreferences provideDeveloperSettingsPreferences(
      OktaModule instance, Context applicationContext) {
    return Preconditions.checkNotNull(
        instance.provideDeveloperSettingsPreferences(applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
