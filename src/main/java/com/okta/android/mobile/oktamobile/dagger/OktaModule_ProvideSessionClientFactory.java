/*
 * Exposes SessionClient by passing a SessionClientImpl from its provider to OktaModule and
 * returning whatever the module hands back. get() resolves the implementation and delegates to the
 * static proxy, which rejects a null result.
 */
package com.okta.android.mobile.oktamobile.dagger;

import com.okta.android.mobile.oktamobile.client.session.SessionClient;
import com.okta.android.mobile.oktamobile.client.session.SessionClientImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideSessionClientFactory implements Factory<SessionClient> {
  private final OktaModule module;

  /**
   * Resolved only inside get(), so constructing this factory does not build a SessionClientImpl.
   */
  private final Provider<SessionClientImpl> sessionClientImplProvider;

  public OktaModule_ProvideSessionClientFactory(
      OktaModule module, Provider<SessionClientImpl> sessionClientImplProvider) {
    this.module = module;
    this.sessionClientImplProvider = sessionClientImplProvider;
  }

  @Override
  public SessionClient get() {
    return provideSessionClient(module, sessionClientImplProvider.get());
  }

  public static OktaModule_ProvideSessionClientFactory create(
      OktaModule module, Provider<SessionClientImpl> sessionClientImplProvider) {
    return new OktaModule_ProvideSessionClientFactory(module, sessionClientImplProvider);
  }

  /** Proxies {@link OktaModule#provideSessionClient(SessionClientImpl)}. */
  public static SessionClient provideSessionClient(
      OktaModule instance, SessionClientImpl sessionClientImpl) {
    // A null SessionClient from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideSessionClient(sessionClientImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
