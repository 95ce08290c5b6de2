/*
 * Creates JwtManager objects for Dagger from three providers, two supplying KeyManager and one
 * supplying Clock. create() wraps the providers, and get() resolves them and calls the constructor
 * via newInstance, which callers can also use directly. Nothing is cached, so every get() returns
 * a fresh JwtManager.
 */
package com.okta.android.security.networking;

import com.okta.android.security.keys.KeyManager;
import com.okta.lib.android.common.utilities.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JwtManager_Factory implements Factory<JwtManager> {
  private final Provider<KeyManager> localKeyManagerProvider;

  private final Provider<KeyManager> systemKeyManagerProvider;

  private final Provider<Clock> clockProvider;

  public JwtManager_Factory(
      Provider<KeyManager> localKeyManagerProvider,
      Provider<KeyManager> systemKeyManagerProvider,
      Provider<Clock> clockProvider) {
    this.localKeyManagerProvider = localKeyManagerProvider;
    this.systemKeyManagerProvider = systemKeyManagerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public JwtManager get() {
    // Argument order matters here: both key manager providers have the same type, so swapping them
    // would make local key requests use the system manager without any error.
    return newInstance(
        localKeyManagerProvider.get(), systemKeyManagerProvider.get(), clockProvider.get());
  }

  public static JwtManager_Factory create(
      Provider<KeyManager> localKeyManagerProvider,
      Provider<KeyManager> systemKeyManagerProvider,
      Provider<Clock> clockProvider) {
    return new JwtManager_Factory(
        localKeyManagerProvider, systemKeyManagerProvider, clockProvider);
  }

  public static JwtManager newInstance(
      KeyManager localKeyManager, KeyManager systemKeyManager, Clock clock) {
    return new JwtManager(localKeyManager, systemKeyManager, clock);
  }
}
