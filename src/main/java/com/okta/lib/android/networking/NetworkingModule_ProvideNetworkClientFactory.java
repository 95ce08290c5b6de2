/*
 * Dagger factory for the VolleyClient binding. Each get obtains a VolleyClientImpl from its
 * provider and returns it through the module, which hands it back unchanged as the interface type.
 * Whether callers share one instance or get new ones depends on the provider given to create.
 */
package com.okta.lib.android.networking;

import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.client.api.VolleyClientImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkingModule_ProvideNetworkClientFactory
    implements Factory<VolleyClient> {
  private final NetworkingModule module;

  /**
   * Supplies the concrete implementation; this provider alone decides how instances are shared.
   */
  private final Provider<VolleyClientImpl> volleyClientImplProvider;

  public NetworkingModule_ProvideNetworkClientFactory(
      NetworkingModule module, Provider<VolleyClientImpl> volleyClientImplProvider) {
    this.module = module;
    this.volleyClientImplProvider = volleyClientImplProvider;
  }

  @Override
  public VolleyClient get() {
    // The provider is resolved on every get, so this factory adds no caching of its own.
    return provideNetworkClient(module, volleyClientImplProvider.get());
  }

  public static NetworkingModule_ProvideNetworkClientFactory create(
      NetworkingModule module, Provider<VolleyClientImpl> volleyClientImplProvider) {
    return new NetworkingModule_ProvideNetworkClientFactory(module, volleyClientImplProvider);
  }

  public static VolleyClient provideNetworkClient(
      NetworkingModule instance, VolleyClientImpl volleyClientImpl) {
    // The module returns its argument, so this check fails only if the provider supplied null.
    return Preconditions.checkNotNull(
        instance.provideNetworkClient(volleyClientImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
