/*
 * Dagger factory for PinLockoutUtility. Every get() takes storage from the provider and builds a
 * new instance. That constructor stamps the current time as last active, so each instance starts
 * its expiry clock when it is built.
 */
package com.okta.android.mobile.oktamobile.utilities;

import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinLockoutUtility_Factory implements Factory<PinLockoutUtility> {
  private final Provider<PinSettingsStorage> pinSettingsStorageProvider;

  public PinLockoutUtility_Factory(Provider<PinSettingsStorage> pinSettingsStorageProvider) {
    this.pinSettingsStorageProvider = pinSettingsStorageProvider;
  }

  @Override
  public PinLockoutUtility get() {
    return newInstance(pinSettingsStorageProvider.get());
  }

  public static PinLockoutUtility_Factory create(Provider<PinSettingsStorage> pinSettingsStorageProvider) {
    return new PinLockoutUtility_Factory(pinSettingsStorageProvider);
  }

  public static PinLockoutUtility newInstance(PinSettingsStorage pinSettingsStorage) {
    return new PinLockoutUtility(pinSettingsStorage);
  }
}
