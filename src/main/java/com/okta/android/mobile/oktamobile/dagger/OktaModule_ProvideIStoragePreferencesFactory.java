/*
 * Hands out the CommonPreferences that OktaModule builds as storage preferences from the
 * application Context. get() pulls the context from its provider and routes it through the static
 * proxy, which callers that already hold a module and a context can also use directly.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.content.Context;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideIStoragePreferencesFactory implements Factory<CommonPreferences> {
  private final OktaModule module;

  private final Provider<Context> applicationContextProvider;

  public OktaModule_ProvideIStoragePreferencesFactory(
      OktaModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public CommonPreferences get() {
    // The context is resolved here, not in the constructor, so creating the factory does not ask
    // the provider for anything.
    return provideIStoragePreferences(module, applicationContextProvider.get());
  }

  public static OktaModule_ProvideIStoragePreferencesFactory create(
      OktaModule module, Provider<Context> applicationContextProvider) {
    return new OktaModule_ProvideIStoragePreferencesFactory(module, applicationContextProvider);
  }

  /** Proxies {@link OktaModule#provideIStoragePreferences(Context)}. */
  public static CommonPreferences provideIStoragePreferences(
      OktaModule instance, Context applicationContext) {
    // Dagger's checkNotNull throws NullPointerException with this message if the module returns
    // null.
    return Preconditions.checkNotNull(
        instance.provideIStoragePreferences(applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
