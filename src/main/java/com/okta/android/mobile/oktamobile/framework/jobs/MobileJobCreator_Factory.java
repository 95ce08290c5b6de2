/*
 * Dagger factory that builds a MobileJobCreator and fills its eight provider fields. It holds the
 * eight Providers passed to create. Each get call constructs a new creator through newInstance,
 * then hands each provider to the matching static setter in MobileJobCreator_MembersInjector. The
 * providers are stored, not resolved, so no job object exists until createSchedulable asks a
 * provider for one.
 */
package com.okta.android.mobile.oktamobile.framework.jobs;

import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AfwAppRestrictionJob;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AppRegistrationJob;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.CMRegistrationJob;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.UpgradeJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.AfwDeviceStatusSyncJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.CommandCheckInJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.DeviceStateSyncJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.DeviceTrustRegisterListenerJob;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileJobCreator_Factory implements Factory<MobileJobCreator> {
  /**
   * Held as given; this class never calls Provider.get on it and only passes the provider along.
   */
  private Provider<AfwDeviceStatusSyncJob> deviceStatusJobProvider;

  private Provider<DeviceStateSyncJob> deviceStateJobProvider;

  private Provider<CommandCheckInJob> commandCheckInJobProvider;

  private Provider<AppRegistrationJob> appRegistrationJobProvider;

  private Provider<DeviceTrustRegisterListenerJob> deviceTrustListenerJobProvider;

  private Provider<CMRegistrationJob> cmRegistrationJobProvider;

  private Provider<AfwAppRestrictionJob> afwAppRestrictionJobProvider;

  private Provider<UpgradeJob> upgradeJobProvider;

  /**
   * Stores the providers in the same order that create takes them. Swapping two arguments would
   * not compile, because each Provider has a distinct type parameter.
   */
  public MobileJobCreator_Factory(Provider<AfwDeviceStatusSyncJob> deviceStatusJobProvider,
      Provider<DeviceStateSyncJob> deviceStateJobProvider,
      Provider<CommandCheckInJob> commandCheckInJobProvider,
      Provider<AppRegistrationJob> appRegistrationJobProvider,
      Provider<DeviceTrustRegisterListenerJob> deviceTrustListenerJobProvider,
      Provider<CMRegistrationJob> cmRegistrationJobProvider,
      Provider<AfwAppRestrictionJob> afwAppRestrictionJobProvider,
      Provider<UpgradeJob> upgradeJobProvider) {
    this.deviceStatusJobProvider = deviceStatusJobProvider;
    this.deviceStateJobProvider = deviceStateJobProvider;
    this.commandCheckInJobProvider = commandCheckInJobProvider;
    this.appRegistrationJobProvider = appRegistrationJobProvider;
    this.deviceTrustListenerJobProvider = deviceTrustListenerJobProvider;
    this.cmRegistrationJobProvider = cmRegistrationJobProvider;
    this.afwAppRestrictionJobProvider = afwAppRestrictionJobProvider;
    this.upgradeJobProvider = upgradeJobProvider;
  }

  /**
   * Static entry point that forwards all eight providers, in the same order, to the constructor.
   */
  public static MobileJobCreator_Factory create(
      Provider<AfwDeviceStatusSyncJob> deviceStatusJobProvider,
      Provider<DeviceStateSyncJob> deviceStateJobProvider,
      Provider<CommandCheckInJob> commandCheckInJobProvider,
      Provider<AppRegistrationJob> appRegistrationJobProvider,
      Provider<DeviceTrustRegisterListenerJob> deviceTrustListenerJobProvider,
      Provider<CMRegistrationJob> cmRegistrationJobProvider,
      Provider<AfwAppRestrictionJob> afwAppRestrictionJobProvider,
      Provider<UpgradeJob> upgradeJobProvider) {
    return new MobileJobCreator_Factory(deviceStatusJobProvider, deviceStateJobProvider,
        commandCheckInJobProvider, appRegistrationJobProvider, deviceTrustListenerJobProvider,
        cmRegistrationJobProvider, afwAppRestrictionJobProvider, upgradeJobProvider);
  }

  @Override
  public MobileJobCreator get() {
    // The instance is constructed first because the injector setters need an existing object. Any
    // setter left out would leave its field null, and createSchedulable would throw
    // NullPointerException for that key.
    MobileJobCreator instance = newInstance();
    // Reuses the injector's static setters instead of writing the fields here, so field assignment
    // is done in one place.
    MobileJobCreator_MembersInjector.injectDeviceStatusJobProvider(instance, deviceStatusJobProvider);
    MobileJobCreator_MembersInjector.injectDeviceStateJobProvider(instance, deviceStateJobProvider);
    MobileJobCreator_MembersInjector.injectCommandCheckInJobProvider(instance, commandCheckInJobProvider);
    MobileJobCreator_MembersInjector.injectAppRegistrationJobProvider(instance, appRegistrationJobProvider);
    MobileJobCreator_MembersInjector.injectDeviceTrustListenerJobProvider(instance, deviceTrustListenerJobProvider);
    MobileJobCreator_MembersInjector.injectCmRegistrationJobProvider(instance, cmRegistrationJobProvider);
    MobileJobCreator_MembersInjector.injectAfwAppRestrictionJobProvider(instance, afwAppRestrictionJobProvider);
    MobileJobCreator_MembersInjector.injectUpgradeJobProvider(instance, upgradeJobProvider);
    return instance;
  }

  /**
   * Skips injection: the creator it returns has every provider field set to null.
   */
  public static MobileJobCreator newInstance() {
    return new MobileJobCreator();
  }
}
