/*
 * Dagger factory that builds AppUpgradeUtil from five providers. The constructor and create only
 * store the providers. get calls every provider and passes the results to the static newInstance,
 * which calls the AppUpgradeUtil constructor. A caller that already holds the five dependencies
 * can call newInstance directly and skip the providers.
 */
package com.okta.android.mobile.oktamobile.utilities;

import android.content.Context;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpgradeUtil_Factory implements Factory<AppUpgradeUtil> {
  private final Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;

  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private final Provider<AfwManager> afwManagerProvider;

  /**
   * AppUpgradeUtil takes this value under the name OktaMobile_PersistentPreferences. The qualifier
   * is not repeated here, so the caller must supply the provider for that named binding.
   */
  private final Provider<CommonPreferences> persistentPrefsProvider;

  private final Provider<Context> contextProvider;

  public AppUpgradeUtil_Factory(
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<AfwManager> afwManagerProvider,
      Provider<CommonPreferences> persistentPrefsProvider,
      Provider<Context> contextProvider) {
    this.enrollmentStateCollectorProvider = enrollmentStateCollectorProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    this.afwManagerProvider = afwManagerProvider;
    this.persistentPrefsProvider = persistentPrefsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call asks all five providers again and keeps no instance, so each get returns a new
   * AppUpgradeUtil.
   */
  @Override
  public AppUpgradeUtil get() {
    return newInstance(
        enrollmentStateCollectorProvider.get(),
        deviceInfoCollectorProvider.get(),
        afwManagerProvider.get(),
        persistentPrefsProvider.get(),
        contextProvider.get());
  }

  /**
   * Same as calling the constructor. Unlike the factories whose create returns one shared holder
   * instance, each call here builds a new factory.
   */
  public static AppUpgradeUtil_Factory create(
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<AfwManager> afwManagerProvider,
      Provider<CommonPreferences> persistentPrefsProvider,
      Provider<Context> contextProvider) {
    return new AppUpgradeUtil_Factory(
        enrollmentStateCollectorProvider,
        deviceInfoCollectorProvider,
        afwManagerProvider,
        persistentPrefsProvider,
        contextProvider);
  }

  public static AppUpgradeUtil newInstance(
      EnrollmentStateCollector enrollmentStateCollector,
      DeviceInfoCollector deviceInfoCollector,
      AfwManager afwManager,
      CommonPreferences persistentPrefs,
      Context context) {
    return new AppUpgradeUtil(
        enrollmentStateCollector, deviceInfoCollector, afwManager, persistentPrefs, context);
  }
}
