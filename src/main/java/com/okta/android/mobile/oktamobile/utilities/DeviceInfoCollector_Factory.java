/*
 * Dagger factory that builds DeviceInfoCollector from five providers, one per constructor
 * argument. get() asks every provider for a value on each call and passes them to newInstance, so
 * whether collaborators are shared depends on the providers, not on this class. create() wraps the
 * providers in a factory, and newInstance calls the constructor directly without providers.
 */
package com.okta.android.mobile.oktamobile.utilities;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoCollector_Factory implements Factory<DeviceInfoCollector> {
  /**
   * Two providers have the same CommonPreferences type and are told apart only by position:
   * persistent preferences come first and developer settings fourth.
   */
  private final Provider<CommonPreferences> persistentPrefsProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CommonPreferences> developerSettingsProvider;

  private final Provider<DevicePolicyManager> devicePolicyManagerProvider;

  public DeviceInfoCollector_Factory(Provider<CommonPreferences> persistentPrefsProvider,
      Provider<PermissionUtil> permissionUtilProvider, Provider<Context> contextProvider,
      Provider<CommonPreferences> developerSettingsProvider,
      Provider<DevicePolicyManager> devicePolicyManagerProvider) {
    this.persistentPrefsProvider = persistentPrefsProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.contextProvider = contextProvider;
    this.developerSettingsProvider = developerSettingsProvider;
    this.devicePolicyManagerProvider = devicePolicyManagerProvider;
  }

  @Override
  public DeviceInfoCollector get() {
    // The order must match the constructor's parameters; swapping the two CommonPreferences
    // arguments would still compile but mix up the two stores.
    return newInstance(persistentPrefsProvider.get(), permissionUtilProvider.get(), contextProvider.get(), developerSettingsProvider.get(), devicePolicyManagerProvider.get());
  }

  public static DeviceInfoCollector_Factory create(
      Provider<CommonPreferences> persistentPrefsProvider,
      Provider<PermissionUtil> permissionUtilProvider, Provider<Context> contextProvider,
      Provider<CommonPreferences> developerSettingsProvider,
      Provider<DevicePolicyManager> devicePolicyManagerProvider) {
    return new DeviceInfoCollector_Factory(persistentPrefsProvider, permissionUtilProvider, contextProvider, developerSettingsProvider, devicePolicyManagerProvider);
  }

  public static DeviceInfoCollector newInstance(CommonPreferences persistentPrefs,
      PermissionUtil permissionUtil, Context context, CommonPreferences developerSettings,
      DevicePolicyManager devicePolicyManager) {
    return new DeviceInfoCollector(persistentPrefs, permissionUtil, context, developerSettings, devicePolicyManager);
  }
}
