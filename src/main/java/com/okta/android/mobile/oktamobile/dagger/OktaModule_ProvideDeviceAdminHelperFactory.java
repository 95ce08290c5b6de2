/*
 * Builds a DeviceAdminHelper from seven inputs (preferences, an AfWUtil, a Context, two
 * DevicePolicyManagers, a ServiceUtil and a deferred EnrollmentStateCollector), all handed to
 * OktaModule.provideDeviceAdminHelper. Six are resolved eagerly on each get(), while the collector
 * is wrapped in a Lazy so it is built only if the helper asks for it. The two DevicePolicyManager
 * providers are separate bindings of one type, and their order in every signature must match the
 * module method. A null helper is rejected with NullPointerException.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideDeviceAdminHelperFactory implements Factory<DeviceAdminHelper> {
  private final OktaModule module;
  private final Provider<CommonPreferences> mStorageProvider;
  private final Provider<AfWUtil> afWUtilProvider;
  private final Provider<Context> contextProvider;
  /**
   * Both this and mDeviceDPMProvider yield DevicePolicyManager, so swapping them in the
   * constructor or create still compiles but hands the module each manager in the other's
   * parameter.
   */
  private final Provider<DevicePolicyManager> mContextDPMProvider;
  private final Provider<DevicePolicyManager> mDeviceDPMProvider;
  private final Provider<ServiceUtil> serviceUtilProvider;
  /**
   * Stored as a Provider and wrapped only in get(), so constructing the factory does not create an
   * EnrollmentStateCollector.
   */
  private final Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;

  public OktaModule_ProvideDeviceAdminHelperFactory(
      OktaModule module,
      Provider<CommonPreferences> mStorageProvider,
      Provider<AfWUtil> afWUtilProvider,
      Provider<Context> contextProvider,
      Provider<DevicePolicyManager> mContextDPMProvider,
      Provider<DevicePolicyManager> mDeviceDPMProvider,
      Provider<ServiceUtil> serviceUtilProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider) {
    this.module = module;
    this.mStorageProvider = mStorageProvider;
    this.afWUtilProvider = afWUtilProvider;
    this.contextProvider = contextProvider;
    this.mContextDPMProvider = mContextDPMProvider;
    this.mDeviceDPMProvider = mDeviceDPMProvider;
    this.serviceUtilProvider = serviceUtilProvider;
    this.enrollmentStateCollectorProvider = enrollmentStateCollectorProvider;
  }

  /**
   * The six eager providers are read left to right; DoubleCheck.lazy gives each returned helper
   * its own Lazy, which calls the collector provider at most once, on the first Lazy.get(), and
   * caches that value.
   */
  @Override
  public DeviceAdminHelper get() {
    return provideDeviceAdminHelper(module, mStorageProvider.get(), afWUtilProvider.get(), contextProvider.get(), mContextDPMProvider.get(), mDeviceDPMProvider.get(), serviceUtilProvider.get(), DoubleCheck.lazy(enrollmentStateCollectorProvider));
  }

  public static OktaModule_ProvideDeviceAdminHelperFactory create(
      OktaModule module,
      Provider<CommonPreferences> mStorageProvider,
      Provider<AfWUtil> afWUtilProvider,
      Provider<Context> contextProvider,
      Provider<DevicePolicyManager> mContextDPMProvider,
      Provider<DevicePolicyManager> mDeviceDPMProvider,
      Provider<ServiceUtil> serviceUtilProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider) {
    return new OktaModule_ProvideDeviceAdminHelperFactory(module, mStorageProvider, afWUtilProvider, contextProvider, mContextDPMProvider, mDeviceDPMProvider, serviceUtilProvider, enrollmentStateCollectorProvider);
  }

  /**
   * Takes the collector as a Lazy so callers can defer it; the module's result is checked, and a
   * NullPointerException with the fixed message is thrown instead of returning null.
   */
  public static DeviceAdminHelper provideDeviceAdminHelper(
      OktaModule instance,
      CommonPreferences mStorage,
      AfWUtil afWUtil,
      Context context,
      DevicePolicyManager mContextDPM,
      DevicePolicyManager mDeviceDPM,
      ServiceUtil serviceUtil,
      Lazy<EnrollmentStateCollector> enrollmentStateCollector) {
    return Preconditions.checkNotNull(
        instance.provideDeviceAdminHelper(mStorage, afWUtil, context, mContextDPM, mDeviceDPM, serviceUtil, enrollmentStateCollector),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
