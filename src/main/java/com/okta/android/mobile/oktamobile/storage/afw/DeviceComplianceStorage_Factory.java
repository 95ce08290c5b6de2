/*
 * Dagger factory for DeviceComplianceStorage; get resolves the stored provider and passes the
 * preferences to newInstance, so both ways in build the object through the same constructor call.
 */
package com.okta.android.mobile.oktamobile.storage.afw;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceComplianceStorage_Factory implements Factory<DeviceComplianceStorage> {
  private final Provider<CommonPreferences> prefsProvider;

  public DeviceComplianceStorage_Factory(Provider<CommonPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public DeviceComplianceStorage get() {
    return newInstance(prefsProvider.get());
  }

  /**
   * Only wraps the provider without calling it; the preferences are fetched later, each time get
   * runs.
   */
  public static DeviceComplianceStorage_Factory create(
      Provider<CommonPreferences> prefsProvider) {
    return new DeviceComplianceStorage_Factory(prefsProvider);
  }

  public static DeviceComplianceStorage newInstance(CommonPreferences prefs) {
    return new DeviceComplianceStorage(prefs);
  }
}
