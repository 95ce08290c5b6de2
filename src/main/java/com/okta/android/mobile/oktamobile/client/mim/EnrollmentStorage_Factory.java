/*
 * Dagger factory for EnrollmentStorage that holds one preferences provider. On each get it
 * resolves that provider and builds a new storage.
 */
package com.okta.android.mobile.oktamobile.client.mim;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnrollmentStorage_Factory implements Factory<EnrollmentStorage> {
  private final Provider<CommonPreferences> commonPreferencesProvider;

  public EnrollmentStorage_Factory(Provider<CommonPreferences> commonPreferencesProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public EnrollmentStorage get() {
    return newInstance(commonPreferencesProvider.get());
  }

  public static EnrollmentStorage_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new EnrollmentStorage_Factory(commonPreferencesProvider);
  }

  /**
   * Builds a storage straight from a preferences instance the caller has already resolved.
   */
  public static EnrollmentStorage newInstance(CommonPreferences commonPreferences) {
    return new EnrollmentStorage(commonPreferences);
  }
}
