/*
 * Builds SecureUtil objects for dependency injection. Each get() call takes one value from each of
 * the four providers and passes them to newInstance, so every call produces a new SecureUtil. The
 * static create method wraps the providers into a factory, and newInstance builds an instance
 * directly from plain values.
 */
package com.okta.android.mobile.oktamobile.security;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureUtil_Factory implements Factory<SecureUtil> {
  private final Provider<CommonPreferences> preferencesProvider;

  private final Provider<IOUtil> ioUtilProvider;

  private final Provider<DeviceInfoCollector> deviceInfoProvider;

  private final Provider<Clock> clockProvider;

  public SecureUtil_Factory(
      Provider<CommonPreferences> preferencesProvider,
      Provider<IOUtil> ioUtilProvider,
      Provider<DeviceInfoCollector> deviceInfoProvider,
      Provider<Clock> clockProvider) {
    this.preferencesProvider = preferencesProvider;
    this.ioUtilProvider = ioUtilProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SecureUtil get() {
    // Providers are asked again on each call, so any sharing of dependencies between instances
    // depends on the providers' own scoping.
    return newInstance(
        preferencesProvider.get(),
        ioUtilProvider.get(),
        deviceInfoProvider.get(),
        clockProvider.get());
  }

  public static SecureUtil_Factory create(
      Provider<CommonPreferences> preferencesProvider,
      Provider<IOUtil> ioUtilProvider,
      Provider<DeviceInfoCollector> deviceInfoProvider,
      Provider<Clock> clockProvider) {
    return new SecureUtil_Factory(
        preferencesProvider, ioUtilProvider, deviceInfoProvider, clockProvider);
  }

  /**
   * Argument order matches the SecureUtil constructor: preferences, I/O helper, device info,
   * clock.
   */
  public static SecureUtil newInstance(
      CommonPreferences preferences,
      IOUtil ioUtil,
      DeviceInfoCollector deviceInfo,
      Clock clock) {
    return new SecureUtil(preferences, ioUtil, deviceInfo, clock);
  }
}
