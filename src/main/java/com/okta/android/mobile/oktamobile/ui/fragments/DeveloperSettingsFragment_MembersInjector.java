/*
 * Writes DeveloperSettingsFragment's four injected fields, covering three storage objects and the
 * job manager. injectMembers resolves each provider once per call and passes the value to a static
 * setter that assigns the field directly, so those fields must stay package-visible. The fragment
 * requests injection at the start of onCreateView, and its buttons capture the assigned objects as
 * method references at that moment. A later reinjection therefore does not change buttons that are
 * already wired.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import com.okta.android.mobile.oktamobile.storage.DelAuthCredsCacheStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceTrustInfoStorage;
import com.okta.android.mobile.oktamobile.storage.OrgSettingsStorage;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeveloperSettingsFragment_MembersInjector implements MembersInjector<DeveloperSettingsFragment> {
  /**
   * Providers are held unresolved until injectMembers runs.
   */
  private final Provider<DeviceTrustInfoStorage> deviceTrustInfoStorageProvider;

  private final Provider<OrgSettingsStorage> orgSettingsStorageProvider;

  private final Provider<MobileJobManager> mobileJobManagerProvider;

  private final Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider;

  public DeveloperSettingsFragment_MembersInjector(
      Provider<DeviceTrustInfoStorage> deviceTrustInfoStorageProvider,
      Provider<OrgSettingsStorage> orgSettingsStorageProvider,
      Provider<MobileJobManager> mobileJobManagerProvider,
      Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider) {
    this.deviceTrustInfoStorageProvider = deviceTrustInfoStorageProvider;
    this.orgSettingsStorageProvider = orgSettingsStorageProvider;
    this.mobileJobManagerProvider = mobileJobManagerProvider;
    this.delAuthCredsCacheStorageProvider = delAuthCredsCacheStorageProvider;
  }

  @Override
  public void injectMembers(DeveloperSettingsFragment instance) {
    // Each call asks every provider again; whether the fragment gets shared instances depends on
    // how the providers are scoped.
    injectDeviceTrustInfoStorage(instance, deviceTrustInfoStorageProvider.get());
    injectOrgSettingsStorage(instance, orgSettingsStorageProvider.get());
    injectMobileJobManager(instance, mobileJobManagerProvider.get());
    injectDelAuthCredsCacheStorage(instance, delAuthCredsCacheStorageProvider.get());
  }

  /**
   * Static, so one field can be set without creating an injector.
   */
  public static void injectDeviceTrustInfoStorage(DeveloperSettingsFragment instance,
      DeviceTrustInfoStorage deviceTrustInfoStorage) {
    instance.deviceTrustInfoStorage = deviceTrustInfoStorage;
  }

  public static void injectOrgSettingsStorage(DeveloperSettingsFragment instance,
      OrgSettingsStorage orgSettingsStorage) {
    instance.orgSettingsStorage = orgSettingsStorage;
  }

  public static void injectMobileJobManager(DeveloperSettingsFragment instance,
      MobileJobManager mobileJobManager) {
    instance.mobileJobManager = mobileJobManager;
  }

  public static void injectDelAuthCredsCacheStorage(DeveloperSettingsFragment instance,
      DelAuthCredsCacheStorage delAuthCredsCacheStorage) {
    instance.delAuthCredsCacheStorage = delAuthCredsCacheStorage;
  }
}
