/*
 * Supplies the application Context for Dagger by passing a context from the provider to
 * CommonModule.provideApplicationContext and rejecting a null result. get() does this again on
 * each call, with no caching.
 */
package com.okta.lib.android.common;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideApplicationContextFactory
    implements Factory<Context> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  public CommonModule_ProvideApplicationContextFactory(
      CommonModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module, contextProvider.get());
  }

  public static CommonModule_ProvideApplicationContextFactory create(
      CommonModule module, Provider<Context> contextProvider) {
    return new CommonModule_ProvideApplicationContextFactory(module, contextProvider);
  }

  public static Context provideApplicationContext(CommonModule instance, Context context) {
    // If getApplicationContext returns null, checkNotNull throws a NullPointerException carrying
    // this message instead of injecting null.
    return Preconditions.checkNotNull(
        instance.provideApplicationContext(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
