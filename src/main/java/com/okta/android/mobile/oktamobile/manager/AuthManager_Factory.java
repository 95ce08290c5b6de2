/*
 * Dagger factory for AuthManager. create stores five providers, get pulls one value from each in
 * constructor order and hands them to newInstance, and newInstance calls the injected constructor.
 * No instance is kept here, so each get call builds a new AuthManager.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthManager_Factory implements Factory<AuthManager> {
  private final Provider<Clock> clockProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  public AuthManager_Factory(Provider<Clock> clockProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider) {
    this.clockProvider = clockProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.deviceIdentifierStorageProvider = deviceIdentifierStorageProvider;
  }

  @Override
  public AuthManager get() {
    // Values are taken from the providers at call time. That includes the TokenManager and
    // SessionManager that the login chain calls into.
    return newInstance(clockProvider.get(), tokenManagerProvider.get(),
        sessionManagerProvider.get(), sessionStorageProvider.get(),
        deviceIdentifierStorageProvider.get());
  }

  public static AuthManager_Factory create(Provider<Clock> clockProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider) {
    return new AuthManager_Factory(clockProvider, tokenManagerProvider, sessionManagerProvider, sessionStorageProvider, deviceIdentifierStorageProvider);
  }

  /**
   * Static entry that builds an AuthManager from plain values, without providers, the same way get
   * does.
   */
  public static AuthManager newInstance(Clock clock, TokenManager tokenManager,
      SessionManager sessionManager, SessionStorage sessionStorage,
      DeviceIdentifierStorage deviceIdentifierStorage) {
    return new AuthManager(clock, tokenManager, sessionManager, sessionStorage, deviceIdentifierStorage);
  }
}
