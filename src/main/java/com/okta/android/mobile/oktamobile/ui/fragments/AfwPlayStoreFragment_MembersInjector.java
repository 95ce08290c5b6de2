/*
 * Fills the three injected fields of an AfwPlayStoreFragment from Providers held since
 * construction. injectMembers pulls one value per Provider and passes each to a static setter,
 * which assigns the fragment's package-visible field. Each setter can also be called alone to
 * replace a single dependency.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import com.okta.android.mobile.oktamobile.manager.PasscodePolicyManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.utilities.PasscodePolicyUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AfwPlayStoreFragment_MembersInjector implements MembersInjector<AfwPlayStoreFragment> {
  private Provider<DeviceAdminHelper> deviceAdminHelperProvider;

  private Provider<PasscodePolicyManager> passcodePolicyManagerProvider;

  private Provider<PasscodePolicyUtil> passcodePolicyUtilProvider;

  public AfwPlayStoreFragment_MembersInjector(
      Provider<DeviceAdminHelper> deviceAdminHelperProvider,
      Provider<PasscodePolicyManager> passcodePolicyManagerProvider,
      Provider<PasscodePolicyUtil> passcodePolicyUtilProvider) {
    this.deviceAdminHelperProvider = deviceAdminHelperProvider;
    this.passcodePolicyManagerProvider = passcodePolicyManagerProvider;
    this.passcodePolicyUtilProvider = passcodePolicyUtilProvider;
  }

  @Override
  public void injectMembers(AfwPlayStoreFragment instance) {
    // Order is device admin helper, passcode policy manager, then passcode policy util. A Provider
    // that throws leaves the later fields unset. Values are assigned without any null check.
    injectDeviceAdminHelper(instance, deviceAdminHelperProvider.get());
    injectPasscodePolicyManager(instance, passcodePolicyManagerProvider.get());
    injectPasscodePolicyUtil(instance, passcodePolicyUtilProvider.get());
  }

  public static void injectDeviceAdminHelper(AfwPlayStoreFragment instance,
      DeviceAdminHelper deviceAdminHelper) {
    instance.deviceAdminHelper = deviceAdminHelper;
  }

  public static void injectPasscodePolicyManager(AfwPlayStoreFragment instance,
      PasscodePolicyManager passcodePolicyManager) {
    instance.passcodePolicyManager = passcodePolicyManager;
  }

  public static void injectPasscodePolicyUtil(AfwPlayStoreFragment instance,
      PasscodePolicyUtil passcodePolicyUtil) {
    instance.passcodePolicyUtil = passcodePolicyUtil;
  }
}
