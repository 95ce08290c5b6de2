/*
 * Supplies EnrollmentStateCollector objects to Dagger. It holds providers for the three helpers,
 * and each get() resolves them in constructor order and passes them to newInstance, which calls
 * the injectable constructor. Every get() therefore returns a new collector, and create() is a
 * static equivalent of the constructor.
 */
package com.okta.android.mobile.oktamobile.utilities;

import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SamsungApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnrollmentStateCollector_Factory implements Factory<EnrollmentStateCollector> {
  private final Provider<AfWUtil> afWUtilProvider;

  private final Provider<SamsungApiHelper> samsungApiHelperProvider;

  private final Provider<DeviceAdminHelper> deviceAdminHelperProvider;

  public EnrollmentStateCollector_Factory(Provider<AfWUtil> afWUtilProvider,
      Provider<SamsungApiHelper> samsungApiHelperProvider,
      Provider<DeviceAdminHelper> deviceAdminHelperProvider) {
    this.afWUtilProvider = afWUtilProvider;
    this.samsungApiHelperProvider = samsungApiHelperProvider;
    this.deviceAdminHelperProvider = deviceAdminHelperProvider;
  }

  @Override
  public EnrollmentStateCollector get() {
    return newInstance(afWUtilProvider.get(), samsungApiHelperProvider.get(), deviceAdminHelperProvider.get());
  }

  public static EnrollmentStateCollector_Factory create(Provider<AfWUtil> afWUtilProvider,
      Provider<SamsungApiHelper> samsungApiHelperProvider,
      Provider<DeviceAdminHelper> deviceAdminHelperProvider) {
    return new EnrollmentStateCollector_Factory(afWUtilProvider, samsungApiHelperProvider, deviceAdminHelperProvider);
  }

  /**
   * Builds a collector straight from already-resolved helpers, bypassing providers.
   */
  public static EnrollmentStateCollector newInstance(AfWUtil afWUtil,
      SamsungApiHelper samsungApiHelper, DeviceAdminHelper deviceAdminHelper) {
    return new EnrollmentStateCollector(afWUtil, samsungApiHelper, deviceAdminHelper);
  }
}
