/*
 * Supplies AppClient instances to a Dagger graph from eight providers, one per constructor
 * argument. get() resolves the providers when it runs and builds a new AppClient on every call.
 * The token and session storage are the exception: they are wrapped with DoubleCheck.lazy, so they
 * are resolved only when the client first asks for them. create() wires providers into a factory,
 * and newInstance() is the only call to the constructor. A change to AppClient's parameters must
 * therefore be matched in the fields, the constructor and both static methods, keeping the same
 * argument order.
 */
package com.okta.android.mobile.oktamobile.client.app;

import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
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

public final class AppClient_Factory implements Factory<AppClient> {
  /**
   * Each field holds one provider, in AppClient constructor order; none is called until get()
   * runs.
   */
  private final Provider<VolleyClient> volleyClientProvider;

  private final Provider<UserAgentManager> userAgentManagerProvider;

  private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<EnrollmentStorage> enrollmentStorageProvider;

  private final Provider<BaseUrlStorage> baseUrlStorageProvider;

  private final Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  public AppClient_Factory(Provider<VolleyClient> volleyClientProvider,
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
   * No instance is kept here, so two calls give two separate clients. Each DoubleCheck.lazy
   * wrapper calls its provider on its first get() and then returns that same object, so a client
   * that never touches its session or token storage never resolves them.
   */
  @Override
  public AppClient get() {
    return newInstance(volleyClientProvider.get(), userAgentManagerProvider.get(), DoubleCheck.lazy(cachedApiTokenStorageProvider), DoubleCheck.lazy(sessionStorageProvider), enrollmentStorageProvider.get(), baseUrlStorageProvider.get(), deviceIdentifierStorageProvider.get(), deviceInfoCollectorProvider.get());
  }

  public static AppClient_Factory create(Provider<VolleyClient> volleyClientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<EnrollmentStorage> enrollmentStorageProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    return new AppClient_Factory(volleyClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider, baseUrlStorageProvider, deviceIdentifierStorageProvider, deviceInfoCollectorProvider);
  }

  /**
   * Takes dependencies that are already built, with the two storages already wrapped as Lazy, and
   * passes them straight to the constructor in the same order.
   */
  public static AppClient newInstance(VolleyClient volleyClient,
      UserAgentManager userAgentManager, Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
      Lazy<SessionStorage> sessionStorage, EnrollmentStorage enrollmentStorage,
      BaseUrlStorage baseUrlStorage, DeviceIdentifierStorage deviceIdentifierStorage,
      DeviceInfoCollector deviceInfoCollector) {
    return new AppClient(volleyClient, userAgentManager, cachedApiTokenStorage, sessionStorage, enrollmentStorage, baseUrlStorage, deviceIdentifierStorage, deviceInfoCollector);
  }
}
