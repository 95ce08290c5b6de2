/*
 * Supplies KeyStoreManager instances to Dagger. get reads one value from each of the three
 * providers and passes them to the constructor through newInstance, so every get call builds a new
 * manager. create wraps providers in a factory, and newInstance builds a manager directly from
 * dependencies the caller already holds.
 */
package com.okta.android.mobile.oktamobile.security;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.security.keystorage.KeyMetadataStorage;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyStoreManager_Factory implements Factory<KeyStoreManager> {
  private final Provider<KeyMetadataStorage> keyMetadataStorageProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<IOUtil> ioUtilProvider;

  public KeyStoreManager_Factory(
      Provider<KeyMetadataStorage> keyMetadataStorageProvider,
      Provider<Clock> clockProvider,
      Provider<IOUtil> ioUtilProvider) {
    this.keyMetadataStorageProvider = keyMetadataStorageProvider;
    this.clockProvider = clockProvider;
    this.ioUtilProvider = ioUtilProvider;
  }

  @Override
  public KeyStoreManager get() {
    // Providers are read at get time, not when the factory is made, so each call uses whatever the
    // providers return at that moment.
    return newInstance(
        keyMetadataStorageProvider.get(), clockProvider.get(), ioUtilProvider.get());
  }

  public static KeyStoreManager_Factory create(
      Provider<KeyMetadataStorage> keyMetadataStorageProvider,
      Provider<Clock> clockProvider,
      Provider<IOUtil> ioUtilProvider) {
    return new KeyStoreManager_Factory(keyMetadataStorageProvider, clockProvider, ioUtilProvider);
  }

  public static KeyStoreManager newInstance(
      KeyMetadataStorage keyMetadataStorage, Clock clock, IOUtil ioUtil) {
    return new KeyStoreManager(keyMetadataStorage, clock, ioUtil);
  }
}
