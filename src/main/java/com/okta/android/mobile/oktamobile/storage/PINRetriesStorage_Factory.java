package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() takes preferences from the provider and creates a new instance, with
 * no caching here.
 */
public final class PINRetriesStorage_Factory implements Factory<PINRetriesStorage> {
  private final Provider<CommonPreferences> commonPreferencesProvider;

  public PINRetriesStorage_Factory(Provider<CommonPreferences> commonPreferencesProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public PINRetriesStorage get() {
    return newInstance(commonPreferencesProvider.get());
  }

  public static PINRetriesStorage_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new PINRetriesStorage_Factory(commonPreferencesProvider);
  }

  /**
   * Creates the object from a preferences instance the caller already has.
   */
  public static PINRetriesStorage newInstance(CommonPreferences commonPreferences) {
    return new PINRetriesStorage(commonPreferences);
  }
}
