/*
 * Supplies an OkHttpClient from OktaNetworkModule, passing it a DeviceInfoCollector resolved from
 * the stored provider. get() delegates to the static proxy, which rejects null. The module builds
 * a new client on each call, so each get() also yields a new client.
 */
package com.okta.android.mobile.oktamobile.dagger;

import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OktaNetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final OktaNetworkModule module;

  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  public OktaNetworkModule_ProvideOkHttpClientFactory(
      OktaNetworkModule module, Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    this.module = module;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call resolves the collector first and then has the module build a fresh client.
    return provideOkHttpClient(module, deviceInfoCollectorProvider.get());
  }

  public static OktaNetworkModule_ProvideOkHttpClientFactory create(
      OktaNetworkModule module, Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    return new OktaNetworkModule_ProvideOkHttpClientFactory(module, deviceInfoCollectorProvider);
  }

  /** Proxies {@link OktaNetworkModule#provideOkHttpClient(DeviceInfoCollector)}. */
  public static OkHttpClient provideOkHttpClient(
      OktaNetworkModule instance, DeviceInfoCollector deviceInfoCollector) {
    // A null client from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(deviceInfoCollector),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
