/*
 * Supplies the Android WifiManager through OktaModule, which receives a Context from the stored
 * provider. get() resolves the context and calls the static proxy, which rejects null.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final OktaModule module;

  private final Provider<Context> contextProvider;

  public OktaModule_ProvideWifiManagerFactory(
      OktaModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    // The context is resolved on every call and passed unchanged to the module.
    return provideWifiManager(module, contextProvider.get());
  }

  public static OktaModule_ProvideWifiManagerFactory create(
      OktaModule module, Provider<Context> contextProvider) {
    return new OktaModule_ProvideWifiManagerFactory(module, contextProvider);
  }

  /** Proxies {@link OktaModule#provideWifiManager(Context)}. */
  public static WifiManager provideWifiManager(OktaModule instance, Context context) {
    // A null WifiManager from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideWifiManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
