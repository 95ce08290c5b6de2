/*
 * Dagger factory that builds AfwClient from nine providers, one per constructor argument. get()
 * calls each provider at build time, except the token and session storages, which it wraps in
 * DoubleCheck.lazy. Those two are resolved only on the first Lazy.get() and then cached in that
 * AfwClient. create is the static way to build the factory, and newInstance calls the constructor
 * directly. Arguments must stay in the same order as the AfwClient constructor.
 */
package com.okta.android.mobile.oktamobile.client.afw;

import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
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

public final class AfwClient_Factory implements Factory<AfwClient> {
  /**
   * One provider per AfwClient constructor argument, kept unresolved until get() runs.
   */
  private final Provider<VolleyClient> volleyClientProvider;

  private final Provider<UserAgentManager> userAgentManagerProvider;

  private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<EnrollmentStorage> enrollmentStorageProvider;

  private final Provider<BaseUrlStorage> baseUrlStorageProvider;

  private final Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private final Provider<OktaHttpClient> oktaHttpClientProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public AfwClient_Factory(Provider<VolleyClient> volleyClientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<EnrollmentStorage> enrollmentStorageProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<OktaHttpClient> oktaHttpClientProvider) {
    this.volleyClientProvider = volleyClientProvider;
    this.userAgentManagerProvider = userAgentManagerProvider;
    this.cachedApiTokenStorageProvider = cachedApiTokenStorageProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.enrollmentStorageProvider = enrollmentStorageProvider;
    this.baseUrlStorageProvider = baseUrlStorageProvider;
    this.deviceIdentifierStorageProvider = deviceIdentifierStorageProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    this.oktaHttpClientProvider = oktaHttpClientProvider;
  }

  /**
   * Each call resolves the providers again and builds a new AfwClient. Whether the dependencies
   * are shared between clients depends on how each provider is scoped. The two storage arguments
   * are passed as Lazy, so resolving them is deferred until the client first uses them.
   */
  @Override
  public AfwClient get() {
    return newInstance(volleyClientProvider.get(),
        userAgentManagerProvider.get(),
        DoubleCheck.lazy(cachedApiTokenStorageProvider),
        DoubleCheck.lazy(sessionStorageProvider),
        enrollmentStorageProvider.get(),
        baseUrlStorageProvider.get(),
        deviceIdentifierStorageProvider.get(),
        deviceInfoCollectorProvider.get(),
        oktaHttpClientProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same providers in the same order.
   */
  public static AfwClient_Factory create(Provider<VolleyClient> volleyClientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<EnrollmentStorage> enrollmentStorageProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<OktaHttpClient> oktaHttpClientProvider) {
    return new AfwClient_Factory(volleyClientProvider, userAgentManagerProvider,
        cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider,
        baseUrlStorageProvider, deviceIdentifierStorageProvider, deviceInfoCollectorProvider,
        oktaHttpClientProvider);
  }

  /**
   * Builds an AfwClient from already resolved values. The caller supplies the two Lazy wrappers
   * itself, so the lazy behaviour of get() applies only if the caller passes DoubleCheck.lazy
   * wrappers too.
   */
  public static AfwClient newInstance(VolleyClient volleyClient,
      UserAgentManager userAgentManager,
      Lazy<CachedApiTokenStorage> cachedApiTokenStorage, Lazy<SessionStorage> sessionStorage,
      EnrollmentStorage enrollmentStorage, BaseUrlStorage baseUrlStorage,
      DeviceIdentifierStorage deviceIdentifierStorage,
      DeviceInfoCollector deviceInfoCollector,
      OktaHttpClient oktaHttpClient) {
    return new AfwClient(volleyClient, userAgentManager, cachedApiTokenStorage, sessionStorage,
        enrollmentStorage, baseUrlStorage, deviceIdentifierStorage, deviceInfoCollector,
        oktaHttpClient);
  }
}
