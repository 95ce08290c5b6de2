/*
 * Supplies IOUtil objects to Dagger. It stores Context and DeviceInfoCollector providers, and each
 * get() resolves both and builds a new IOUtil through newInstance. create() is a static equivalent
 * of the constructor.
 */
package com.okta.android.mobile.oktamobile.utilities;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IOUtil_Factory implements Factory<IOUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  public IOUtil_Factory(Provider<Context> contextProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    this.contextProvider = contextProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
  }

  @Override
  public IOUtil get() {
    return newInstance(contextProvider.get(), deviceInfoCollectorProvider.get());
  }

  public static IOUtil_Factory create(Provider<Context> contextProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    return new IOUtil_Factory(contextProvider, deviceInfoCollectorProvider);
  }

  public static IOUtil newInstance(Context context, DeviceInfoCollector deviceInfoCollector) {
    return new IOUtil(context, deviceInfoCollector);
  }
}
