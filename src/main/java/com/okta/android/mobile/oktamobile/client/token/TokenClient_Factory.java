/*
 * Dagger factory for TokenClient, with one provider for each of the seven constructor arguments.
 * create and the constructor only store the providers, and get resolves them on each call, making
 * a new client every time. Five dependencies are resolved eagerly with Provider.get. The API token
 * and session storages are wrapped in DoubleCheck.lazy, so each is resolved on its first Lazy.get
 * and then reused for that client. newInstance builds a client from values already resolved.
 */
package com.okta.android.mobile.oktamobile.client.token;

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

public final class TokenClient_Factory implements Factory<TokenClient> {
  /**
   * Providers are kept unresolved until get; all seven are final and set once in the constructor.
   */
  private final Provider<VolleyClient> volleyClientProvider;

  private final Provider<UserAgentManager> userAgentManagerProvider;

  private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<EnrollmentStorage> enrollmentStorageProvider;

  private final Provider<BaseUrlStorage> baseUrlStorageProvider;

  private final Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  public TokenClient_Factory(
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

  /**
   * Each call gives a new TokenClient with fresh Lazy wrappers, so no cached storage value is
   * shared between clients made here.
   */
  @Override
  public TokenClient get() {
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
   * Static creation path, equal to calling the constructor with the same providers.
   */
  public static TokenClient_Factory create(
      Provider<VolleyClient> volleyClientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<EnrollmentStorage> enrollmentStorageProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider) {
    return new TokenClient_Factory(
        volleyClientProvider,
        userAgentManagerProvider,
        cachedApiTokenStorageProvider,
        sessionStorageProvider,
        enrollmentStorageProvider,
        baseUrlStorageProvider,
        deviceIdentifierStorageProvider);
  }

  /**
   * Builds a client directly from resolved values; being in the same package lets it call the
   * package-private constructor.
   */
  public static TokenClient newInstance(
      VolleyClient volleyClient,
      UserAgentManager userAgentManager,
      Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
      Lazy<SessionStorage> sessionStorage,
      EnrollmentStorage enrollmentStorage,
      BaseUrlStorage baseUrlStorage,
      DeviceIdentifierStorage deviceIdentifierStorage) {
    return new TokenClient(
        volleyClient,
        userAgentManager,
        cachedApiTokenStorage,
        sessionStorage,
        enrollmentStorage,
        baseUrlStorage,
        deviceIdentifierStorage);
  }
}
