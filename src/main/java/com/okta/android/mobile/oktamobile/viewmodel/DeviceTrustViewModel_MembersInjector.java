/*
 * Fills the three @Inject fields of a DeviceTrustViewModel from providers given at construction.
 * injectMembers takes one value from each provider and assigns it through the static inject
 * methods. Those methods write the fields directly and can also be called on their own with values
 * already at hand.
 */
package com.okta.android.mobile.oktamobile.viewmodel;

import com.okta.android.mobile.oktamobile.storage.DeviceTrustInfoStorage;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceTrustViewModel_MembersInjector implements MembersInjector<DeviceTrustViewModel> {
  private Provider<DeviceTrustInfoStorage> deviceTrustInfoStorageProvider;

  private Provider<DeviceTrustUtil> deviceTrustUtilProvider;

  private Provider<MetricTracker> metricTrackerProvider;

  public DeviceTrustViewModel_MembersInjector(Provider<DeviceTrustInfoStorage> deviceTrustInfoStorageProvider,
      Provider<DeviceTrustUtil> deviceTrustUtilProvider, Provider<MetricTracker> metricTrackerProvider) {
    this.deviceTrustInfoStorageProvider = deviceTrustInfoStorageProvider;
    this.deviceTrustUtilProvider = deviceTrustUtilProvider;
    this.metricTrackerProvider = metricTrackerProvider;
  }

  @Override
  public void injectMembers(DeviceTrustViewModel instance) {
    // Storage, util and metric tracker are set in that order, each from one provider get call;
    // syncSession reads all three fields, so it must not run before this completes.
    injectDeviceTrustInfoStorage(instance, deviceTrustInfoStorageProvider.get());
    injectDeviceTrustUtil(instance, deviceTrustUtilProvider.get());
    injectMetricTracker(instance, metricTrackerProvider.get());
  }

  public static void injectDeviceTrustInfoStorage(DeviceTrustViewModel instance,
      DeviceTrustInfoStorage deviceTrustInfoStorage) {
    // Writing the field directly requires it to be non-private and this injector to share
    // DeviceTrustViewModel's package.
    instance.deviceTrustInfoStorage = deviceTrustInfoStorage;
  }

  public static void injectDeviceTrustUtil(DeviceTrustViewModel instance, DeviceTrustUtil deviceTrustUtil) {
    instance.deviceTrustUtil = deviceTrustUtil;
  }

  public static void injectMetricTracker(DeviceTrustViewModel instance, MetricTracker metricTracker) {
    instance.metricTracker = metricTracker;
  }
}
