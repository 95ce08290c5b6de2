/*
 * Dagger factory that builds OpenPreferenceStorage from a provider of the shared
 * CommonPreferences.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenPreferenceStorage_Factory implements Factory<OpenPreferenceStorage> {
  private final Provider<CommonPreferences> commonPreferencesProvider;

  public OpenPreferenceStorage_Factory(Provider<CommonPreferences> commonPreferencesProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  /**
   * Asks the provider for CommonPreferences on each call and constructs a new
   * OpenPreferenceStorage every time.
   */
  @Override
  public OpenPreferenceStorage get() {
    return newInstance(commonPreferencesProvider.get());
  }

  public static OpenPreferenceStorage_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new OpenPreferenceStorage_Factory(commonPreferencesProvider);
  }

  /**
   * Builds the storage straight from a CommonPreferences already in hand, without going through
   * any provider.
   */
  public static OpenPreferenceStorage newInstance(CommonPreferences commonPreferences) {
    return new OpenPreferenceStorage(commonPreferences);
  }
}
