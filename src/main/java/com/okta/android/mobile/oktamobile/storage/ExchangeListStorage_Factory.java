/*
 * Dagger factory that builds ExchangeListStorage from a provider of the shared CommonPreferences.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeListStorage_Factory implements Factory<ExchangeListStorage> {
  private final Provider<CommonPreferences> commonPreferencesProvider;

  public ExchangeListStorage_Factory(Provider<CommonPreferences> commonPreferencesProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  /**
   * Asks the provider for CommonPreferences on each call and constructs a new ExchangeListStorage
   * every time.
   */
  @Override
  public ExchangeListStorage get() {
    return newInstance(commonPreferencesProvider.get());
  }

  public static ExchangeListStorage_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new ExchangeListStorage_Factory(commonPreferencesProvider);
  }

  /**
   * Builds the storage straight from a CommonPreferences already in hand, without going through a
   * provider.
   */
  public static ExchangeListStorage newInstance(CommonPreferences commonPreferences) {
    return new ExchangeListStorage(commonPreferences);
  }
}
