/*
 * Dagger factory that resolves a CommonPreferences from its provider on each get and returns a new
 * CrossIntentStorage around it. newInstance builds one directly without a provider.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrossIntentStorage_Factory implements Factory<CrossIntentStorage> {
  private final Provider<CommonPreferences> commonPreferencesProvider;

  public CrossIntentStorage_Factory(Provider<CommonPreferences> commonPreferencesProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public CrossIntentStorage get() {
    return newInstance(commonPreferencesProvider.get());
  }

  public static CrossIntentStorage_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new CrossIntentStorage_Factory(commonPreferencesProvider);
  }

  public static CrossIntentStorage newInstance(CommonPreferences commonPreferences) {
    return new CrossIntentStorage(commonPreferences);
  }
}
