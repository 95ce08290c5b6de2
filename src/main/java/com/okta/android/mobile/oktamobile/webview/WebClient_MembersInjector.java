/*
 * Sets the seven dependency fields of a WebClient from their providers. injectMembers fills all of
 * them in a fixed order, and each static inject method sets a single field. WebClient's
 * constructor reads baseUrlStorage right after its component injection, so baseUrlStorage must be
 * set for every instance before that line runs.
 */
package com.okta.android.mobile.oktamobile.webview;

import com.okta.android.mobile.oktamobile.manager.SitesManager;
import com.okta.android.mobile.oktamobile.storage.CustomUrlStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.android.mobile.oktamobile.utilities.WebviewUtil;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebClient_MembersInjector implements MembersInjector<WebClient> {
  private Provider<SitesManager> sitesManagerProvider;

  private Provider<ServiceUtil> serviceUtilProvider;

  private Provider<BaseUrlStorage> baseUrlStorageProvider;

  private Provider<CustomUrlStorage> customUrlStorageProvider;

  private Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  private Provider<SessionStorage> sessionStorageProvider;

  private Provider<WebviewUtil> webviewUtilProvider;

  /**
   * Only stores the providers; no dependency is requested until injectMembers runs.
   */
  public WebClient_MembersInjector(Provider<SitesManager> sitesManagerProvider,
      Provider<ServiceUtil> serviceUtilProvider, Provider<BaseUrlStorage> baseUrlStorageProvider,
      Provider<CustomUrlStorage> customUrlStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<WebviewUtil> webviewUtilProvider) {
    this.sitesManagerProvider = sitesManagerProvider;
    this.serviceUtilProvider = serviceUtilProvider;
    this.baseUrlStorageProvider = baseUrlStorageProvider;
    this.customUrlStorageProvider = customUrlStorageProvider;
    this.deviceIdentifierStorageProvider = deviceIdentifierStorageProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.webviewUtilProvider = webviewUtilProvider;
  }

  @Override
  public void injectMembers(WebClient instance) {
    // Each field gets a new get() from its provider on every call, so whether instances are shared
    // depends on each provider's scope. Fields are assigned one at a time, and a provider that
    // throws leaves the fields after it unset.
    injectSitesManager(instance, sitesManagerProvider.get());
    injectServiceUtil(instance, serviceUtilProvider.get());
    injectBaseUrlStorage(instance, baseUrlStorageProvider.get());
    injectCustomUrlStorage(instance, customUrlStorageProvider.get());
    injectDeviceIdentifierStorage(instance, deviceIdentifierStorageProvider.get());
    injectSessionStorage(instance, sessionStorageProvider.get());
    injectWebviewUtil(instance, webviewUtilProvider.get());
  }

  /**
   * Assigns the package-private field directly, so these setters work only for classes in this
   * package and can set one dependency without the others.
   */
  public static void injectSitesManager(WebClient instance, SitesManager sitesManager) {
    instance.sitesManager = sitesManager;
  }

  public static void injectServiceUtil(WebClient instance, ServiceUtil serviceUtil) {
    instance.serviceUtil = serviceUtil;
  }

  public static void injectBaseUrlStorage(WebClient instance, BaseUrlStorage baseUrlStorage) {
    instance.baseUrlStorage = baseUrlStorage;
  }

  public static void injectCustomUrlStorage(WebClient instance,
      CustomUrlStorage customUrlStorage) {
    instance.customUrlStorage = customUrlStorage;
  }

  public static void injectDeviceIdentifierStorage(WebClient instance,
      DeviceIdentifierStorage deviceIdentifierStorage) {
    instance.deviceIdentifierStorage = deviceIdentifierStorage;
  }

  public static void injectSessionStorage(WebClient instance, SessionStorage sessionStorage) {
    instance.sessionStorage = sessionStorage;
  }

  public static void injectWebviewUtil(WebClient instance, WebviewUtil webviewUtil) {
    instance.webviewUtil = webviewUtil;
  }
}
