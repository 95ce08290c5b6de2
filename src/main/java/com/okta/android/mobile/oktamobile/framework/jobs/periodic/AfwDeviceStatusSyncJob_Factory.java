/*
 * Creates AfwDeviceStatusSyncJob instances for Dagger. The factory holds a Provider for each of
 * the three constructor dependencies. get fetches one value from each provider and passes them to
 * the constructor in order. The static newInstance does the same with values the caller supplies.
 */
package com.okta.android.mobile.oktamobile.framework.jobs.periodic;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.manager.afw.AfwDeviceStatusUpdateManager;
import com.okta.android.mobile.oktamobile.manager.afw.DeviceIdManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AfwDeviceStatusSyncJob_Factory implements Factory<AfwDeviceStatusSyncJob> {
  private final Provider<DeviceIdManager> deviceIdManagerProvider;

  private final Provider<AfwDeviceStatusUpdateManager> afwDeviceStatusUpdateManagerProvider;

  /**
   * This provider supplies the shared-preferences store that holds the job's retry counter.
   */
  private final Provider<CommonPreferences> prefsProvider;

  public AfwDeviceStatusSyncJob_Factory(
      Provider<DeviceIdManager> deviceIdManagerProvider,
      Provider<AfwDeviceStatusUpdateManager> afwDeviceStatusUpdateManagerProvider,
      Provider<CommonPreferences> prefsProvider) {
    this.deviceIdManagerProvider = deviceIdManagerProvider;
    this.afwDeviceStatusUpdateManagerProvider = afwDeviceStatusUpdateManagerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AfwDeviceStatusSyncJob get() {
    // Each call builds a new job with its own resultQueue, so one job's callbacks cannot feed
    // another job's wait.
    return newInstance(deviceIdManagerProvider.get(), afwDeviceStatusUpdateManagerProvider.get(), prefsProvider.get());
  }

  /**
   * Wraps the providers in a new factory; no provider is called until get.
   */
  public static AfwDeviceStatusSyncJob_Factory create(
      Provider<DeviceIdManager> deviceIdManagerProvider,
      Provider<AfwDeviceStatusUpdateManager> afwDeviceStatusUpdateManagerProvider,
      Provider<CommonPreferences> prefsProvider) {
    return new AfwDeviceStatusSyncJob_Factory(deviceIdManagerProvider, afwDeviceStatusUpdateManagerProvider, prefsProvider);
  }

  /**
   * Passes the values straight to the constructor, in the constructor's order.
   */
  public static AfwDeviceStatusSyncJob newInstance(DeviceIdManager deviceIdManager, AfwDeviceStatusUpdateManager afwDeviceStatusUpdateManager, CommonPreferences prefs) {
    return new AfwDeviceStatusSyncJob(deviceIdManager, afwDeviceStatusUpdateManager, prefs);
  }
}
