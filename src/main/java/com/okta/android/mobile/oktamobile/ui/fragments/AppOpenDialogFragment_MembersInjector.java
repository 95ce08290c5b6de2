/*
 * Fills AppOpenDialogFragment's two @Inject fields, the config storage and the open-preference
 * storage, from Dagger providers. injectMembers calls get on each provider and passes the value to
 * a static helper that assigns the package-private field, so this class must share the fragment's
 * package. The dialog's onCreate triggers it through the component, before the button handlers
 * that read these fields are built.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import com.okta.android.mobile.oktamobile.appstore.MobileConfigStorage;
import com.okta.android.mobile.oktamobile.storage.OpenPreferenceStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppOpenDialogFragment_MembersInjector implements MembersInjector<AppOpenDialogFragment> {
  private Provider<MobileConfigStorage> mobileConfigStorageProvider;
  
  private Provider<OpenPreferenceStorage> openPreferenceStorageProvider;

  public AppOpenDialogFragment_MembersInjector(
      Provider<MobileConfigStorage> mobileConfigStorageProvider,
      Provider<OpenPreferenceStorage> openPreferenceStorageProvider) {
    this.mobileConfigStorageProvider = mobileConfigStorageProvider;
    this.openPreferenceStorageProvider = openPreferenceStorageProvider;
  }
  
  @Override
  public void injectMembers(AppOpenDialogFragment instance) {
    injectMobileConfigStorage(instance, this.mobileConfigStorageProvider.get());
    injectOpenPreferenceStorage(instance, this.openPreferenceStorageProvider.get());
  }
  
  public static void injectMobileConfigStorage(AppOpenDialogFragment instance, MobileConfigStorage mobileConfigStorage) {
    instance.mobileConfigStorage = mobileConfigStorage;
  }
  
  public static void injectOpenPreferenceStorage(AppOpenDialogFragment instance, OpenPreferenceStorage openPreferenceStorage) {
    instance.openPreferenceStorage = openPreferenceStorage;
  }
}
