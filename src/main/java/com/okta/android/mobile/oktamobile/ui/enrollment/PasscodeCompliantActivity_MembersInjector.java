/*
 * Fills the five @Inject fields of PasscodeCompliantActivity from Providers. The constructor only
 * stores the providers. Each injectMembers call calls get() on each provider once and passes the
 * value to a static setter, in the order device admin helper, AfW manager, enrollment state,
 * passcode policy manager, passcode policy util. The static setters assign the fields directly,
 * which works because those fields are package-private in the activity.
 */
package com.okta.android.mobile.oktamobile.ui.enrollment;

import com.okta.android.mobile.oktamobile.manager.PasscodePolicyManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.PasscodePolicyUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasscodeCompliantActivity_MembersInjector implements MembersInjector<PasscodeCompliantActivity> {
  private Provider<DeviceAdminHelper> deviceAdminHelperProvider;

  private Provider<AfwManager> afwManagerProvider;

  private Provider<EnrollmentStateCollector> enrollmentStateProvider;

  private Provider<PasscodePolicyManager> passcodePolicyManagerProvider;

  private Provider<PasscodePolicyUtil> passcodePolicyUtilProvider;

  /**
   * No provider is called here; values are fetched only in injectMembers, so building this object
   * does nothing beyond storing five references.
   */
  public PasscodeCompliantActivity_MembersInjector(
      Provider<DeviceAdminHelper> deviceAdminHelperProvider,
      Provider<AfwManager> afwManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateProvider,
      Provider<PasscodePolicyManager> passcodePolicyManagerProvider,
      Provider<PasscodePolicyUtil> passcodePolicyUtilProvider) {
    this.deviceAdminHelperProvider = deviceAdminHelperProvider;
    this.afwManagerProvider = afwManagerProvider;
    this.enrollmentStateProvider = enrollmentStateProvider;
    this.passcodePolicyManagerProvider = passcodePolicyManagerProvider;
    this.passcodePolicyUtilProvider = passcodePolicyUtilProvider;
  }

  @Override
  public void injectMembers(PasscodeCompliantActivity instance) {
    // Every call fetches values from all five providers again, so re-injecting an instance
    // overwrites each field; whether objects are shared between instances depends on each
    // provider's binding.
    injectDeviceAdminHelper(instance, deviceAdminHelperProvider.get());
    injectAfwManager(instance, afwManagerProvider.get());
    injectEnrollmentState(instance, enrollmentStateProvider.get());
    injectPasscodePolicyManager(instance, passcodePolicyManagerProvider.get());
    injectPasscodePolicyUtil(instance, passcodePolicyUtilProvider.get());
  }

  /**
   * Each static setter can be called alone to replace one dependency without touching the other
   * fields.
   */
  public static void injectDeviceAdminHelper(PasscodeCompliantActivity instance,
      DeviceAdminHelper deviceAdminHelper) {
    instance.deviceAdminHelper = deviceAdminHelper;
  }

  public static void injectAfwManager(PasscodeCompliantActivity instance, AfwManager afwManager) {
    instance.afwManager = afwManager;
  }

  public static void injectEnrollmentState(PasscodeCompliantActivity instance,
      EnrollmentStateCollector enrollmentState) {
    instance.enrollmentState = enrollmentState;
  }

  public static void injectPasscodePolicyManager(PasscodeCompliantActivity instance,
      PasscodePolicyManager passcodePolicyManager) {
    instance.passcodePolicyManager = passcodePolicyManager;
  }

  public static void injectPasscodePolicyUtil(PasscodeCompliantActivity instance,
      PasscodePolicyUtil passcodePolicyUtil) {
    instance.passcodePolicyUtil = passcodePolicyUtil;
  }
}
