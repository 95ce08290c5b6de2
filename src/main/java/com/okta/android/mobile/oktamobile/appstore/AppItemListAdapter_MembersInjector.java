/*
 * Assigns AppItemListAdapter's two injected fields from their providers. injectMembers takes one
 * fresh value from each provider per call, storage first and store manager second, and writes them
 * through static setters that can also be called on their own.
 */
package com.okta.android.mobile.oktamobile.appstore;

import com.okta.android.mobile.oktamobile.manager.AppStoreManager;
import com.okta.android.mobile.oktamobile.storage.ManagedAppsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppItemListAdapter_MembersInjector
    implements MembersInjector<AppItemListAdapter> {
  private Provider<AppStoreManager> appStoreManagerProvider;

  private Provider<ManagedAppsStorage> managedAppsStorageProvider;

  public AppItemListAdapter_MembersInjector(
      Provider<AppStoreManager> appStoreManagerProvider,
      Provider<ManagedAppsStorage> managedAppsStorageProvider) {
    this.appStoreManagerProvider = appStoreManagerProvider;
    this.managedAppsStorageProvider = managedAppsStorageProvider;
  }

  @Override
  public void injectMembers(AppItemListAdapter instance) {
    injectManagedAppsStorage(instance, managedAppsStorageProvider.get());
    injectAppStoreManager(instance, appStoreManagerProvider.get());
  }

  public static void injectManagedAppsStorage(
      AppItemListAdapter instance, ManagedAppsStorage managedAppsStorage) {
    instance.managedAppsStorage = managedAppsStorage;
  }

  /**
   * Both handleAppButtonClick and setAppButtonText call this field, so rows cannot be drawn until
   * it is set.
   */
  public static void injectAppStoreManager(
      AppItemListAdapter instance, AppStoreManager appStoreManager) {
    instance.appStoreManager = appStoreManager;
  }
}
