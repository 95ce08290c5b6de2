/*
 * Assigns the eight Provider fields of an existing MobileJobCreator, in one of two ways. An
 * instance holds providers from its constructor, and its injectMembers calls each static setter in
 * turn. Alternatively, the static setters can be used alone, as MobileJobCreator_Factory does
 * after it constructs the creator. The setters write straight into the creator's package-private
 * fields, which works only because both classes share a package.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileJobCreator_MembersInjector implements MembersInjector<MobileJobCreator> {
  /**
   * Copies of the constructor arguments; injectMembers reads them, and nothing in this class
   * replaces them afterwards.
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
   * Parameter order matches the MobileJobCreator_Factory constructor, field for field.
   */
  public MobileJobCreator_MembersInjector(
      Provider<AfwDeviceStatusSyncJob> deviceStatusJobProvider,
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
   * Overwrites all eight fields on the given instance, including any already set, so calling it
   * twice on the same creator just reassigns the same providers.
   */
  @Override
  public void injectMembers(MobileJobCreator instance) {
    // The order of these calls does not change the result, because each setter touches a different
    // field.
    injectDeviceStatusJobProvider(instance, deviceStatusJobProvider);
    injectDeviceStateJobProvider(instance, deviceStateJobProvider);
    injectCommandCheckInJobProvider(instance, commandCheckInJobProvider);
    injectAppRegistrationJobProvider(instance, appRegistrationJobProvider);
    injectDeviceTrustListenerJobProvider(instance, deviceTrustListenerJobProvider);
    injectCmRegistrationJobProvider(instance, cmRegistrationJobProvider);
    injectAfwAppRestrictionJobProvider(instance, afwAppRestrictionJobProvider);
    injectUpgradeJobProvider(instance, upgradeJobProvider);
  }

  /**
   * Writes one field without a null check; a null provider here makes later createSchedulable
   * calls for the AfwDeviceStatusSyncJob key throw NullPointerException.
   */
  public static void injectDeviceStatusJobProvider(MobileJobCreator instance,
      Provider<AfwDeviceStatusSyncJob> deviceStatusJobProvider) {
    instance.deviceStatusJobProvider = deviceStatusJobProvider;
  }

  public static void injectDeviceStateJobProvider(MobileJobCreator instance,
      Provider<DeviceStateSyncJob> deviceStateJobProvider) {
    instance.deviceStateJobProvider = deviceStateJobProvider;
  }

  /**
   * Backs both the push and the periodic command check-in keys, so one provider serves two
   * schedule keys.
   */
  public static void injectCommandCheckInJobProvider(MobileJobCreator instance,
      Provider<CommandCheckInJob> commandCheckInJobProvider) {
    instance.commandCheckInJobProvider = commandCheckInJobProvider;
  }

  /**
   * Backs the AppRegistrationJob key in createSchedulable.
   */
  public static void injectAppRegistrationJobProvider(MobileJobCreator instance,
      Provider<AppRegistrationJob> appRegistrationJobProvider) {
    instance.appRegistrationJobProvider = appRegistrationJobProvider;
  }

  public static void injectDeviceTrustListenerJobProvider(MobileJobCreator instance,
      Provider<DeviceTrustRegisterListenerJob> deviceTrustListenerJobProvider) {
    instance.deviceTrustListenerJobProvider = deviceTrustListenerJobProvider;
  }

  /**
   * Backs the CMRegistrationJob key.
   */
  public static void injectCmRegistrationJobProvider(MobileJobCreator instance,
      Provider<CMRegistrationJob> cmRegistrationJobProvider) {
    instance.cmRegistrationJobProvider = cmRegistrationJobProvider;
  }

  /**
   * Backs the AfwAppRestrictionJob key.
   */
  public static void injectAfwAppRestrictionJobProvider(MobileJobCreator instance,
      Provider<AfwAppRestrictionJob> afwAppRestrictionJobProvider) {
    instance.afwAppRestrictionJobProvider = afwAppRestrictionJobProvider;
  }

  /**
   * Backs both the UpgradeJob and UpgradeJob.OSUpgrade keys.
   */
  public static void injectUpgradeJobProvider(MobileJobCreator instance,
      Provider<UpgradeJob> upgradeJobProvider) {
    instance.upgradeJobProvider = upgradeJobProvider;
  }
}
