/*
 * Builds DeactivationTask instances for Dagger from four providers: the registration client, key
 * alias storage, key manager and JWT helper. create stores the providers. Each get() resolves
 * every provider again and hands the values to newInstance, which calls the constructor in the
 * same argument order. The factory holds providers, not values, so the providers' own scoping
 * decides whether tasks share dependencies.
 */
package com.okta.mobile.android.devicetrust.registration;

import com.okta.android.security.keys.KeyManager;
import com.okta.lib.android.networking.api.external.client.DeviceRegistrationClient;
import com.okta.mobile.android.devicetrust.helper.JwtHelper;
import com.okta.mobile.android.devicetrust.storage.KeyAliasStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeactivationTask_Factory implements Factory<DeactivationTask> {
  private final Provider<DeviceRegistrationClient> deviceRegistrationClientProvider;

  private final Provider<KeyAliasStorage> keyAliasStorageProvider;

  private final Provider<KeyManager> keyManagerProvider;

  private final Provider<JwtHelper> jwtHelperProvider;

  public DeactivationTask_Factory(
      Provider<DeviceRegistrationClient> deviceRegistrationClientProvider,
      Provider<KeyAliasStorage> keyAliasStorageProvider,
      Provider<KeyManager> keyManagerProvider,
      Provider<JwtHelper> jwtHelperProvider) {
    this.deviceRegistrationClientProvider = deviceRegistrationClientProvider;
    this.keyAliasStorageProvider = keyAliasStorageProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.jwtHelperProvider = jwtHelperProvider;
  }

  @Override
  public DeactivationTask get() {
    // Providers are resolved on every call, so each get() returns a new task with none of its
    // setters applied yet.
    return newInstance(deviceRegistrationClientProvider.get(), keyAliasStorageProvider.get(), keyManagerProvider.get(), jwtHelperProvider.get());
  }

  public static DeactivationTask_Factory create(
      Provider<DeviceRegistrationClient> deviceRegistrationClientProvider,
      Provider<KeyAliasStorage> keyAliasStorageProvider,
      Provider<KeyManager> keyManagerProvider,
      Provider<JwtHelper> jwtHelperProvider) {
    return new DeactivationTask_Factory(deviceRegistrationClientProvider, keyAliasStorageProvider, keyManagerProvider, jwtHelperProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold resolved dependencies.
   */
  public static DeactivationTask newInstance(DeviceRegistrationClient deviceRegistrationClient,
      KeyAliasStorage keyAliasStorage, KeyManager keyManager, JwtHelper jwtHelper) {
    return new DeactivationTask(deviceRegistrationClient, keyAliasStorage, keyManager, jwtHelper);
  }
}
