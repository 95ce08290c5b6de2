/*
 * Dagger factory that builds SecureKeyStorage from a provider of the shared CommonPreferences.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureKeyStorage_Factory implements Factory<SecureKeyStorage> {
  private final Provider<CommonPreferences> commonPreferencesProvider;

  public SecureKeyStorage_Factory(Provider<CommonPreferences> commonPreferencesProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  /**
   * Asks the provider for CommonPreferences on each call and constructs a new SecureKeyStorage
   * every time.
   */
  @Override
  public SecureKeyStorage get() {
    return newInstance(commonPreferencesProvider.get());
  }

  public static SecureKeyStorage_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new SecureKeyStorage_Factory(commonPreferencesProvider);
  }

  /**
   * Builds the storage straight from a CommonPreferences already in hand, without a provider.
   */
  public static SecureKeyStorage newInstance(CommonPreferences commonPreferences) {
    return new SecureKeyStorage(commonPreferences);
  }
}
