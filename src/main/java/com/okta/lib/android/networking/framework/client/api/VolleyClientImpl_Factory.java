/*
 * Dagger factory that builds a VolleyClientImpl from a Context provider. Each call to get pulls a
 * Context from the provider and returns a new instance, so nothing is cached here.
 */
package com.okta.lib.android.networking.framework.client.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VolleyClientImpl_Factory implements Factory<VolleyClientImpl> {
  private final Provider<Context> contextProvider;

  public VolleyClientImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VolleyClientImpl get() {
    return newInstance(contextProvider.get());
  }

  public static VolleyClientImpl_Factory create(Provider<Context> contextProvider) {
    return new VolleyClientImpl_Factory(contextProvider);
  }

  /**
   * Static path for building an instance without a provider; the context goes straight to the
   * injected constructor.
   */
  public static VolleyClientImpl newInstance(Context applicationContext) {
    return new VolleyClientImpl(applicationContext);
  }
}
