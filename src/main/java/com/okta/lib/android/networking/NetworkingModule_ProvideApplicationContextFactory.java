/*
 * Dagger factory behind the module's context provider. Each get pulls a Context from the upstream
 * provider, passes it through the module method and rejects a null result. The static helper does
 * the same work for callers that already hold the module and the context.
 */
package com.okta.lib.android.networking;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkingModule_ProvideApplicationContextFactory
    implements Factory<Context> {
  private final NetworkingModule module;

  private final Provider<Context> contextProvider;

  public NetworkingModule_ProvideApplicationContextFactory(
      NetworkingModule module, Provider<Context> contextProvider) {
    this.module = module;
    // The provider is kept rather than resolved here, so the context is only fetched when get
    // runs.
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module, contextProvider.get());
  }

  public static NetworkingModule_ProvideApplicationContextFactory create(
      NetworkingModule module, Provider<Context> contextProvider) {
    return new NetworkingModule_ProvideApplicationContextFactory(module, contextProvider);
  }

  public static Context provideApplicationContext(NetworkingModule instance, Context context) {
    // A null result from the module method fails with this message instead of being injected.
    return Preconditions.checkNotNull(
        instance.provideApplicationContext(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
