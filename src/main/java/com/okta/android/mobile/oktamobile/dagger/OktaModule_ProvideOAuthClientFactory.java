/*
 * Binds the OAuthClient interface by handing an OAuthClientImpl from its provider to OktaModule,
 * and the module's return value becomes the injected client. get() resolves the implementation,
 * and the static proxy then calls the module and rejects null.
 */
package com.okta.android.mobile.oktamobile.dagger;

import com.okta.android.mobile.oktamobile.client.token.OAuthClient;
import com.okta.android.mobile.oktamobile.client.token.OAuthClientImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideOAuthClientFactory implements Factory<OAuthClient> {
  private final OktaModule module;

  /**
   * Asked for an implementation on every get(); whether that instance is new or shared depends on
   * how the provider is scoped.
   */
  private final Provider<OAuthClientImpl> oAuthClientImplProvider;

  public OktaModule_ProvideOAuthClientFactory(
      OktaModule module, Provider<OAuthClientImpl> oAuthClientImplProvider) {
    this.module = module;
    this.oAuthClientImplProvider = oAuthClientImplProvider;
  }

  @Override
  public OAuthClient get() {
    return provideOAuthClient(module, oAuthClientImplProvider.get());
  }

  public static OktaModule_ProvideOAuthClientFactory create(
      OktaModule module, Provider<OAuthClientImpl> oAuthClientImplProvider) {
    return new OktaModule_ProvideOAuthClientFactory(module, oAuthClientImplProvider);
  }

  /** Proxies {@link OktaModule#provideOAuthClient(OAuthClientImpl)}. */
  public static OAuthClient provideOAuthClient(
      OktaModule instance, OAuthClientImpl oAuthClientImpl) {
    // A null client from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideOAuthClient(oAuthClientImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
