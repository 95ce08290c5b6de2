/*
 * Dagger factory for OktaHttpClient. On each get it resolves the three Optional providers, hands
 * their values to the module's provideHttpClient and rejects a null result. Nothing is cached
 * here, so each get builds a new client through the module. create and the constructor build the
 * same factory. The static provideHttpClient lets callers that already hold the module and the
 * three values skip a factory instance.
 */
package com.okta.lib.android.networking;

import com.google.common.base.Optional;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class NetworkingModule_ProvideHttpClientFactory
    implements Factory<OktaHttpClient> {
  private final NetworkingModule module;

  private final Provider<Optional<SSLSocketFactory>> sslSocketFactoryOptionalProvider;

  private final Provider<Optional<X509TrustManager>> trustManagerOptionalProvider;

  /**
   * Like the other two providers, this one is read afresh on every get, not in the constructor.
   */
  private final Provider<Optional<OkHttpClient>> clientOptionalProvider;

  public NetworkingModule_ProvideHttpClientFactory(
      NetworkingModule module,
      Provider<Optional<SSLSocketFactory>> sslSocketFactoryOptionalProvider,
      Provider<Optional<X509TrustManager>> trustManagerOptionalProvider,
      Provider<Optional<OkHttpClient>> clientOptionalProvider) {
    this.module = module;
    this.sslSocketFactoryOptionalProvider = sslSocketFactoryOptionalProvider;
    this.trustManagerOptionalProvider = trustManagerOptionalProvider;
    this.clientOptionalProvider = clientOptionalProvider;
  }

  @Override
  public OktaHttpClient get() {
    // The providers are queried in the module method's parameter order: SSL socket factory, trust
    // manager, then client.
    return provideHttpClient(
        module,
        sslSocketFactoryOptionalProvider.get(),
        trustManagerOptionalProvider.get(),
        clientOptionalProvider.get());
  }

  public static NetworkingModule_ProvideHttpClientFactory create(
      NetworkingModule module,
      Provider<Optional<SSLSocketFactory>> sslSocketFactoryOptionalProvider,
      Provider<Optional<X509TrustManager>> trustManagerOptionalProvider,
      Provider<Optional<OkHttpClient>> clientOptionalProvider) {
    return new NetworkingModule_ProvideHttpClientFactory(
        module,
        sslSocketFactoryOptionalProvider,
        trustManagerOptionalProvider,
        clientOptionalProvider);
  }

  public static OktaHttpClient provideHttpClient(
      NetworkingModule instance,
      Optional<SSLSocketFactory> sslSocketFactoryOptional,
      Optional<X509TrustManager> trustManagerOptional,
      Optional<OkHttpClient> clientOptional) {
    // Even with all three Optionals absent, the module returns a new object, so this check passes;
    // it fails only when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideHttpClient(sslSocketFactoryOptional, trustManagerOptional, clientOptional),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
