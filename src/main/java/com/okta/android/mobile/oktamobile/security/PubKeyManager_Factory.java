/*
 * Supplies PubKeyManager instances to Dagger from four providers. get wraps the SignedInManager
 * provider in DoubleCheck.lazy, so that dependency is fetched only on the first Lazy.get and then
 * cached, while the other three are fetched at once. Each get call constructs a new PubKeyManager
 * and does not call its init, which is what sets the default trust manager. create wraps providers
 * in a factory, and newInstance builds a manager from dependencies the caller already holds.
 */
package com.okta.android.mobile.oktamobile.security;

import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PubKeyManager_Factory implements Factory<PubKeyManager> {
  private final Provider<SignedInManager> signedInManagerProvider;

  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private final Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private final Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider;

  public PubKeyManager_Factory(
      Provider<SignedInManager> signedInManagerProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider) {
    this.signedInManagerProvider = signedInManagerProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    this.activityLifecycleTrackerProvider = activityLifecycleTrackerProvider;
    this.appUpgradeSettingsManagerProvider = appUpgradeSettingsManagerProvider;
  }

  @Override
  public PubKeyManager get() {
    // DoubleCheck.lazy makes a new Lazy on each call, so each PubKeyManager caches its own
    // SignedInManager reference.
    return newInstance(
        DoubleCheck.lazy(signedInManagerProvider),
        deviceInfoCollectorProvider.get(),
        activityLifecycleTrackerProvider.get(),
        appUpgradeSettingsManagerProvider.get());
  }

  public static PubKeyManager_Factory create(
      Provider<SignedInManager> signedInManagerProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider) {
    return new PubKeyManager_Factory(
        signedInManagerProvider,
        deviceInfoCollectorProvider,
        activityLifecycleTrackerProvider,
        appUpgradeSettingsManagerProvider);
  }

  /**
   * Takes the Lazy itself rather than a SignedInManager, matching the PubKeyManager constructor.
   */
  public static PubKeyManager newInstance(
      Lazy<SignedInManager> signedInManager,
      DeviceInfoCollector deviceInfoCollector,
      ActivityLifecycleTracker activityLifecycleTracker,
      AppUpgradeSettingsManager appUpgradeSettingsManager) {
    return new PubKeyManager(
        signedInManager, deviceInfoCollector, activityLifecycleTracker, appUpgradeSettingsManager);
  }
}
