/*
 * Creates UserInfoStorage for the injection framework from two providers of CommonPreferences.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoStorage_Factory implements Factory<UserInfoStorage> {
  /**
   * Supplies the store passed as the first constructor argument, which UserInfoStorage uses for
   * the username.
   */
  private final Provider<CommonPreferences> commonPreferencesProvider;

  /**
   * Supplies the second store, where UserInfoStorage keeps the profile JSON. Both providers share
   * one type, so swapping them would still compile but would mix up the stores.
   */
  private final Provider<CommonPreferences> generalPrefsProvider;

  public UserInfoStorage_Factory(Provider<CommonPreferences> commonPreferencesProvider,
      Provider<CommonPreferences> generalPrefsProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
    this.generalPrefsProvider = generalPrefsProvider;
  }

  @Override
  public UserInfoStorage get() {
    // Resolves both providers on each call and builds a new object.
    return newInstance(commonPreferencesProvider.get(), generalPrefsProvider.get());
  }

  public static UserInfoStorage_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider,
      Provider<CommonPreferences> generalPrefsProvider) {
    return new UserInfoStorage_Factory(commonPreferencesProvider, generalPrefsProvider);
  }

  public static UserInfoStorage newInstance(CommonPreferences commonPreferences,
      CommonPreferences generalPrefs) {
    return new UserInfoStorage(commonPreferences, generalPrefs);
  }
}
