/*
 * Dagger factory that builds ManagedAppsStorage from a provider of the shared CommonPreferences.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagedAppsStorage_Factory implements Factory<ManagedAppsStorage> {
  private final Provider<CommonPreferences> commonPreferencesProvider;

  public ManagedAppsStorage_Factory(Provider<CommonPreferences> commonPreferencesProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  /**
   * Asks the provider for CommonPreferences on each call and constructs a new ManagedAppsStorage
   * every time.
   */
  @Override
  public ManagedAppsStorage get() {
    return newInstance(commonPreferencesProvider.get());
  }

  public static ManagedAppsStorage_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new ManagedAppsStorage_Factory(commonPreferencesProvider);
  }

  /**
   * Builds the storage straight from a CommonPreferences already in hand, without going through a
   * provider.
   */
  public static ManagedAppsStorage newInstance(CommonPreferences commonPreferences) {
    return new ManagedAppsStorage(commonPreferences);
  }
}
