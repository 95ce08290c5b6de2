/*
 * Fills the two @Inject fields of AppRestrictionsChangedReceiver, the restrictions manager and the
 * device trust storage, from providers. injectMembers reads each provider once per call and passes
 * the value to that field's static setter. Each setter writes the receiver's field directly, so
 * those fields must be at least package-private, as they are.
 */
package com.okta.android.mobile.oktamobile.framework.receiver;

import com.okta.android.mobile.oktamobile.manager.AppRestrictionsManager;
import com.okta.android.mobile.oktamobile.storage.DeviceTrustInfoStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppRestrictionsChangedReceiver_MembersInjector
    implements MembersInjector<AppRestrictionsChangedReceiver> {
  private Provider<AppRestrictionsManager> appRestrictionsManagerProvider;

  private Provider<DeviceTrustInfoStorage> deviceTrustInfoStorageProvider;

  public AppRestrictionsChangedReceiver_MembersInjector(
      Provider<AppRestrictionsManager> appRestrictionsManagerProvider,
      Provider<DeviceTrustInfoStorage> deviceTrustInfoStorageProvider) {
    this.appRestrictionsManagerProvider = appRestrictionsManagerProvider;
    this.deviceTrustInfoStorageProvider = deviceTrustInfoStorageProvider;
  }

  /**
   * Each call takes a fresh value from each provider, so injecting the same receiver twice assigns
   * both fields twice.
   */
  @Override
  public void injectMembers(AppRestrictionsChangedReceiver instance) {
    injectAppRestrictionsManager(instance, appRestrictionsManagerProvider.get());
    injectDeviceTrustInfoStorage(instance, deviceTrustInfoStorageProvider.get());
  }

  /**
   * Static, so a caller holding a value can set this field without building an injector or
   * providers.
   */
  public static void injectAppRestrictionsManager(
      AppRestrictionsChangedReceiver instance,
      AppRestrictionsManager appRestrictionsManager) {
    instance.appRestrictionsManager = appRestrictionsManager;
  }

  public static void injectDeviceTrustInfoStorage(
      AppRestrictionsChangedReceiver instance,
      DeviceTrustInfoStorage deviceTrustInfoStorage) {
    instance.deviceTrustInfoStorage = deviceTrustInfoStorage;
  }
}
