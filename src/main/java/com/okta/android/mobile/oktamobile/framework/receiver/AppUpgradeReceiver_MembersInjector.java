/*
 * Sets AppUpgradeReceiver's @Inject MobileJobManager field from a provider. injectMembers reads
 * the provider once per call and passes the value to the static setter, which assigns the
 * receiver's package-private field directly.
 */
package com.okta.android.mobile.oktamobile.framework.receiver;

import com.okta.lib.android.common.backgroundjob.MobileJobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppUpgradeReceiver_MembersInjector implements MembersInjector<AppUpgradeReceiver> {
  private Provider<MobileJobManager> mobileJobManagerProvider;

  public AppUpgradeReceiver_MembersInjector(Provider<MobileJobManager> mobileJobManagerProvider) {
    this.mobileJobManagerProvider = mobileJobManagerProvider;
  }

  @Override
  public void injectMembers(AppUpgradeReceiver instance) {
    injectMobileJobManager(instance, mobileJobManagerProvider.get());
  }

  public static void injectMobileJobManager(
      AppUpgradeReceiver instance, MobileJobManager mobileJobManager) {
    instance.mobileJobManager = mobileJobManager;
  }
}
