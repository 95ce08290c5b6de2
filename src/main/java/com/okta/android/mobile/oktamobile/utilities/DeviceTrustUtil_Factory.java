/*
 * Builds DeviceTrustUtil objects for Dagger. The constructor, or the equivalent static create(),
 * stores seven Provider references. Each call to get() asks every provider for a value and passes
 * the results, in constructor order, to newInstance. newInstance calls the DeviceTrustUtil
 * constructor, so every get() returns a new DeviceTrustUtil. Whether the dependencies inside it
 * are shared depends on how the supplied providers are scoped.
 */
package com.okta.android.mobile.oktamobile.utilities;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.manager.AppRestrictionsManager;
import com.okta.android.mobile.oktamobile.storage.UserInfoStorage;
import com.okta.lib.android.common.utilities.CommonUtil;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceTrustUtil_Factory implements Factory<DeviceTrustUtil> {
  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private final Provider<AppRestrictionsManager> appRestrictionsManagerProvider;

  private final Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;

  private final Provider<BaseUrlStorage> baseUrlStorageProvider;

  private final Provider<CommonUtil> commonUtilProvider;

  private final Provider<UserInfoStorage> userInfoStorageProvider;

  /**
   * Despite the name developerSettings, this provider yields a CommonPreferences, and its value
   * goes into the seventh and last constructor argument.
   */
  private final Provider<CommonPreferences> developerSettingsProvider;

  public DeviceTrustUtil_Factory(Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<AppRestrictionsManager> appRestrictionsManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider, Provider<CommonUtil> commonUtilProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<CommonPreferences> developerSettingsProvider) {
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    this.appRestrictionsManagerProvider = appRestrictionsManagerProvider;
    this.enrollmentStateCollectorProvider = enrollmentStateCollectorProvider;
    this.baseUrlStorageProvider = baseUrlStorageProvider;
    this.commonUtilProvider = commonUtilProvider;
    this.userInfoStorageProvider = userInfoStorageProvider;
    this.developerSettingsProvider = developerSettingsProvider;
  }

  @Override
  public DeviceTrustUtil get() {
    // Each provider is resolved once per call, in parameter order. Because nothing is cached here,
    // two calls to get() build two separate DeviceTrustUtil instances.
    return newInstance(deviceInfoCollectorProvider.get(), appRestrictionsManagerProvider.get(), enrollmentStateCollectorProvider.get(), baseUrlStorageProvider.get(), commonUtilProvider.get(), userInfoStorageProvider.get(), developerSettingsProvider.get());
  }

  /**
   * Static factory that does exactly what the constructor does. It lets callers build the factory
   * without using new.
   */
  public static DeviceTrustUtil_Factory create(Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<AppRestrictionsManager> appRestrictionsManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider, Provider<CommonUtil> commonUtilProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<CommonPreferences> developerSettingsProvider) {
    return new DeviceTrustUtil_Factory(deviceInfoCollectorProvider, appRestrictionsManagerProvider, enrollmentStateCollectorProvider, baseUrlStorageProvider, commonUtilProvider, userInfoStorageProvider, developerSettingsProvider);
  }

  /**
   * Lets code that already holds resolved dependencies build a DeviceTrustUtil directly, without
   * going through providers. get() routes through this method, so any change to the constructor's
   * arguments only needs updating here.
   */
  public static DeviceTrustUtil newInstance(DeviceInfoCollector deviceInfoCollector,
      AppRestrictionsManager appRestrictionsManager,
      EnrollmentStateCollector enrollmentStateCollector, BaseUrlStorage baseUrlStorage,
      CommonUtil commonUtil, UserInfoStorage userInfoStorage,
      CommonPreferences developerSettings) {
    return new DeviceTrustUtil(deviceInfoCollector, appRestrictionsManager, enrollmentStateCollector, baseUrlStorage, commonUtil, userInfoStorage, developerSettings);
  }
}
