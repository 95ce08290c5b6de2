/*
 * Dagger factory that resolves the CommonPreferences provider on each get and passes the result to
 * the constructor, so every call yields a new AcceptableUseAgreementStorage.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptableUseAgreementStorage_Factory implements Factory<AcceptableUseAgreementStorage> {
  private final Provider<CommonPreferences> commonPreferencesProvider;

  public AcceptableUseAgreementStorage_Factory(
      Provider<CommonPreferences> commonPreferencesProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public AcceptableUseAgreementStorage get() {
    return newInstance(commonPreferencesProvider.get());
  }

  public static AcceptableUseAgreementStorage_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new AcceptableUseAgreementStorage_Factory(commonPreferencesProvider);
  }

  /**
   * Lets code build the storage from a preferences object without a provider. The constructor has
   * package access, so this route only works from within the storage package.
   */
  public static AcceptableUseAgreementStorage newInstance(CommonPreferences commonPreferences) {
    return new AcceptableUseAgreementStorage(commonPreferences);
  }
}
