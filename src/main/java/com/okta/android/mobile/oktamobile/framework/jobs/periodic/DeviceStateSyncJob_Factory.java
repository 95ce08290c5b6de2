/*
 * A Dagger Factory that builds a DeviceStateSyncJob by taking a MIMClient and a MIMManager from
 * its providers on each get call and passing them to the job's constructor. create wraps the two
 * providers in a factory, and newInstance builds a job from instances the caller already holds.
 */
package com.okta.android.mobile.oktamobile.framework.jobs.periodic;

import com.okta.android.mobile.oktamobile.client.mim.MIMClient;
import com.okta.android.mobile.oktamobile.manager.mim.MIMManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceStateSyncJob_Factory implements Factory<DeviceStateSyncJob> {
  private final Provider<MIMClient> mimClientProvider;

  private final Provider<MIMManager> mimManagerProvider;

  public DeviceStateSyncJob_Factory(
      Provider<MIMClient> mimClientProvider, Provider<MIMManager> mimManagerProvider) {
    this.mimClientProvider = mimClientProvider;
    this.mimManagerProvider = mimManagerProvider;
  }

  @Override
  public DeviceStateSyncJob get() {
    // The providers are read on every get call rather than once at construction, so the providers
    // decide whether successive jobs share these objects.
    return newInstance(mimClientProvider.get(), mimManagerProvider.get());
  }

  public static DeviceStateSyncJob_Factory create(
      Provider<MIMClient> mimClientProvider, Provider<MIMManager> mimManagerProvider) {
    return new DeviceStateSyncJob_Factory(mimClientProvider, mimManagerProvider);
  }

  public static DeviceStateSyncJob newInstance(MIMClient mimClient, MIMManager mimManager) {
    return new DeviceStateSyncJob(mimClient, mimManager);
  }
}
