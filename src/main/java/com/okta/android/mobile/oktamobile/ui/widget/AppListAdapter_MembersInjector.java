/*
 * Sets the nine injected fields of an AppListAdapter from javax.inject providers, implementing
 * Dagger's MembersInjector. The constructor stores one provider per field. injectMembers then
 * obtains a value from each provider with get() and writes it through a public static setter,
 * which other code can also call directly with a ready value. Each setter is an independent field
 * store, so the order used in injectMembers, which differs from the field order, does not change
 * the result.
 */
package com.okta.android.mobile.oktamobile.ui.widget;

import com.okta.android.mobile.oktamobile.appstore.MobileConfigStorage;
import com.okta.android.mobile.oktamobile.manager.AppAssignmentManager;
import com.okta.android.mobile.oktamobile.manager.AppStoreManager;
import com.okta.android.mobile.oktamobile.storage.OpenPreferenceStorage;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppListAdapter_MembersInjector
    implements MembersInjector<AppListAdapter> {
  /**
   * Providers are kept instead of values, so every injectMembers call obtains its values at that
   * moment, shared or new according to each provider's own scope.
   */
  private Provider<MetricTracker> metricTrackerProvider;

  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private Provider<DeviceTrustUtil> deviceTrustUtilProvider;

  private Provider<AppAssignmentManager> appAssignmentManagerProvider;

  private Provider<MobileConfigStorage> mobileConfigStorageProvider;

  private Provider<OpenPreferenceStorage> openPreferenceStorageProvider;

  private Provider<VolleyClient> clientProvider;

  private Provider<AppStoreManager> appStoreManagerProvider;

  private Provider<BaseUrlStorage> baseUrlStorageProvider;

  /**
   * Every parameter has a distinct Provider type, so passing two arguments in the wrong order
   * fails to compile.
   */
  public AppListAdapter_MembersInjector(
      Provider<MetricTracker> metricTrackerProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<DeviceTrustUtil> deviceTrustUtilProvider,
      Provider<AppAssignmentManager> appAssignmentManagerProvider,
      Provider<MobileConfigStorage> mobileConfigStorageProvider,
      Provider<OpenPreferenceStorage> openPreferenceStorageProvider,
      Provider<VolleyClient> clientProvider,
      Provider<AppStoreManager> appStoreManagerProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider) {
    this.metricTrackerProvider = metricTrackerProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    this.deviceTrustUtilProvider = deviceTrustUtilProvider;
    this.appAssignmentManagerProvider = appAssignmentManagerProvider;
    this.mobileConfigStorageProvider = mobileConfigStorageProvider;
    this.openPreferenceStorageProvider = openPreferenceStorageProvider;
    this.clientProvider = clientProvider;
    this.appStoreManagerProvider = appStoreManagerProvider;
    this.baseUrlStorageProvider = baseUrlStorageProvider;
  }

  @Override
  public void injectMembers(AppListAdapter instance) {
    // AppListAdapter's constructor reads deviceInfoCollector and client as soon as its component's
    // inject(this) returns, so whatever serves that call must set both, as this method does. A
    // provider that throws leaves the fields after it unset.
    injectAppAssignmentManager(instance, appAssignmentManagerProvider.get());
    injectMobileConfigStorage(instance, mobileConfigStorageProvider.get());
    injectOpenPreferenceStorage(instance, openPreferenceStorageProvider.get());
    injectClient(instance, clientProvider.get());
    injectAppStoreManager(instance, appStoreManagerProvider.get());
    injectMetricTracker(instance, metricTrackerProvider.get());
    injectDeviceTrustUtil(instance, deviceTrustUtilProvider.get());
    injectBaseUrlStorage(instance, baseUrlStorageProvider.get());
    injectDeviceInfoCollector(instance, deviceInfoCollectorProvider.get());
  }

  /**
   * Static setters: instance must be non-null, and the value, null included, is stored without any
   * check.
   */
  public static void injectAppAssignmentManager(
      AppListAdapter instance, AppAssignmentManager appAssignmentManager) {
    instance.appAssignmentManager = appAssignmentManager;
  }

  public static void injectMobileConfigStorage(
      AppListAdapter instance, MobileConfigStorage mobileConfigStorage) {
    instance.mobileConfigStorage = mobileConfigStorage;
  }

  public static void injectOpenPreferenceStorage(
      AppListAdapter instance, OpenPreferenceStorage openPreferenceStorage) {
    instance.openPreferenceStorage = openPreferenceStorage;
  }

  /**
   * Only the constructor reads client, to take its request queue for the ImageLoader, so replacing
   * it later does not change the loader already built.
   */
  public static void injectClient(AppListAdapter instance, VolleyClient client) {
    instance.client = client;
  }

  public static void injectAppStoreManager(
      AppListAdapter instance, AppStoreManager appStoreManager) {
    instance.appStoreManager = appStoreManager;
  }

  public static void injectMetricTracker(
      AppListAdapter instance, MetricTracker metricTracker) {
    instance.metricTracker = metricTracker;
  }

  public static void injectDeviceTrustUtil(
      AppListAdapter instance, DeviceTrustUtil deviceTrustUtil) {
    instance.deviceTrustUtil = deviceTrustUtil;
  }

  public static void injectBaseUrlStorage(AppListAdapter instance,
      BaseUrlStorage baseUrlStorage) {
    instance.baseUrlStorage = baseUrlStorage;
  }

  /**
   * Set last here, but the adapter's constructor calls isUnitTestEnv on it right after injection,
   * so a null value would fail there with a NullPointerException.
   */
  public static void injectDeviceInfoCollector(
      AppListAdapter instance, DeviceInfoCollector deviceInfoCollector) {
    instance.deviceInfoCollector = deviceInfoCollector;
  }
}
