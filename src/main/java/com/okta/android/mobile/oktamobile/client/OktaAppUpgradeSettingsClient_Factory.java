/*
 * Builds OktaAppUpgradeSettingsClient instances for Dagger from four providers. get() draws a new
 * client and user-agent manager each time and wraps the two storage providers in DoubleCheck.lazy,
 * so each storage is fetched only when the client first asks for it and is then reused by that
 * Lazy. create and newInstance let callers build the factory or the client directly without going
 * through get().
 */
package com.okta.android.mobile.oktamobile.client;

import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OktaAppUpgradeSettingsClient_Factory implements Factory<OktaAppUpgradeSettingsClient> {
  private final Provider<VolleyClient> clientProvider;

  private final Provider<UserAgentManager> userAgentManagerProvider;

  private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  public OktaAppUpgradeSettingsClient_Factory(Provider<VolleyClient> clientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider) {
    this.clientProvider = clientProvider;
    this.userAgentManagerProvider = userAgentManagerProvider;
    this.cachedApiTokenStorageProvider = cachedApiTokenStorageProvider;
    this.sessionStorageProvider = sessionStorageProvider;
  }

  @Override
  public OktaAppUpgradeSettingsClient get() {
    // Each call returns a new client object; this factory does no caching of its own, so scoping
    // is left to the component that uses it.
    return newInstance(clientProvider.get(), userAgentManagerProvider.get(), DoubleCheck.lazy(cachedApiTokenStorageProvider), DoubleCheck.lazy(sessionStorageProvider));
  }

  public static OktaAppUpgradeSettingsClient_Factory create(Provider<VolleyClient> clientProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider) {
    return new OktaAppUpgradeSettingsClient_Factory(clientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider);
  }

  public static OktaAppUpgradeSettingsClient newInstance(VolleyClient client,
      UserAgentManager userAgentManager, Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
      Lazy<SessionStorage> iSessionStorage) {
    // Can call the protected constructor because this class is in the same package.
    return new OktaAppUpgradeSettingsClient(client, userAgentManager, cachedApiTokenStorage, iSessionStorage);
  }
}
