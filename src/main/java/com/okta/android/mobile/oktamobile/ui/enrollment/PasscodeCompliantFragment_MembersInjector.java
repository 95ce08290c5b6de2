/*
 * Sets PasscodeCompliantFragment's afWUtil field from a Provider. injectMembers calls get() once
 * per call, and the static injectAfWUtil assigns the package-private field directly, so it can be
 * used without a provider.
 */
package com.okta.android.mobile.oktamobile.ui.enrollment;

import com.okta.android.mobile.oktamobile.afw.AfWUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasscodeCompliantFragment_MembersInjector implements MembersInjector<PasscodeCompliantFragment> {
  private Provider<AfWUtil> afWUtilProvider;

  public PasscodeCompliantFragment_MembersInjector(Provider<AfWUtil> afWUtilProvider) {
    this.afWUtilProvider = afWUtilProvider;
  }

  @Override
  public void injectMembers(PasscodeCompliantFragment instance) {
    injectAfWUtil(instance, afWUtilProvider.get());
  }

  public static void injectAfWUtil(PasscodeCompliantFragment instance, AfWUtil afWUtil) {
    instance.afWUtil = afWUtil;
  }
}
