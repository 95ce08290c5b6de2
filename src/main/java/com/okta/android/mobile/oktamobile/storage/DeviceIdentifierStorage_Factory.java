/*
 * Supplies DeviceIdentifierStorage to the injection graph: create wraps a CommonPreferences
 * provider, and get resolves it and hands the result to newInstance, which calls the constructor
 * directly.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceIdentifierStorage_Factory implements Factory<DeviceIdentifierStorage> {
  private final Provider<CommonPreferences> commonPreferencesProvider;

  public DeviceIdentifierStorage_Factory(Provider<CommonPreferences> commonPreferencesProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public DeviceIdentifierStorage get() {
    // Nothing is cached here, so every get builds a new storage object over whatever preferences
    // instance the provider returns at that moment.
    return newInstance(commonPreferencesProvider.get());
  }

  public static DeviceIdentifierStorage_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new DeviceIdentifierStorage_Factory(commonPreferencesProvider);
  }

  public static DeviceIdentifierStorage newInstance(
      CommonPreferences commonPreferences) {
    return new DeviceIdentifierStorage(commonPreferences);
  }
}
