/*
 * Builds SessionManager instances for Dagger from nine injected providers. The factory keeps one
 * Provider per constructor argument. Each get() call asks every provider for a value, in
 * constructor order, and hands the values to newInstance, which calls the SessionManager
 * constructor directly. create is the static way to wire the factory, and newInstance can be used
 * on its own when the dependencies are already resolved.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.content.Context;

import com.okta.android.mobile.oktamobile.client.session.SessionClient;
import com.okta.android.mobile.oktamobile.storage.CustomUrlStorage;
import com.okta.android.mobile.oktamobile.storage.DelAuthCredsCacheStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceTrustInfoStorage;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so get() is the only way the graph obtains a SessionManager through
 * this class. The factory holds no SessionManager itself and caches nothing between calls.
 */
public final class SessionManager_Factory implements Factory<SessionManager> {
  /**
   * Each field is one Provider, and nothing is requested from it until get() runs, so dependencies
   * are resolved per call rather than when the factory is built.
   */
  private final Provider<SessionClient> sessionClientProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<BaseUrlStorage> baseURLStorageProvider;

  private final Provider<CustomUrlStorage> customURLStorageProvider;

  private final Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider;

  private final Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<DeviceTrustInfoStorage> deviceTrustInfoStorageProvider;

  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  /**
   * Only stores the providers. The argument order matches SessionManager's constructor and must
   * stay aligned with create and newInstance.
   */
  public SessionManager_Factory(Provider<SessionClient> sessionClientProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<BaseUrlStorage> baseURLStorageProvider,
      Provider<CustomUrlStorage> customURLStorageProvider,
      Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider,
      Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider,
      Provider<Context> applicationContextProvider,
      Provider<DeviceTrustInfoStorage> deviceTrustInfoStorageProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    this.sessionClientProvider = sessionClientProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.baseURLStorageProvider = baseURLStorageProvider;
    this.customURLStorageProvider = customURLStorageProvider;
    this.delAuthCredsCacheStorageProvider = delAuthCredsCacheStorageProvider;
    this.delAuthCredsCacheManagerProvider = delAuthCredsCacheManagerProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.deviceTrustInfoStorageProvider = deviceTrustInfoStorageProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
  }

  @Override
  public SessionManager get() {
    // Every call constructs a new SessionManager. Whether its dependencies are shared across calls
    // depends on what each Provider returns.
    return newInstance(sessionClientProvider.get(), sessionStorageProvider.get(), baseURLStorageProvider.get(), customURLStorageProvider.get(), delAuthCredsCacheStorageProvider.get(), delAuthCredsCacheManagerProvider.get(), applicationContextProvider.get(), deviceTrustInfoStorageProvider.get(), deviceInfoCollectorProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, and the nine providers must be passed in the
   * same order.
   */
  public static SessionManager_Factory create(
      Provider<SessionClient> sessionClientProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<BaseUrlStorage> baseURLStorageProvider,
      Provider<CustomUrlStorage> customURLStorageProvider,
      Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider,
      Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider,
      Provider<Context> applicationContextProvider,
      Provider<DeviceTrustInfoStorage> deviceTrustInfoStorageProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    return new SessionManager_Factory(sessionClientProvider, sessionStorageProvider, baseURLStorageProvider, customURLStorageProvider, delAuthCredsCacheStorageProvider, delAuthCredsCacheManagerProvider, applicationContextProvider, deviceTrustInfoStorageProvider, deviceInfoCollectorProvider);
  }

  /**
   * Builds a SessionManager from already resolved values, bypassing the providers. It performs no
   * checks, so null arguments go straight to the SessionManager constructor.
   */
  public static SessionManager newInstance(SessionClient sessionClient,
      SessionStorage sessionStorage, BaseUrlStorage baseURLStorage,
      CustomUrlStorage customURLStorage, DelAuthCredsCacheStorage delAuthCredsCacheStorage,
      DelAuthCredsCacheManager delAuthCredsCacheManager, Context applicationContext,
      DeviceTrustInfoStorage deviceTrustInfoStorage, DeviceInfoCollector deviceInfoCollector) {
    return new SessionManager(sessionClient, sessionStorage, baseURLStorage, customURLStorage, delAuthCredsCacheStorage, delAuthCredsCacheManager, applicationContext, deviceTrustInfoStorage, deviceInfoCollector);
  }
}
