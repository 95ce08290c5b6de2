/*
 * Dagger factory that builds CheckMFAClient. It stores eight providers, one for each constructor
 * dependency, and resolves them only when get is called. Each get call builds a new client, so
 * each client has its own callback field and separate checks do not overwrite each other's
 * callbacks. The token storage and session storage reach the client as DoubleCheck lazies, which
 * call their provider only on first use and then keep that value; the other six are fetched at
 * once. create and newInstance are static helpers that build the factory and the client without
 * going through get.
 */
package com.okta.android.mobile.oktamobile.client.mfa;

import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckMFAClient_Factory implements Factory<CheckMFAClient> {
  /**
   * The providers are stored in the same order as the CheckMFAClient constructor parameters, with
   * the HTTP client provider last to match the final constructor argument.
   */
  private final Provider<VolleyClient> volleyClientProvider;

  private final Provider<UserAgentManager> userAgentManagerProvider;

  private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<EnrollmentStorage> enrollmentStorageProvider;

  private final Provider<BaseUrlStorage> baseUrlStorageProvider;

  private final Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  /**
   * This provider is the only one LogoClient_Factory lacks; it supplies the HTTP client the
   * redirect handling base class is built with.
   */
  private final Provider<OktaHttpClient> oktaHttpClientProvider;

  /**
   * The constructor only assigns fields and calls no provider, so creating the factory has no side
   * effects and cannot fail because of a dependency.
   */
  public CheckMFAClient_Factory(
      Provider<VolleyClient> volleyClientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<EnrollmentStorage> enrollmentStorageProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider,
      Provider<OktaHttpClient> oktaHttpClientProvider) {
    this.volleyClientProvider = volleyClientProvider;
    this.userAgentManagerProvider = userAgentManagerProvider;
    this.cachedApiTokenStorageProvider = cachedApiTokenStorageProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.enrollmentStorageProvider = enrollmentStorageProvider;
    this.baseUrlStorageProvider = baseUrlStorageProvider;
    this.deviceIdentifierStorageProvider = deviceIdentifierStorageProvider;
    this.oktaHttpClientProvider = oktaHttpClientProvider;
  }

  @Override
  public CheckMFAClient get() {
    // A fresh Lazy wraps each storage provider on every call, so no Lazy is shared between
    // clients, while sharing of the other dependencies depends on how their providers are scoped.
    return newInstance(volleyClientProvider.get(), userAgentManagerProvider.get(), DoubleCheck.lazy(cachedApiTokenStorageProvider), DoubleCheck.lazy(sessionStorageProvider), enrollmentStorageProvider.get(), baseUrlStorageProvider.get(), deviceIdentifierStorageProvider.get(), oktaHttpClientProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same eight providers in the same order.
   */
  public static CheckMFAClient_Factory create(
      Provider<VolleyClient> volleyClientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<EnrollmentStorage> enrollmentStorageProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider,
      Provider<OktaHttpClient> oktaHttpClientProvider) {
    return new CheckMFAClient_Factory(volleyClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider, baseUrlStorageProvider, deviceIdentifierStorageProvider, oktaHttpClientProvider);
  }

  /**
   * Builds a client straight from ready values with no providers or lazy wrapping added, so any
   * Lazy passed in is used as it is.
   */
  public static CheckMFAClient newInstance(VolleyClient volleyClient,
      UserAgentManager userAgentManager, Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
      Lazy<SessionStorage> sessionStorage, EnrollmentStorage enrollmentStorage,
      BaseUrlStorage baseUrlStorage, DeviceIdentifierStorage deviceIdentifierStorage,
      OktaHttpClient oktaHttpClient) {
    return new CheckMFAClient(volleyClient, userAgentManager, cachedApiTokenStorage, sessionStorage, enrollmentStorage, baseUrlStorage, deviceIdentifierStorage, oktaHttpClient);
  }
}
