/*
 * Sets BootBroadcastReceiver's two @Inject fields, the org settings manager and the job manager,
 * from providers. injectMembers reads each provider once per call and passes the values to one
 * static setter per field. Each setter assigns a package-private field of the receiver directly.
 */
package com.okta.android.mobile.oktamobile.framework.receiver;

import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootBroadcastReceiver_MembersInjector
    implements MembersInjector<BootBroadcastReceiver> {
  private Provider<OrgSettingsManager> orgSettingsManagerProvider;

  private Provider<MobileJobManager> mobileJobManagerProvider;

  public BootBroadcastReceiver_MembersInjector(
      Provider<OrgSettingsManager> orgSettingsManagerProvider,
      Provider<MobileJobManager> mobileJobManagerProvider) {
    this.orgSettingsManagerProvider = orgSettingsManagerProvider;
    this.mobileJobManagerProvider = mobileJobManagerProvider;
  }

  @Override
  public void injectMembers(BootBroadcastReceiver instance) {
    // The two assignments are independent of each other, so setting the org settings manager
    // before the job manager doesn't change the result.
    injectOrgSettingsManager(instance, orgSettingsManagerProvider.get());
    injectMobileJobManager(instance, mobileJobManagerProvider.get());
  }

  public static void injectOrgSettingsManager(
      BootBroadcastReceiver instance,
      OrgSettingsManager orgSettingsManager) {
    instance.orgSettingsManager = orgSettingsManager;
  }

  public static void injectMobileJobManager(
      BootBroadcastReceiver instance,
      MobileJobManager mobileJobManager) {
    instance.mobileJobManager = mobileJobManager;
  }
}
