/*
 * Fills AppStoreFragment's three @Inject fields, the app manager, the config storage and the
 * device info collector, from Dagger providers. injectMembers asks each provider for a value when
 * injection runs and hands it to a static helper that writes the package-private field directly,
 * so this class must sit in the fragment's package. AppStoreFragment triggers injection through
 * its component at the start of onCreateView. All three must be set before the unit-test check and
 * the view setup that follow.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import com.okta.android.mobile.oktamobile.appstore.MobileConfigStorage;
import com.okta.android.mobile.oktamobile.manager.AppManager;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppStoreFragment_MembersInjector implements MembersInjector<AppStoreFragment> {
  private Provider<AppManager> appManagerProvider;
  
  private Provider<MobileConfigStorage> mobileConfigStorageProvider;
  
  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  public AppStoreFragment_MembersInjector(
      Provider<AppManager> appManagerProvider,
      Provider<MobileConfigStorage> mobileConfigStorageProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    this.appManagerProvider = appManagerProvider;
    this.mobileConfigStorageProvider = mobileConfigStorageProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
  }
  
  /**
   * Fields are set in declaration order; nothing here depends on that order, because each helper
   * only assigns one field.
   */
  @Override
  public void injectMembers(AppStoreFragment instance) {
    injectAppManager(instance, this.appManagerProvider.get());
    injectMobileConfigStorage(instance, this.mobileConfigStorageProvider.get());
    injectDeviceInfoCollector(instance, this.deviceInfoCollectorProvider.get());
  }
  
  public static void injectAppManager(AppStoreFragment instance, AppManager appManager) {
    instance.appManager = appManager;
  }
  
  public static void injectMobileConfigStorage(AppStoreFragment instance, MobileConfigStorage mobileConfigStorage) {
    instance.mobileConfigStorage = mobileConfigStorage;
  }
  
  public static void injectDeviceInfoCollector(AppStoreFragment instance, DeviceInfoCollector deviceInfoCollector) {
    instance.deviceInfoCollector = deviceInfoCollector;
  }
}
