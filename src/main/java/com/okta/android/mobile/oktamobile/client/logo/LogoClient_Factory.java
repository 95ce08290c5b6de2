/*
 * Dagger factory that builds LogoClient. It holds one provider for each constructor dependency and
 * calls none of them until get runs. Each get call pulls fresh values from the providers and
 * builds a new LogoClient through newInstance. The token storage and session storage are not
 * fetched there: each is wrapped in a DoubleCheck lazy, which calls its provider only on first use
 * and then keeps that value. Whether the other dependencies are shared between clients depends on
 * how their providers are scoped.
 */
package com.okta.android.mobile.oktamobile.client.logo;

import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoClient_Factory implements Factory<LogoClient> {
  /**
   * The providers are stored in the same order as the LogoClient constructor parameters, and get
   * passes them in that order.
   */
  private final Provider<VolleyClient> volleyClientProvider;

  private final Provider<UserAgentManager> userAgentManagerProvider;

  private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<EnrollmentStorage> enrollmentStorageProvider;

  private final Provider<BaseUrlStorage> baseUrlStorageProvider;

  private final Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  /**
   * The constructor only stores the providers, so building the factory creates none of the
   * dependencies.
   */
  public LogoClient_Factory(
      Provider<VolleyClient> volleyClientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<EnrollmentStorage> enrollmentStorageProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider) {
    this.volleyClientProvider = volleyClientProvider;
    this.userAgentManagerProvider = userAgentManagerProvider;
    this.cachedApiTokenStorageProvider = cachedApiTokenStorageProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.enrollmentStorageProvider = enrollmentStorageProvider;
    this.baseUrlStorageProvider = baseUrlStorageProvider;
    this.deviceIdentifierStorageProvider = deviceIdentifierStorageProvider;
  }

  @Override
  public LogoClient get() {
    // Each call makes a new Lazy for the two storages, so two clients built here never share a
    // Lazy, even when the values behind them are the same.
    return newInstance(volleyClientProvider.get(), userAgentManagerProvider.get(), DoubleCheck.lazy(cachedApiTokenStorageProvider), DoubleCheck.lazy(sessionStorageProvider), enrollmentStorageProvider.get(), baseUrlStorageProvider.get(), deviceIdentifierStorageProvider.get());
  }

  /**
   * Static entry point that builds a factory from the seven providers, the same as calling the
   * constructor.
   */
  public static LogoClient_Factory create(
      Provider<VolleyClient> volleyClientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<EnrollmentStorage> enrollmentStorageProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider) {
    return new LogoClient_Factory(volleyClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider, baseUrlStorageProvider, deviceIdentifierStorageProvider);
  }

  /**
   * Builds a LogoClient straight from ready values with no providers involved; get uses it after
   * it has resolved the providers.
   */
  public static LogoClient newInstance(VolleyClient volleyClient,
      UserAgentManager userAgentManager, Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
      Lazy<SessionStorage> sessionStorage, EnrollmentStorage enrollmentStorage,
      BaseUrlStorage baseUrlStorage, DeviceIdentifierStorage deviceIdentifierStorage) {
    return new LogoClient(volleyClient, userAgentManager, cachedApiTokenStorage, sessionStorage, enrollmentStorage, baseUrlStorage, deviceIdentifierStorage);
  }
}
