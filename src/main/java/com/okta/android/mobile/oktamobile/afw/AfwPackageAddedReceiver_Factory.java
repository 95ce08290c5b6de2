/*
 * Creates AfwPackageAddedReceiver instances for Dagger and fills their five injected fields. get
 * builds the receiver with its no-argument constructor, then takes one value from each provider
 * and assigns it through the static setters of AfwPackageAddedReceiver_MembersInjector. The
 * providers are held in fields set once by the constructor and read on every get call.
 */
package com.okta.android.mobile.oktamobile.afw;

import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.manager.afw.ConfigurationManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AfwPackageAddedReceiver_Factory
    implements Factory<AfwPackageAddedReceiver> {
  private Provider<AfwManager> afwManagerProvider;

  private Provider<ConfigurationManager> configurationManagerProvider;

  private Provider<DeviceAdminHelper> deviceAdminHelperProvider;

  private Provider<EnrollmentStateCollector> enrollmentStateProvider;

  private Provider<MobileJobManager> mobileJobManagerProvider;

  public AfwPackageAddedReceiver_Factory(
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

  @Override
  public AfwPackageAddedReceiver get() {
    // The constructor leaves every field null. Until the five assignments below run, onReceive
    // would see afwManager as null and inject itself from the application component.
    AfwPackageAddedReceiver instance = newInstance();
    AfwPackageAddedReceiver_MembersInjector.injectAfwManager(
        instance, afwManagerProvider.get());
    AfwPackageAddedReceiver_MembersInjector.injectConfigurationManager(
        instance, configurationManagerProvider.get());
    AfwPackageAddedReceiver_MembersInjector.injectDeviceAdminHelper(
        instance, deviceAdminHelperProvider.get());
    AfwPackageAddedReceiver_MembersInjector.injectEnrollmentState(
        instance, enrollmentStateProvider.get());
    AfwPackageAddedReceiver_MembersInjector.injectMobileJobManager(
        instance, mobileJobManagerProvider.get());
    return instance;
  }

  /**
   * Only the bare constructor is called here. Callers using this method directly must fill the
   * fields themselves or rely on the receiver's own injection.
   */
  public static AfwPackageAddedReceiver newInstance() {
    return new AfwPackageAddedReceiver();
  }
}
