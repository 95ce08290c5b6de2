/*
 * Supplies the CommonPreferences that OktaModule builds from the application Context through
 * providePersistentPreferences, one of several CommonPreferences bindings in this package. get()
 * resolves the context and passes it through the static proxy, which checks for null.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.content.Context;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvidePersistentPreferencesFactory
    implements Factory<CommonPreferences> {
  private final OktaModule module;

  private final Provider<Context> applicationContextProvider;

  public OktaModule_ProvidePersistentPreferencesFactory(
      OktaModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public CommonPreferences get() {
    // The factory keeps no cached value, so every call reaches the module method again with a
    // freshly resolved context.
    return providePersistentPreferences(module, applicationContextProvider.get());
  }

  public static OktaModule_ProvidePersistentPreferencesFactory create(
      OktaModule module, Provider<Context> applicationContextProvider) {
    return new OktaModule_ProvidePersistentPreferencesFactory(module, applicationContextProvider);
  }

  /** Proxies {@link OktaModule#providePersistentPreferences(Context)}. */
  public static CommonPreferences providePersistentPreferences(
      OktaModule instance, Context applicationContext) {
    // Throws NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(
        instance.providePersistentPreferences(applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
