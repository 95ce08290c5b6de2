/*
 * Supplies the CommonPreferences that OktaModule builds from the application Context through
 * provideTimedCachePreferences. get() fetches the context on each call, and the static proxy
 * rejects a null result.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.content.Context;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideTimedCachePreferencesFactory
    implements Factory<CommonPreferences> {
  private final OktaModule module;

  private final Provider<Context> applicationContextProvider;

  public OktaModule_ProvideTimedCachePreferencesFactory(
      OktaModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public CommonPreferences get() {
    // Each call resolves the context again and asks the module again, because nothing is stored
    // between calls.
    return provideTimedCachePreferences(module, applicationContextProvider.get());
  }

  public static OktaModule_ProvideTimedCachePreferencesFactory create(
      OktaModule module, Provider<Context> applicationContextProvider) {
    return new OktaModule_ProvideTimedCachePreferencesFactory(module, applicationContextProvider);
  }

  /** Proxies {@link OktaModule#provideTimedCachePreferences(Context)}. */
  public static CommonPreferences provideTimedCachePreferences(
      OktaModule instance, Context applicationContext) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideTimedCachePreferences(applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
