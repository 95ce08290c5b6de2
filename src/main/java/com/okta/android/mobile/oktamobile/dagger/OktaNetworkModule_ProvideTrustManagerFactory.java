/*
 * Supplies an X509TrustManager from OktaNetworkModule, which returns the PubKeyManager from this
 * factory's provider unchanged. get() resolves the manager and passes it through the proxy, which
 * checks for null.
 */
package com.okta.android.mobile.oktamobile.dagger;

import com.okta.android.mobile.oktamobile.security.PubKeyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;

public final class OktaNetworkModule_ProvideTrustManagerFactory
    implements Factory<X509TrustManager> {
  private final OktaNetworkModule module;

  private final Provider<PubKeyManager> pubKeyManagerProvider;

  public OktaNetworkModule_ProvideTrustManagerFactory(
      OktaNetworkModule module, Provider<PubKeyManager> pubKeyManagerProvider) {
    this.module = module;
    this.pubKeyManagerProvider = pubKeyManagerProvider;
  }

  @Override
  public X509TrustManager get() {
    // Unlike the socket-factory path, nothing on this path calls init() on the manager.
    return provideTrustManager(module, pubKeyManagerProvider.get());
  }

  public static OktaNetworkModule_ProvideTrustManagerFactory create(
      OktaNetworkModule module, Provider<PubKeyManager> pubKeyManagerProvider) {
    return new OktaNetworkModule_ProvideTrustManagerFactory(module, pubKeyManagerProvider);
  }

  /** Proxies {@link OktaNetworkModule#provideTrustManager(PubKeyManager)}. */
  public static X509TrustManager provideTrustManager(
      OktaNetworkModule instance, PubKeyManager pubKeyManager) {
    // A null trust manager from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideTrustManager(pubKeyManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
