/*
 * Dagger factory that builds PinSettingsStorage from a provider of the shared CommonPreferences.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinSettingsStorage_Factory implements Factory<PinSettingsStorage> {
  private final Provider<CommonPreferences> commonPreferencesProvider;

  public PinSettingsStorage_Factory(Provider<CommonPreferences> commonPreferencesProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  /**
   * Asks the provider for CommonPreferences on each call and constructs a new PinSettingsStorage
   * every time.
   */
  @Override
  public PinSettingsStorage get() {
    return newInstance(commonPreferencesProvider.get());
  }

  public static PinSettingsStorage_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new PinSettingsStorage_Factory(commonPreferencesProvider);
  }

  /**
   * Builds the storage straight from a CommonPreferences already in hand, without going through a
   * provider.
   */
  public static PinSettingsStorage newInstance(CommonPreferences commonPreferences) {
    return new PinSettingsStorage(commonPreferences);
  }
}
