/*
 * Sets the ommWifiManager field of a WifiPasswordSyncActivity. On each call, injectMembers fetches
 * one value from the Provider given at construction and passes it to the static setter, which
 * assigns the package-visible field.
 */
package com.okta.android.mobile.oktamobile.ui.enrollment;

import com.okta.android.mobile.oktamobile.manager.OMMWifiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiPasswordSyncActivity_MembersInjector
    implements MembersInjector<WifiPasswordSyncActivity> {
  private Provider<OMMWifiManager> ommWifiManagerProvider;

  public WifiPasswordSyncActivity_MembersInjector(Provider<OMMWifiManager> ommWifiManagerProvider) {
    this.ommWifiManagerProvider = ommWifiManagerProvider;
  }

  @Override
  public void injectMembers(WifiPasswordSyncActivity instance) {
    injectOmmWifiManager(instance, ommWifiManagerProvider.get());
  }

  public static void injectOmmWifiManager(
      WifiPasswordSyncActivity instance, OMMWifiManager ommWifiManager) {
    instance.ommWifiManager = ommWifiManager;
  }
}
