/*
 * Supplies DeviceTrustInfoStorage to the injection graph from five providers: the timed cache,
 * clock, device trust manager, device trust utility and session storage. create and the
 * constructor only store the providers, and get resolves each one and passes the results to
 * newInstance, which calls the constructor directly. Nothing here keeps a single instance: each
 * get builds a new storage with its own in-progress sync flag, so sharing one instance depends on
 * how the component scopes this binding.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.TimedCache;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.mobile.android.devicetrust.clipboard.DeviceTrustManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceTrustInfoStorage_Factory implements Factory<DeviceTrustInfoStorage> {
  private final Provider<TimedCache> timedCacheProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<DeviceTrustManager> deviceTrustManagerProvider;

  private final Provider<DeviceTrustUtil> deviceTrustUtilProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  public DeviceTrustInfoStorage_Factory(Provider<TimedCache> timedCacheProvider,
      Provider<Clock> clockProvider, Provider<DeviceTrustManager> deviceTrustManagerProvider,
      Provider<DeviceTrustUtil> deviceTrustUtilProvider,
      Provider<SessionStorage> sessionStorageProvider) {
    this.timedCacheProvider = timedCacheProvider;
    this.clockProvider = clockProvider;
    this.deviceTrustManagerProvider = deviceTrustManagerProvider;
    this.deviceTrustUtilProvider = deviceTrustUtilProvider;
    this.sessionStorageProvider = sessionStorageProvider;
  }

  @Override
  public DeviceTrustInfoStorage get() {
    // Arguments follow the DeviceTrustInfoStorage constructor order of cache, clock, manager,
    // utility and session storage; all five types differ, so a misordered argument fails at
    // compile time rather than at runtime.
    return newInstance(timedCacheProvider.get(), clockProvider.get(), deviceTrustManagerProvider.get(), deviceTrustUtilProvider.get(), sessionStorageProvider.get());
  }

  public static DeviceTrustInfoStorage_Factory create(Provider<TimedCache> timedCacheProvider,
      Provider<Clock> clockProvider, Provider<DeviceTrustManager> deviceTrustManagerProvider,
      Provider<DeviceTrustUtil> deviceTrustUtilProvider,
      Provider<SessionStorage> sessionStorageProvider) {
    return new DeviceTrustInfoStorage_Factory(timedCacheProvider, clockProvider, deviceTrustManagerProvider, deviceTrustUtilProvider, sessionStorageProvider);
  }

  public static DeviceTrustInfoStorage newInstance(TimedCache timedCache,
      Clock clock, DeviceTrustManager deviceTrustManager, DeviceTrustUtil deviceTrustUtil,
      SessionStorage sessionStorage) {
    return new DeviceTrustInfoStorage(timedCache, clock, deviceTrustManager, deviceTrustUtil, sessionStorage);
  }
}
