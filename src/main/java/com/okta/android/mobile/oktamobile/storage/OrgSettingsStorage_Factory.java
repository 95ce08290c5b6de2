/*
 * Dagger factory that builds OrgSettingsStorage from three providers: the shared
 * CommonPreferences, a Clock and a DeviceInfoCollector.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrgSettingsStorage_Factory implements Factory<OrgSettingsStorage> {
  /**
   * The providers are kept as given and are queried only when get runs.
   */
  private final Provider<CommonPreferences> commonPreferencesProvider;
  private final Provider<Clock> clockProvider;
  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  public OrgSettingsStorage_Factory(
      Provider<CommonPreferences> commonPreferencesProvider,
      Provider<Clock> clockProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
    this.clockProvider = clockProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
  }

  /**
   * Queries each of the three providers once per call, in the order of the constructor's
   * parameters, and returns a new OrgSettingsStorage every time.
   */
  @Override
  public OrgSettingsStorage get() {
    return newInstance(
        commonPreferencesProvider.get(), clockProvider.get(), deviceInfoCollectorProvider.get());
  }

  /**
   * Wraps the three providers without calling them, so no dependency is obtained until get runs.
   */
  public static OrgSettingsStorage_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider,
      Provider<Clock> clockProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    return new OrgSettingsStorage_Factory(
        commonPreferencesProvider, clockProvider, deviceInfoCollectorProvider);
  }

  /**
   * Builds the storage straight from dependencies already in hand, without going through the
   * providers.
   */
  public static OrgSettingsStorage newInstance(
      CommonPreferences commonPreferences, Clock clock, DeviceInfoCollector deviceInfoCollector) {
    return new OrgSettingsStorage(commonPreferences, clock, deviceInfoCollector);
  }
}
