/*
 * Implements Dagger's MembersInjector for ClipboardService. It holds one Provider for each
 * injected field of the service, and injectMembers gets a value from each and writes it straight
 * into the matching package-private field through the static helpers. The service reaches this
 * through its application component's inject call in onCreate. Because the fields are assigned
 * directly, they must stay non-private and this class must stay in the same package as the
 * service. Each injectMembers call asks every provider again, so whether instances are shared
 * depends on the scope of each binding.
 */
package com.okta.android.mobile.oktamobile.framework.service;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.manager.DTPasswordlessManager;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.mobile.android.devicetrust.clipboard.DeviceTrustManager;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Turns off Android lint's missing-permission check for this class.
 */
@SuppressWarnings("MissingPermission")
public final class ClipboardService_MembersInjector implements MembersInjector<ClipboardService> {
  /**
   * Each provider is assigned once in the constructor and read on every injectMembers call.
   */
  private Provider<DeviceTrustManager> deviceTrustManagerProvider;

  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private Provider<MobileJobManager> mobileJobManagerProvider;

  private Provider<DTPasswordlessManager> dtPasswordlessManagerProvider;

  private Provider<NotificationMessageHelper> notificationMessageHelperProvider;

  private Provider<DeviceTrustUtil> deviceTrustUtilProvider;

  private Provider<CommonPreferences> developerSettingsProvider;

  public ClipboardService_MembersInjector(
      Provider<DeviceTrustManager> deviceTrustManagerProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<MobileJobManager> mobileJobManagerProvider,
      Provider<DTPasswordlessManager> dtPasswordlessManagerProvider,
      Provider<NotificationMessageHelper> notificationMessageHelperProvider,
      Provider<DeviceTrustUtil> deviceTrustUtilProvider,
      Provider<CommonPreferences> developerSettingsProvider) {
    this.deviceTrustManagerProvider = deviceTrustManagerProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    this.mobileJobManagerProvider = mobileJobManagerProvider;
    this.dtPasswordlessManagerProvider = dtPasswordlessManagerProvider;
    this.notificationMessageHelperProvider = notificationMessageHelperProvider;
    this.deviceTrustUtilProvider = deviceTrustUtilProvider;
    this.developerSettingsProvider = developerSettingsProvider;
  }

  @Override
  public void injectMembers(ClipboardService instance) {
    injectDeviceTrustManager(instance, deviceTrustManagerProvider.get());
    injectDeviceInfoCollector(instance, deviceInfoCollectorProvider.get());
    injectMobileJobManager(instance, mobileJobManagerProvider.get());
    injectDtPasswordlessManager(instance, dtPasswordlessManagerProvider.get());
    injectNotificationMessageHelper(instance, notificationMessageHelperProvider.get());
    injectDeviceTrustUtil(instance, deviceTrustUtilProvider.get());
    injectDeveloperSettings(instance, developerSettingsProvider.get());
  }

  /**
   * Each static helper sets one field without going through a provider.
   */
  public static void injectDeviceTrustManager(
      ClipboardService instance, DeviceTrustManager deviceTrustManager) {
    instance.deviceTrustManager = deviceTrustManager;
  }

  public static void injectDeviceInfoCollector(
      ClipboardService instance, DeviceInfoCollector deviceInfoCollector) {
    instance.deviceInfoCollector = deviceInfoCollector;
  }

  public static void injectMobileJobManager(
      ClipboardService instance, MobileJobManager mobileJobManager) {
    instance.mobileJobManager = mobileJobManager;
  }

  public static void injectDtPasswordlessManager(
      ClipboardService instance, DTPasswordlessManager dtPasswordlessManager) {
    instance.dtPasswordlessManager = dtPasswordlessManager;
  }

  public static void injectNotificationMessageHelper(
      ClipboardService instance, NotificationMessageHelper notificationMessageHelper) {
    instance.notificationMessageHelper = notificationMessageHelper;
  }

  public static void injectDeviceTrustUtil(
      ClipboardService instance, DeviceTrustUtil deviceTrustUtil) {
    instance.deviceTrustUtil = deviceTrustUtil;
  }

  /**
   * The qualifier matches the one on the service's field, so the value written here is the
   * developer settings binding and not an unqualified CommonPreferences.
   */
  @Named("developerSettings")
  public static void injectDeveloperSettings(
      ClipboardService instance, CommonPreferences developerSettings) {
    instance.developerSettings = developerSettings;
  }
}
