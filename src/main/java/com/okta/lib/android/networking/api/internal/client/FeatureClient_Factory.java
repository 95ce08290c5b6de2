/*
 * Dagger factory for FeatureClient that holds one provider per constructor argument and builds a
 * new client from them on each get() call. Four dependencies are resolved at once, while the token
 * and session storages are wrapped as lazies so they are only obtained when the client first reads
 * a token. The static create() and newInstance() methods build the factory or a client directly.
 */
package com.okta.lib.android.networking.api.internal.client;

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

public final class FeatureClient_Factory implements Factory<FeatureClient> {
  /**
   * Providers are only stored here; nothing is resolved until get() runs.
   */
  private final Provider<VolleyClient> clientProvider;

  private final Provider<UserAgentManager> userAgentManagerProvider;

  private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<OktaHttpClient> oktaHttpClientProvider;

  private final Provider<BaseUrlStorage> baseUrlStorageProvider;

  public FeatureClient_Factory(
      Provider<VolleyClient> clientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<OktaHttpClient> oktaHttpClientProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider) {
    this.clientProvider = clientProvider;
    this.userAgentManagerProvider = userAgentManagerProvider;
    this.cachedApiTokenStorageProvider = cachedApiTokenStorageProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.oktaHttpClientProvider = oktaHttpClientProvider;
    this.baseUrlStorageProvider = baseUrlStorageProvider;
  }

  @Override
  public FeatureClient get() {
    // Each call returns a new FeatureClient rather than a shared one. DoubleCheck.lazy makes each
    // storage provider be called once, on the first Lazy.get(), and caches that result; the other
    // four providers are called right away.
    return newInstance(
        clientProvider.get(),
        userAgentManagerProvider.get(),
        DoubleCheck.lazy(cachedApiTokenStorageProvider),
        DoubleCheck.lazy(sessionStorageProvider),
        oktaHttpClientProvider.get(),
        baseUrlStorageProvider.get());
  }

  /**
   * The provider order must match FeatureClient's constructor parameters.
   */
  public static FeatureClient_Factory create(
      Provider<VolleyClient> clientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<OktaHttpClient> oktaHttpClientProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider) {
    return new FeatureClient_Factory(
        clientProvider,
        userAgentManagerProvider,
        cachedApiTokenStorageProvider,
        sessionStorageProvider,
        oktaHttpClientProvider,
        baseUrlStorageProvider);
  }

  /**
   * Takes already-resolved values, so a caller can pass its own Lazy instances for the two
   * storages.
   */
  public static FeatureClient newInstance(
      VolleyClient client,
      UserAgentManager userAgentManager,
      Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
      Lazy<SessionStorage> sessionStorage,
      OktaHttpClient oktaHttpClient,
      BaseUrlStorage baseUrlStorage) {
    return new FeatureClient(client, userAgentManager, cachedApiTokenStorage, sessionStorage, oktaHttpClient, baseUrlStorage);
  }
}
