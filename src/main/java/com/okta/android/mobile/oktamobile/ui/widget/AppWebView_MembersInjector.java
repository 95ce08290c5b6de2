/*
 * A Dagger members injector that fills AppWebView's six @Inject fields. It is built with one
 * provider per field, and injectMembers asks each provider for a value on every call and assigns
 * it through a static helper. The helpers can also set a single field directly, because the fields
 * in AppWebView are package-private.
 */
package com.okta.android.mobile.oktamobile.ui.widget;

import com.okta.android.mobile.oktamobile.manager.DeviceTrustJavascriptManager;
import com.okta.android.mobile.oktamobile.manager.SiteFlowManager;
import com.okta.android.mobile.oktamobile.manager.SitesManager;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppWebView_MembersInjector implements MembersInjector<AppWebView> {
  private Provider<SitesManager> sitesManagerProvider;

  private Provider<SiteFlowManager> siteFlowManagerProvider;

  private Provider<UserAgentManager> userAgentManagerProvider;

  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private Provider<DeviceTrustJavascriptManager> deviceTrustJavascriptManagerProvider;

  private Provider<BaseUrlStorage> baseUrlStorageProvider;

  /**
   * Each provider is kept and asked again on every injectMembers call rather than once here.
   */
  public AppWebView_MembersInjector(
      Provider<SitesManager> sitesManagerProvider,
      Provider<SiteFlowManager> siteFlowManagerProvider,
      Provider<UserAgentManager> userAgentManagerProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<DeviceTrustJavascriptManager> deviceTrustJavascriptManagerProvider,
      Provider<BaseUrlStorage> baseUrlStorageProvider) {
    this.sitesManagerProvider = sitesManagerProvider;
    this.siteFlowManagerProvider = siteFlowManagerProvider;
    this.userAgentManagerProvider = userAgentManagerProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    this.deviceTrustJavascriptManagerProvider = deviceTrustJavascriptManagerProvider;
    this.baseUrlStorageProvider = baseUrlStorageProvider;
  }

  @Override
  public void injectMembers(AppWebView instance) {
    // All six fields are set before the AppWebView constructor goes on to use deviceInfoCollector,
    // deviceTrustJavascriptManager and userAgentManager.
    injectSitesManager(instance, sitesManagerProvider.get());
    injectSiteFlowManager(instance, siteFlowManagerProvider.get());
    injectUserAgentManager(instance, userAgentManagerProvider.get());
    injectDeviceInfoCollector(instance, deviceInfoCollectorProvider.get());
    injectDeviceTrustJavascriptManager(instance, deviceTrustJavascriptManagerProvider.get());
    injectBaseUrlStorage(instance, baseUrlStorageProvider.get());
  }

  /**
   * Assigns the value as given, without a null check.
   */
  public static void injectSitesManager(
      AppWebView instance, SitesManager sitesManager) {
    instance.sitesManager = sitesManager;
  }

  public static void injectSiteFlowManager(
      AppWebView instance, SiteFlowManager siteFlowManager) {
    instance.siteFlowManager = siteFlowManager;
  }

  public static void injectUserAgentManager(
      AppWebView instance, UserAgentManager userAgentManager) {
    instance.userAgentManager = userAgentManager;
  }

  public static void injectDeviceInfoCollector(
      AppWebView instance, DeviceInfoCollector deviceInfoCollector) {
    instance.deviceInfoCollector = deviceInfoCollector;
  }

  public static void injectDeviceTrustJavascriptManager(
      AppWebView instance, DeviceTrustJavascriptManager deviceTrustJavascriptManager) {
    instance.deviceTrustJavascriptManager = deviceTrustJavascriptManager;
  }

  public static void injectBaseUrlStorage(
      AppWebView instance, BaseUrlStorage baseUrlStorage) {
    instance.baseUrlStorage = baseUrlStorage;
  }
}
