/*
 * Supplies the CommonPreferences returned by OktaModule.provideCrossIntentPreferences, fed with
 * the application Context; it is one of several CommonPreferences factories here, each calling a
 * different module method.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.content.Context;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideCrossIntentPreferencesFactory implements Factory<CommonPreferences> {
  private final OktaModule module;
  /**
   * The only dependency besides the module, read freshly on every get().
   */
  private final Provider<Context> applicationContextProvider;

  public OktaModule_ProvideCrossIntentPreferencesFactory(
      OktaModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  /**
   * No caching happens here: every call fetches the Context and invokes the module again.
   */
  @Override
  public CommonPreferences get() {
    return provideCrossIntentPreferences(module, applicationContextProvider.get());
  }

  public static OktaModule_ProvideCrossIntentPreferencesFactory create(
      OktaModule module, Provider<Context> applicationContextProvider) {
    return new OktaModule_ProvideCrossIntentPreferencesFactory(module, applicationContextProvider);
  }

  /**
   * Wraps the module call in Preconditions.checkNotNull, so a null store surfaces as
   * NullPointerException at injection time.
   */
  public static CommonPreferences provideCrossIntentPreferences(
      OktaModule instance, Context applicationContext) {
    return Preconditions.checkNotNull(
        instance.provideCrossIntentPreferences(applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
