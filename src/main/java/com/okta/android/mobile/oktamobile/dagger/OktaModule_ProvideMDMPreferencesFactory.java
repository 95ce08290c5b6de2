/*
 * Supplies the CommonPreferences that OktaModule builds from the application Context through
 * provideMDMPreferences. Several factories in this package return CommonPreferences, and each one
 * calls a different module method.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.content.Context;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideMDMPreferencesFactory implements Factory<CommonPreferences> {
  private final OktaModule module;

  private final Provider<Context> applicationContextProvider;

  public OktaModule_ProvideMDMPreferencesFactory(
      OktaModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public CommonPreferences get() {
    // The context is fetched on each call and passed straight to the module, so the factory itself
    // caches nothing.
    return provideMDMPreferences(module, applicationContextProvider.get());
  }

  public static OktaModule_ProvideMDMPreferencesFactory create(
      OktaModule module, Provider<Context> applicationContextProvider) {
    return new OktaModule_ProvideMDMPreferencesFactory(module, applicationContextProvider);
  }

  /** Proxies {@link OktaModule#provideMDMPreferences(Context)}. */
  public static CommonPreferences provideMDMPreferences(
      OktaModule instance, Context applicationContext) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideMDMPreferences(applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
