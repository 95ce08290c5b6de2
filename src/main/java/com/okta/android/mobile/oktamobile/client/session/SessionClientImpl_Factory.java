/*
 * Dagger factory that builds SessionClientImpl from seven providers. create only stores the
 * providers; each get() call pulls values from them and passes them to newInstance, which calls
 * the constructor, so every get() yields a new SessionClientImpl. The API token storage and
 * session storage providers are wrapped with DoubleCheck.lazy, so they are resolved only when
 * something calls get() on the resulting Lazy, and then cached in that wrapper.
 */
package com.okta.android.mobile.oktamobile.client.session;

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

public final class SessionClientImpl_Factory implements Factory<SessionClientImpl> {
  /**
   * Providers are stored rather than their values, so each get() consults them again; whether they
   * return the same object depends on how they are bound.
   */
  private final Provider<VolleyClient> volleyClientProvider;

  private final Provider<UserAgentManager> userAgentManagerProvider;

  private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<EnrollmentStorage> enrollmentStorageProvider;

  private final Provider<BaseUrlStorage> baseUrlStorageProvider;

  private final Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  public SessionClientImpl_Factory(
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
  public SessionClientImpl get() {
    // The five plain dependencies are fetched eagerly here, so their providers run every time a
    // client is built.
    return newInstance(
        volleyClientProvider.get(),
        userAgentManagerProvider.get(),
        DoubleCheck.lazy(cachedApiTokenStorageProvider),
        DoubleCheck.lazy(sessionStorageProvider),
        enrollmentStorageProvider.get(),
        baseUrlStorageProvider.get(),
        deviceIdentifierStorageProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is resolved until get() is called on the factory.
   */
  public static SessionClientImpl_Factory create(
      Provider<VolleyClient> volleyClientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<EnrollmentStorage> enrollmentStorageProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider) {
    return new SessionClientImpl_Factory(
        volleyClientProvider,
        userAgentManagerProvider,
        cachedApiTokenStorageProvider,
        sessionStorageProvider,
        enrollmentStorageProvider,
        baseUrlStorageProvider,
        deviceIdentifierStorageProvider);
  }

  /**
   * Builds a client from values already in hand, bypassing the providers, so callers supply the
   * two Lazy wrappers themselves.
   */
  public static SessionClientImpl newInstance(
      VolleyClient volleyClient,
      UserAgentManager userAgentManager,
      Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
      Lazy<SessionStorage> sessionStorage,
      EnrollmentStorage enrollmentStorage,
      BaseUrlStorage baseUrlStorage,
      DeviceIdentifierStorage deviceIdentifierStorage) {
    return new SessionClientImpl(
        volleyClient,
        userAgentManager,
        cachedApiTokenStorage,
        sessionStorage,
        enrollmentStorage,
        baseUrlStorage,
        deviceIdentifierStorage);
  }
}
