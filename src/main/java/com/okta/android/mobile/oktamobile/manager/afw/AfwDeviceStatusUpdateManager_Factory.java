/*
 * Builds AfwDeviceStatusUpdateManager instances for dependency injection from four providers:
 * DeviceComplianceStorage, AfwClient, DeviceAdminHelper and DeviceIdManager. get() reads each
 * provider once, in constructor parameter order, and passes the values to newInstance, which calls
 * the constructor directly. The static create() only wraps the four providers in a new factory.
 * The providers are held in final fields and are read on every get() call.
 */
package com.okta.android.mobile.oktamobile.manager.afw;

import com.okta.android.mobile.oktamobile.client.afw.AfwClient;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.storage.afw.DeviceComplianceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AfwDeviceStatusUpdateManager_Factory
    implements Factory<AfwDeviceStatusUpdateManager> {
  /**
   * This provider and the three below are kept as providers, not values, so each get() call can
   * receive whatever its provider supplies at that moment.
   */
  private final Provider<DeviceComplianceStorage> deviceComplianceStorageProvider;

  private final Provider<AfwClient> afwClientProvider;

  private final Provider<DeviceAdminHelper> deviceAdminHelperProvider;

  private final Provider<DeviceIdManager> deviceIdManagerProvider;

  public AfwDeviceStatusUpdateManager_Factory(
      Provider<DeviceComplianceStorage> deviceComplianceStorageProvider,
      Provider<AfwClient> afwClientProvider,
      Provider<DeviceAdminHelper> deviceAdminHelperProvider,
      Provider<DeviceIdManager> deviceIdManagerProvider) {
    this.deviceComplianceStorageProvider = deviceComplianceStorageProvider;
    this.afwClientProvider = afwClientProvider;
    this.deviceAdminHelperProvider = deviceAdminHelperProvider;
    this.deviceIdManagerProvider = deviceIdManagerProvider;
  }

  @Override
  public AfwDeviceStatusUpdateManager get() {
    // The argument order must match the constructor's parameter order, because the parameters have
    // distinct types and are bound by position.
    return newInstance(
        deviceComplianceStorageProvider.get(),
        afwClientProvider.get(),
        deviceAdminHelperProvider.get(),
        deviceIdManagerProvider.get());
  }

  /**
   * Performs no construction; the providers are not read until get() is called on the returned
   * factory.
   */
  public static AfwDeviceStatusUpdateManager_Factory create(
      Provider<DeviceComplianceStorage> deviceComplianceStorageProvider,
      Provider<AfwClient> afwClientProvider,
      Provider<DeviceAdminHelper> deviceAdminHelperProvider,
      Provider<DeviceIdManager> deviceIdManagerProvider) {
    return new AfwDeviceStatusUpdateManager_Factory(
        deviceComplianceStorageProvider,
        afwClientProvider,
        deviceAdminHelperProvider,
        deviceIdManagerProvider);
  }

  /**
   * Lets callers that already hold the dependencies build a manager without any providers.
   */
  public static AfwDeviceStatusUpdateManager newInstance(
      DeviceComplianceStorage deviceComplianceStorage,
      AfwClient afwClient,
      DeviceAdminHelper deviceAdminHelper,
      DeviceIdManager deviceIdManager) {
    return new AfwDeviceStatusUpdateManager(
        deviceComplianceStorage, afwClient, deviceAdminHelper, deviceIdManager);
  }
}
