/*
 * Supplies FirebaseAnalytics by passing a Context from its provider to
 * OktaModule.provideFirebaseAnalytics.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  /**
   * Assigned only in the constructor and read in get().
   */
  private OktaModule module;

  private Provider<Context> contextProvider;

  public OktaModule_ProvideFirebaseAnalyticsFactory(
      OktaModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Fetches the Context and calls the module every time; no instance is cached here.
   */
  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(module, contextProvider.get());
  }

  /**
   * Rejects a null from the module with NullPointerException carrying the fixed message.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(OktaModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideFirebaseAnalytics(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
