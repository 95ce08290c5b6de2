/*
 * Dagger factory for DeviceStateUtil: it keeps one provider per constructor argument and, on each
 * get(), pulls a value from each and hands them to newInstance in constructor order. create()
 * builds the factory from the providers, and newInstance constructs the object directly. A null
 * returned by a provider is passed straight through, and DeviceStateUtil then logs it and skips
 * that part of the model.
 */
package com.okta.android.mobile.oktamobile.utilities;

import com.okta.lib.android.networking.utility.VersionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceStateUtil_Factory implements Factory<DeviceStateUtil> {
  private final Provider<EnrollmentStateCollector> enrollmentStateProvider;

  private final Provider<DeviceInfoCollector> deviceInfoProvider;

  private final Provider<ServiceUtil> serviceUtilProvider;

  private final Provider<VersionManager> versionManagerProvider;

  public DeviceStateUtil_Factory(Provider<EnrollmentStateCollector> enrollmentStateProvider,
      Provider<DeviceInfoCollector> deviceInfoProvider, Provider<ServiceUtil> serviceUtilProvider,
      Provider<VersionManager> versionManagerProvider) {
    this.enrollmentStateProvider = enrollmentStateProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.serviceUtilProvider = serviceUtilProvider;
    this.versionManagerProvider = versionManagerProvider;
  }

  @Override
  public DeviceStateUtil get() {
    // Each call yields a new DeviceStateUtil; its collaborators are shared only if their providers
    // return the same instances.
    return newInstance(enrollmentStateProvider.get(), deviceInfoProvider.get(), serviceUtilProvider.get(), versionManagerProvider.get());
  }

  public static DeviceStateUtil_Factory create(
      Provider<EnrollmentStateCollector> enrollmentStateProvider,
      Provider<DeviceInfoCollector> deviceInfoProvider, Provider<ServiceUtil> serviceUtilProvider,
      Provider<VersionManager> versionManagerProvider) {
    return new DeviceStateUtil_Factory(enrollmentStateProvider, deviceInfoProvider, serviceUtilProvider, versionManagerProvider);
  }

  public static DeviceStateUtil newInstance(EnrollmentStateCollector enrollmentState,
      DeviceInfoCollector deviceInfo, ServiceUtil serviceUtil, VersionManager versionManager) {
    return new DeviceStateUtil(enrollmentState, deviceInfo, serviceUtil, versionManager);
  }
}
