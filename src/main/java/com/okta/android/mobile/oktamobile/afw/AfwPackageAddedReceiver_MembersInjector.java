/*
 * Fills the five package-private injected fields of an existing AfwPackageAddedReceiver.
 * injectMembers reads each provider once per call and assigns the values in a fixed order through
 * the static inject methods, which the receiver's factory also calls directly. onReceive treats a
 * non-null afwManager as proof of injection, so filling afwManager alone would make it skip
 * injecting the others.
 */
package com.okta.android.mobile.oktamobile.afw;

import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.manager.afw.ConfigurationManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AfwPackageAddedReceiver_MembersInjector
    implements MembersInjector<AfwPackageAddedReceiver> {
  private Provider<AfwManager> afwManagerProvider;

  private Provider<ConfigurationManager> configurationManagerProvider;

  private Provider<DeviceAdminHelper> deviceAdminHelperProvider;

  private Provider<EnrollmentStateCollector> enrollmentStateProvider;

  private Provider<MobileJobManager> mobileJobManagerProvider;

  public AfwPackageAddedReceiver_MembersInjector(
      Provider<AfwManager> afwManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DeviceAdminHelper> deviceAdminHelperProvider,
      Provider<EnrollmentStateCollector> enrollmentStateProvider,
      Provider<MobileJobManager> mobileJobManagerProvider) {
    this.afwManagerProvider = afwManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.deviceAdminHelperProvider = deviceAdminHelperProvider;
    this.enrollmentStateProvider = enrollmentStateProvider;
    this.mobileJobManagerProvider = mobileJobManagerProvider;
  }

  /**
   * Every call overwrites all five fields with fresh provider values, replacing whatever was
   * injected before.
   */
  @Override
  public void injectMembers(AfwPackageAddedReceiver instance) {
    injectAfwManager(instance, afwManagerProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectDeviceAdminHelper(instance, deviceAdminHelperProvider.get());
    injectEnrollmentState(instance, enrollmentStateProvider.get());
    injectMobileJobManager(instance, mobileJobManagerProvider.get());
  }

  /**
   * Each static setter writes one field directly with no null check, so a null argument leaves
   * that field null.
   */
  public static void injectAfwManager(
      AfwPackageAddedReceiver instance, AfwManager afwManager) {
    instance.afwManager = afwManager;
  }

  public static void injectConfigurationManager(
      AfwPackageAddedReceiver instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectDeviceAdminHelper(
      AfwPackageAddedReceiver instance, DeviceAdminHelper deviceAdminHelper) {
    instance.deviceAdminHelper = deviceAdminHelper;
  }

  public static void injectEnrollmentState(
      AfwPackageAddedReceiver instance, EnrollmentStateCollector enrollmentState) {
    // enrollmentState is the first field onReceive reads after injection, so it must be set before
    // any broadcast is handled.
    instance.enrollmentState = enrollmentState;
  }

  public static void injectMobileJobManager(
      AfwPackageAddedReceiver instance, MobileJobManager mobileJobManager) {
    instance.mobileJobManager = mobileJobManager;
  }
}
