/*
 * Dagger factory that builds a GcmRegistrationStorage from the CommonPreferences its provider
 * yields. Because nothing is cached here, each get() resolves the provider again and builds a new
 * storage object.
 */
package com.okta.android.mobile.oktamobile.gcm;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmRegistrationStorage_Factory implements Factory<GcmRegistrationStorage> {
  private final Provider<CommonPreferences> commonPreferencesProvider;

  public GcmRegistrationStorage_Factory(Provider<CommonPreferences> commonPreferencesProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public GcmRegistrationStorage get() {
    return newInstance(commonPreferencesProvider.get());
  }

  public static GcmRegistrationStorage_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new GcmRegistrationStorage_Factory(commonPreferencesProvider);
  }

  public static GcmRegistrationStorage newInstance(CommonPreferences commonPreferences) {
    return new GcmRegistrationStorage(commonPreferences);
  }
}
