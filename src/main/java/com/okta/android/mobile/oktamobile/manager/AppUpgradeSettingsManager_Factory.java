/*
 * Dagger factory that builds AppUpgradeSettingsManager from six providers, one per constructor
 * argument. create wraps the providers in a factory, and get asks each provider for a value in
 * constructor order and passes them to newInstance. newInstance then calls the injected
 * constructor. The factory keeps no instance of its own, so every get call constructs a new
 * manager and pulls a fresh value from every provider.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.content.Context;

import com.okta.android.mobile.oktamobile.client.OktaAppUpgradeSettingsClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.lib.android.networking.utility.VersionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpgradeSettingsManager_Factory implements Factory<AppUpgradeSettingsManager> {
  /**
   * Each provider field matches one constructor parameter, and get reads them in the order the
   * constructor declares them.
   */
  private final Provider<OktaAppUpgradeSettingsClient> appUpgradeSettingsClientProvider;

  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private final Provider<VersionManager> versionManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<CommonPreferences> prefsProvider;

  public AppUpgradeSettingsManager_Factory(
      Provider<OktaAppUpgradeSettingsClient> appUpgradeSettingsClientProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<VersionManager> versionManagerProvider, Provider<Context> contextProvider,
      Provider<Clock> clockProvider, Provider<CommonPreferences> prefsProvider) {
    this.appUpgradeSettingsClientProvider = appUpgradeSettingsClientProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    this.versionManagerProvider = versionManagerProvider;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AppUpgradeSettingsManager get() {
    // Provider values are fetched at this moment, not when the factory is created, so the manager
    // receives whatever each provider yields now.
    return newInstance(appUpgradeSettingsClientProvider.get(), deviceInfoCollectorProvider.get(),
        versionManagerProvider.get(), contextProvider.get(), clockProvider.get(),
        prefsProvider.get());
  }

  public static AppUpgradeSettingsManager_Factory create(
      Provider<OktaAppUpgradeSettingsClient> appUpgradeSettingsClientProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<VersionManager> versionManagerProvider, Provider<Context> contextProvider,
      Provider<Clock> clockProvider, Provider<CommonPreferences> prefsProvider) {
    return new AppUpgradeSettingsManager_Factory(appUpgradeSettingsClientProvider,
        deviceInfoCollectorProvider, versionManagerProvider, contextProvider, clockProvider,
        prefsProvider);
  }

  /**
   * Static, so callers holding plain values rather than providers can build a manager the same way
   * get does.
   */
  public static AppUpgradeSettingsManager newInstance(
      OktaAppUpgradeSettingsClient appUpgradeSettingsClient,
      DeviceInfoCollector deviceInfoCollector, VersionManager versionManager, Context context,
      Clock clock, CommonPreferences prefs) {
    return new AppUpgradeSettingsManager(appUpgradeSettingsClient, deviceInfoCollector,
        versionManager, context, clock, prefs);
  }
}
