/*
 * Dagger factory for DeviceIdStorage: create stores the provider, and get resolves it and passes
 * the result to newInstance, which calls the constructor.
 */
package com.okta.android.mobile.oktamobile.storage.afw;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceIdStorage_Factory implements Factory<DeviceIdStorage> {
  private final Provider<CommonPreferences> prefsProvider;

  public DeviceIdStorage_Factory(Provider<CommonPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public DeviceIdStorage get() {
    // Each call resolves the provider again and returns a new instance, so nothing is cached here.
    return newInstance(prefsProvider.get());
  }

  public static DeviceIdStorage_Factory create(Provider<CommonPreferences> prefsProvider) {
    return new DeviceIdStorage_Factory(prefsProvider);
  }

  public static DeviceIdStorage newInstance(CommonPreferences prefs) {
    return new DeviceIdStorage(prefs);
  }
}
