/*
 * Supplies the SSLSocketFactory from OktaNetworkModule, which initialises the PubKeyManager and
 * wraps it in a TLS context. get() resolves the manager and calls through the proxy, which checks
 * for null.
 */
package com.okta.android.mobile.oktamobile.dagger;

import com.okta.android.mobile.oktamobile.security.PubKeyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

public final class OktaNetworkModule_ProvideSSLSocketFactoryFactory
    implements Factory<SSLSocketFactory> {
  private final OktaNetworkModule module;

  private final Provider<PubKeyManager> pubKeyManagerProvider;

  public OktaNetworkModule_ProvideSSLSocketFactoryFactory(
      OktaNetworkModule module, Provider<PubKeyManager> pubKeyManagerProvider) {
    this.module = module;
    this.pubKeyManagerProvider = pubKeyManagerProvider;
  }

  @Override
  public SSLSocketFactory get() {
    // Each call reaches the module method, which calls init() and builds a new SSLContext; the
    // @Singleton scope is applied by the component around this factory, not by the factory itself.
    return provideSSLSocketFactory(module, pubKeyManagerProvider.get());
  }

  public static OktaNetworkModule_ProvideSSLSocketFactoryFactory create(
      OktaNetworkModule module, Provider<PubKeyManager> pubKeyManagerProvider) {
    return new OktaNetworkModule_ProvideSSLSocketFactoryFactory(module, pubKeyManagerProvider);
  }

  /** Proxies {@link OktaNetworkModule#provideSSLSocketFactory(PubKeyManager)}. */
  public static SSLSocketFactory provideSSLSocketFactory(
      OktaNetworkModule instance, PubKeyManager pubKeyManager) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideSSLSocketFactory(pubKeyManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
