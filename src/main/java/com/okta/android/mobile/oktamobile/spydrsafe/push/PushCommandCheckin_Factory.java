/*
 * Builds PushCommandCheckin instances for dependency injection: get pulls a MobileJobManager from
 * the stored provider and hands it to newInstance, which calls the constructor.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.push;

import com.okta.lib.android.common.backgroundjob.MobileJobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushCommandCheckin_Factory implements Factory<PushCommandCheckin> {
  private final Provider<MobileJobManager> mobileJobManagerProvider;

  public PushCommandCheckin_Factory(Provider<MobileJobManager> mobileJobManagerProvider) {
    this.mobileJobManagerProvider = mobileJobManagerProvider;
  }

  @Override
  public PushCommandCheckin get() {
    // The provider is queried on every call, so each get returns a new PushCommandCheckin; nothing
    // is cached here.
    return newInstance(mobileJobManagerProvider.get());
  }

  public static PushCommandCheckin_Factory create(
      Provider<MobileJobManager> mobileJobManagerProvider) {
    return new PushCommandCheckin_Factory(mobileJobManagerProvider);
  }

  public static PushCommandCheckin newInstance(MobileJobManager mobileJobManager) {
    return new PushCommandCheckin(mobileJobManager);
  }
}
