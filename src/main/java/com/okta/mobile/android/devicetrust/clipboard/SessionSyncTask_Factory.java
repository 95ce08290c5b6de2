/*
 * Dagger factory for SessionSyncTask. Its get() resolves the session storage and OAuth client
 * providers and returns a new task on each call, with no listener or data set.
 */
package com.okta.mobile.android.devicetrust.clipboard;

import com.okta.lib.android.networking.api.external.client.DeviceTrustOAuthClient;
import com.okta.lib.android.networking.framework.storage.SessionStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionSyncTask_Factory implements Factory<SessionSyncTask> {
  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<DeviceTrustOAuthClient> clientProvider;

  public SessionSyncTask_Factory(Provider<SessionStorage> sessionStorageProvider,
      Provider<DeviceTrustOAuthClient> clientProvider) {
    this.sessionStorageProvider = sessionStorageProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public SessionSyncTask get() {
    return newInstance(sessionStorageProvider.get(), clientProvider.get());
  }

  /**
   * create only stores the providers; nothing is resolved until get() runs.
   */
  public static SessionSyncTask_Factory create(Provider<SessionStorage> sessionStorageProvider,
      Provider<DeviceTrustOAuthClient> clientProvider) {
    return new SessionSyncTask_Factory(sessionStorageProvider, clientProvider);
  }

  public static SessionSyncTask newInstance(SessionStorage sessionStorage,
      DeviceTrustOAuthClient client) {
    return new SessionSyncTask(sessionStorage, client);
  }
}
