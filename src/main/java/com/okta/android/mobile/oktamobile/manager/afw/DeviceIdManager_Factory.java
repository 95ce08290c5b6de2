/*
 * Supplies DeviceIdManager to Dagger from providers for a Context and a DeviceIdStorage. Each get
 * call resolves both providers and builds a new manager through newInstance.
 */
package com.okta.android.mobile.oktamobile.manager.afw;

import android.content.Context;

import com.okta.android.mobile.oktamobile.storage.afw.DeviceIdStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceIdManager_Factory implements Factory<DeviceIdManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceIdStorage> deviceIdStorageProvider;

  public DeviceIdManager_Factory(Provider<Context> contextProvider,
      Provider<DeviceIdStorage> deviceIdStorageProvider) {
    this.contextProvider = contextProvider;
    this.deviceIdStorageProvider = deviceIdStorageProvider;
  }

  @Override
  public DeviceIdManager get() {
    // Providers are resolved on every call, so whether managers share storage depends on the
    // provider's scope.
    return newInstance(contextProvider.get(), deviceIdStorageProvider.get());
  }

  public static DeviceIdManager_Factory create(Provider<Context> contextProvider,
      Provider<DeviceIdStorage> deviceIdStorageProvider) {
    return new DeviceIdManager_Factory(contextProvider, deviceIdStorageProvider);
  }

  /**
   * Lets callers that already hold both dependencies build a manager without any providers.
   */
  public static DeviceIdManager newInstance(Context context, DeviceIdStorage deviceIdStorage) {
    return new DeviceIdManager(context, deviceIdStorage);
  }
}
