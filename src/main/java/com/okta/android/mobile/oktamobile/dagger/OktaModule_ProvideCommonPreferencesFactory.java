/*
 * Turns OktaModule.provideCommonPreferences into an injectable CommonPreferences source: get()
 * fetches the application Context and forwards it, and a null result is rejected.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.content.Context;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideCommonPreferencesFactory implements Factory<CommonPreferences> {
  private final OktaModule module;
  /**
   * Supplies the Context on every get(); the factory never stores the Context itself.
   */
  private final Provider<Context> applicationContextProvider;

  public OktaModule_ProvideCommonPreferencesFactory(
      OktaModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public CommonPreferences get() {
    return provideCommonPreferences(module, applicationContextProvider.get());
  }

  /**
   * Static construction path equivalent to the constructor; it performs no validation of its
   * arguments.
   */
  public static OktaModule_ProvideCommonPreferencesFactory create(
      OktaModule module, Provider<Context> applicationContextProvider) {
    return new OktaModule_ProvideCommonPreferencesFactory(module, applicationContextProvider);
  }

  /**
   * Callable without a factory instance; the null check still throws NullPointerException if the
   * module returns null.
   */
  public static CommonPreferences provideCommonPreferences(
      OktaModule instance, Context applicationContext) {
    return Preconditions.checkNotNull(
        instance.provideCommonPreferences(applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
