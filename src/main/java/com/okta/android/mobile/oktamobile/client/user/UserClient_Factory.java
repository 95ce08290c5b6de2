/*
 * Builds UserClient objects for dependency injection from providers captured once at construction.
 * Each get() call fetches five dependencies from their providers at once and returns a new
 * UserClient, so nothing is kept here across calls. Cached API token storage and session storage
 * are not fetched eagerly. They are wrapped in DoubleCheck.lazy, which defers the provider call
 * until the Lazy is first read and then reuses that result. create builds the factory, while
 * newInstance skips the providers and constructs the client from ready values.
 */
package com.okta.android.mobile.oktamobile.client.user;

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

@SuppressWarnings("checkstyle:ExecutableStatementCount")
public final class UserClient_Factory implements Factory<UserClient> {
  /**
   * Providers are held rather than their values, so each get() sees whatever a provider returns at
   * that moment.
   */
  private final Provider<VolleyClient> volleyClientProvider;

  private final Provider<UserAgentManager> userAgentManagerProvider;

  private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<EnrollmentStorage> enrollmentStorageProvider;

  private final Provider<BaseUrlStorage> baseUrlStorageProvider;

  private final Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  public UserClient_Factory(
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
  public UserClient get() {
    // Argument order must follow the UserClient constructor exactly. The third and fourth slots
    // take Lazy wrappers, not values.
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
   * Static entry point that only stores the providers; no dependency is resolved until get() runs.
   */
  public static UserClient_Factory create(
      Provider<VolleyClient> volleyClientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<EnrollmentStorage> enrollmentStorageProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider) {
    return new UserClient_Factory(
        volleyClientProvider,
        userAgentManagerProvider,
        cachedApiTokenStorageProvider,
        sessionStorageProvider,
        enrollmentStorageProvider,
        baseUrlStorageProvider,
        deviceIdentifierStorageProvider);
  }

  /**
   * Builds a client directly from resolved values, bypassing the providers; get() delegates here.
   */
  public static UserClient newInstance(
      VolleyClient volleyClient,
      UserAgentManager userAgentManager,
      Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
      Lazy<SessionStorage> sessionStorage,
      EnrollmentStorage enrollmentStorage,
      BaseUrlStorage baseUrlStorage,
      DeviceIdentifierStorage deviceIdentifierStorage) {
    return new UserClient(
        volleyClient,
        userAgentManager,
        cachedApiTokenStorage,
        sessionStorage,
        enrollmentStorage,
        baseUrlStorage,
        deviceIdentifierStorage);
  }
}
