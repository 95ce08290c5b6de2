/*
 * Exposes OktaModule.provideCommandPreferences as a CommonPreferences factory, passing it the
 * application Context and rejecting a null result.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.content.Context;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Several factories in this package produce CommonPreferences, so the graph must tell them apart
 * by qualifier or binding; the type alone cannot pick this one.
 */
public final class OktaModule_ProvideCommandPreferencesFactory implements Factory<CommonPreferences> {
  private final OktaModule module;
  private final Provider<Context> applicationContextProvider;

  public OktaModule_ProvideCommandPreferencesFactory(
      OktaModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  /**
   * The context provider is queried on each call and the module method runs each time, since this
   * factory keeps no instance.
   */
  @Override
  public CommonPreferences get() {
    return provideCommandPreferences(module, applicationContextProvider.get());
  }

  public static OktaModule_ProvideCommandPreferencesFactory create(
      OktaModule module, Provider<Context> applicationContextProvider) {
    return new OktaModule_ProvideCommandPreferencesFactory(module, applicationContextProvider);
  }

  /**
   * A null from the module triggers a NullPointerException with the fixed message.
   */
  public static CommonPreferences provideCommandPreferences(
      OktaModule instance, Context applicationContext) {
    return Preconditions.checkNotNull(
        instance.provideCommandPreferences(applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
