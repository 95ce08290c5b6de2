/*
 * Builds RegistrationTask instances for Dagger from four providers: the registration client, key
 * manager, key alias storage and key utilities. create stores the providers. Each get() resolves
 * every provider again and passes the values to newInstance, in constructor order. Because
 * providers rather than values are kept, the bindings' scoping decides whether tasks share a
 * client or storage instance.
 */
package com.okta.mobile.android.devicetrust.registration;

import com.okta.android.security.keys.KeyManager;
import com.okta.android.security.keys.KeyUtils;
import com.okta.lib.android.networking.api.external.client.DeviceRegistrationClient;
import com.okta.mobile.android.devicetrust.storage.KeyAliasStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationTask_Factory implements Factory<RegistrationTask> {
  private final Provider<DeviceRegistrationClient> deviceRegistrationClientProvider;

  private final Provider<KeyManager> keyManagerProvider;

  private final Provider<KeyAliasStorage> keyAliasStorageProvider;

  private final Provider<KeyUtils> keyUtilsProvider;

  public RegistrationTask_Factory(
      Provider<DeviceRegistrationClient> deviceRegistrationClientProvider,
      Provider<KeyManager> keyManagerProvider,
      Provider<KeyAliasStorage> keyAliasStorageProvider,
      Provider<KeyUtils> keyUtilsProvider) {
    this.deviceRegistrationClientProvider = deviceRegistrationClientProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.keyAliasStorageProvider = keyAliasStorageProvider;
    this.keyUtilsProvider = keyUtilsProvider;
  }

  @Override
  public RegistrationTask get() {
    // Each call yields a new task whose alias, token and info are all unset until the caller sets
    // them.
    return newInstance(deviceRegistrationClientProvider.get(), keyManagerProvider.get(), keyAliasStorageProvider.get(), keyUtilsProvider.get());
  }

  public static RegistrationTask_Factory create(
      Provider<DeviceRegistrationClient> deviceRegistrationClientProvider,
      Provider<KeyManager> keyManagerProvider,
      Provider<KeyAliasStorage> keyAliasStorageProvider,
      Provider<KeyUtils> keyUtilsProvider) {
    return new RegistrationTask_Factory(deviceRegistrationClientProvider, keyManagerProvider, keyAliasStorageProvider, keyUtilsProvider);
  }

  /**
   * Builds a task straight from resolved dependencies, without going through any provider.
   */
  public static RegistrationTask newInstance(DeviceRegistrationClient deviceRegistrationClient,
      KeyManager keyManager, KeyAliasStorage keyAliasStorage, KeyUtils keyUtils) {
    return new RegistrationTask(deviceRegistrationClient, keyManager, keyAliasStorage, keyUtils);
  }
}
