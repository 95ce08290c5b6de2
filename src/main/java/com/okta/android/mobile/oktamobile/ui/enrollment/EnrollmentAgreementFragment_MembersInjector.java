/*
 * Supplies an EnrollmentAgreementFragment's deviceInfoCollector field from a single provider:
 * injectMembers calls get() once and passes the result to the static setter, which assigns the
 * field directly and stores null as is.
 */
package com.okta.android.mobile.oktamobile.ui.enrollment;

import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnrollmentAgreementFragment_MembersInjector implements MembersInjector<EnrollmentAgreementFragment> {
  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  public EnrollmentAgreementFragment_MembersInjector(
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
  }

  @Override
  public void injectMembers(EnrollmentAgreementFragment instance) {
    injectDeviceInfoCollector(instance, deviceInfoCollectorProvider.get());
  }

  /**
   * Throws NullPointerException if instance is null.
   */
  public static void injectDeviceInfoCollector(EnrollmentAgreementFragment instance,
      DeviceInfoCollector deviceInfoCollector) {
    instance.deviceInfoCollector = deviceInfoCollector;
  }
}
