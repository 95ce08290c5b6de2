/*
 * Builds TouchSettingStorage instances for the injection framework from a provider of the
 * preferences store.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TouchSettingStorage_Factory implements Factory<TouchSettingStorage> {
  private final Provider<CommonPreferences> commonPreferencesProvider;

  public TouchSettingStorage_Factory(Provider<CommonPreferences> commonPreferencesProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public TouchSettingStorage get() {
    return newInstance(commonPreferencesProvider.get());
  }

  public static TouchSettingStorage_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new TouchSettingStorage_Factory(commonPreferencesProvider);
  }

  /**
   * Lets callers build the object from a store they have already resolved, without going through a
   * provider.
   */
  public static TouchSettingStorage newInstance(CommonPreferences commonPreferences) {
    return new TouchSettingStorage(commonPreferences);
  }
}
