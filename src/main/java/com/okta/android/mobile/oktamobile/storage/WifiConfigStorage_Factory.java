/*
 * Hands out WifiConfigStorage instances to the injection framework, each built around the
 * preferences store from the injected provider.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiConfigStorage_Factory implements Factory<WifiConfigStorage> {
  private final Provider<CommonPreferences> commonPreferencesProvider;

  public WifiConfigStorage_Factory(Provider<CommonPreferences> commonPreferencesProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public WifiConfigStorage get() {
    // Resolves the provider on every call and returns a new storage object, because the factory
    // keeps none.
    return newInstance(commonPreferencesProvider.get());
  }

  public static WifiConfigStorage_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new WifiConfigStorage_Factory(commonPreferencesProvider);
  }

  /**
   * Builds the storage from a store the caller already holds.
   */
  public static WifiConfigStorage newInstance(CommonPreferences commonPreferences) {
    return new WifiConfigStorage(commonPreferences);
  }
}
