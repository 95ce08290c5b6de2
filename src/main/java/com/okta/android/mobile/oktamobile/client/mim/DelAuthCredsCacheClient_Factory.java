/*
 * Dagger factory that builds DelAuthCredsCacheClient from eight providers, one for each
 * constructor argument. It holds the providers rather than the objects, so get resolves them again
 * on each call and constructs a new client each time. Token storage and session storage are
 * wrapped in DoubleCheck.lazy, so they are not fetched until the client first asks for them. The
 * static create builds the factory itself, and newInstance builds a client directly from values
 * that are already resolved.
 */
package com.okta.android.mobile.oktamobile.client.mim;

import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DelAuthCredsCacheClient_Factory implements Factory<DelAuthCredsCacheClient> {
  /**
   * The providers are stored in constructor order and are only read in get, so keeping that order
   * matters whenever a dependency is added or removed.
   */
  private final Provider<VolleyClient> volleyClientProvider;

  private final Provider<UserAgentManager> userAgentManagerProvider;

  private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<EnrollmentStorage> enrollmentStorageProvider;

  private final Provider<BaseUrlStorage> baseUrlStorageProvider;

  private final Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  public DelAuthCredsCacheClient_Factory(
      Provider<VolleyClient> volleyClientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<EnrollmentStorage> enrollmentStorageProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    this.volleyClientProvider = volleyClientProvider;
    this.userAgentManagerProvider = userAgentManagerProvider;
    this.cachedApiTokenStorageProvider = cachedApiTokenStorageProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.enrollmentStorageProvider = enrollmentStorageProvider;
    this.baseUrlStorageProvider = baseUrlStorageProvider;
    this.deviceIdentifierStorageProvider = deviceIdentifierStorageProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
  }

  /**
   * A new client is built on every call; whether the dependencies it receives are shared depends
   * on how each provider is scoped.
   */
  @Override
  public DelAuthCredsCacheClient get() {
    // Arguments must match the client constructor's order. The two DoubleCheck.lazy wrappers fetch
    // from their provider on first Lazy.get() and keep that value for this client, while the other
    // providers are called immediately.
    return newInstance(
        volleyClientProvider.get(),
        userAgentManagerProvider.get(),
        DoubleCheck.lazy(cachedApiTokenStorageProvider),
        DoubleCheck.lazy(sessionStorageProvider),
        enrollmentStorageProvider.get(),
        baseUrlStorageProvider.get(),
        deviceIdentifierStorageProvider.get(),
        deviceInfoCollectorProvider.get());
  }

  /**
   * Static entry point that takes the same providers in the same order as the constructor and
   * forwards them unchanged.
   */
  public static DelAuthCredsCacheClient_Factory create(
      Provider<VolleyClient> volleyClientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<EnrollmentStorage> enrollmentStorageProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    return new DelAuthCredsCacheClient_Factory(volleyClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider, baseUrlStorageProvider, deviceIdentifierStorageProvider, deviceInfoCollectorProvider);
  }

  /**
   * Bypasses the providers entirely, so the caller must already supply both Lazy wrappers and
   * every other resolved dependency.
   */
  public static DelAuthCredsCacheClient newInstance(VolleyClient okHttpClient,
      UserAgentManager userAgentManager,
      Lazy<CachedApiTokenStorage> cachedApiTokenStorage, Lazy<SessionStorage> sessionStorage,
      EnrollmentStorage enrollmentStorage, BaseUrlStorage baseUrlStorage,
      DeviceIdentifierStorage deviceIdentifierStorage, DeviceInfoCollector deviceInfoCollector) {
    return new DelAuthCredsCacheClient(okHttpClient, userAgentManager, cachedApiTokenStorage, sessionStorage, enrollmentStorage, baseUrlStorage, deviceIdentifierStorage, deviceInfoCollector);
  }
}
