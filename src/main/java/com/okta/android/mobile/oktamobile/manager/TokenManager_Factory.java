/*
 * Dagger factory for TokenManager. create stores providers for the Clock, OAuthClient and
 * CachedApiTokenStorage, and each get call reads one value from each provider and passes them to
 * the constructor through newInstance. newInstance also builds a TokenManager from ready values,
 * with no providers.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.okta.android.mobile.oktamobile.client.token.OAuthClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenManager_Factory implements Factory<TokenManager> {
  private final Provider<Clock> clockProvider;

  private final Provider<OAuthClient> oAuthClientProvider;

  private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  public TokenManager_Factory(
      Provider<Clock> clockProvider,
      Provider<OAuthClient> oAuthClientProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider) {
    this.clockProvider = clockProvider;
    this.oAuthClientProvider = oAuthClientProvider;
    this.cachedApiTokenStorageProvider = cachedApiTokenStorageProvider;
  }

  @Override
  public TokenManager get() {
    // Unlike SitesManager, TokenManager carries no @Singleton, and this method constructs anew
    // each time, so every get call returns a separate manager.
    return newInstance(clockProvider.get(), oAuthClientProvider.get(), cachedApiTokenStorageProvider.get());
  }

  public static TokenManager_Factory create(
      Provider<Clock> clockProvider,
      Provider<OAuthClient> oAuthClientProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider) {
    return new TokenManager_Factory(clockProvider, oAuthClientProvider, cachedApiTokenStorageProvider);
  }

  public static TokenManager newInstance(
      Clock clock, OAuthClient oAuthClient, CachedApiTokenStorage cachedApiTokenStorage) {
    return new TokenManager(clock, oAuthClient, cachedApiTokenStorage);
  }
}
