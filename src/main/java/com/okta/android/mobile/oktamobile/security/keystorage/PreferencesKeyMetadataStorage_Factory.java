/*
 * Dagger factory that builds PreferencesKeyMetadataStorage from a CommonPreferences provider.
 */
package com.okta.android.mobile.oktamobile.security.keystorage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesKeyMetadataStorage_Factory implements Factory<PreferencesKeyMetadataStorage> {
  private final Provider<CommonPreferences> commonPreferencesProvider;

  public PreferencesKeyMetadataStorage_Factory(Provider<CommonPreferences> commonPreferencesProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public PreferencesKeyMetadataStorage get() {
    // Asks the provider on every call, so each get yields a new storage object.
    return newInstance(commonPreferencesProvider.get());
  }

  /**
   * create only wraps the provider; newInstance builds directly from a ready preferences object
   * without any provider.
   */
  public static PreferencesKeyMetadataStorage_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new PreferencesKeyMetadataStorage_Factory(commonPreferencesProvider);
  }

  public static PreferencesKeyMetadataStorage newInstance(CommonPreferences commonPreferences) {
    return new PreferencesKeyMetadataStorage(commonPreferences);
  }
}
