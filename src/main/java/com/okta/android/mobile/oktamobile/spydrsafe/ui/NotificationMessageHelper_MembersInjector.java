/*
 * Sets the DeviceInfoCollector field on an existing NotificationMessageHelper, either from a
 * stored provider through injectMembers or directly through the static method that the factory
 * calls after construction.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.ui;

import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationMessageHelper_MembersInjector implements MembersInjector<NotificationMessageHelper> {
  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  public NotificationMessageHelper_MembersInjector(
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
  }

  @Override
  public void injectMembers(NotificationMessageHelper instance) {
    injectDeviceInfoCollector(instance, deviceInfoCollectorProvider.get());
  }

  public static void injectDeviceInfoCollector(NotificationMessageHelper instance,
      DeviceInfoCollector deviceInfoCollector) {
    // The field has package access, so this direct assignment only compiles from within the
    // helper's own package.
    instance.deviceInfoCollector = deviceInfoCollector;
  }
}
