/*
 * Fills the four injected fields of a PasswordSyncFragment. The constructor keeps one Provider per
 * dependency, and injectMembers asks each Provider for a value. It hands that value to the
 * matching static setter, which assigns the fragment's package-visible field directly. Each static
 * setter can also be called on its own to set just one field.
 */
package com.okta.android.mobile.oktamobile.ui.enrollment;

import com.okta.android.mobile.oktamobile.manager.AuthManager;
import com.okta.android.mobile.oktamobile.storage.CustomUrlStorage;
import com.okta.android.mobile.oktamobile.utilities.UserAuthUtil;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordSyncFragment_MembersInjector implements MembersInjector<PasswordSyncFragment> {
  /**
   * Providers are queried only inside injectMembers, so each injection gets whatever the Provider
   * returns at that moment, a new or a shared object depending on its binding.
   */
  private Provider<AuthManager> authManagerProvider;

  private Provider<BaseUrlStorage> baseURLStorageProvider;

  private Provider<CustomUrlStorage> customURLStorageProvider;

  private Provider<UserAuthUtil> userAuthUtilProvider;

  public PasswordSyncFragment_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<BaseUrlStorage> baseURLStorageProvider,
      Provider<CustomUrlStorage> customURLStorageProvider,
      Provider<UserAuthUtil> userAuthUtilProvider) {
    this.authManagerProvider = authManagerProvider;
    this.baseURLStorageProvider = baseURLStorageProvider;
    this.customURLStorageProvider = customURLStorageProvider;
    this.userAuthUtilProvider = userAuthUtilProvider;
  }

  @Override
  public void injectMembers(PasswordSyncFragment instance) {
    // Fields are set in a fixed order: auth manager, base URL storage, custom URL storage, then
    // user auth util. If a Provider throws, the fields later in this order stay unset.
    injectAuthManager(instance, authManagerProvider.get());
    injectBaseURLStorage(instance, baseURLStorageProvider.get());
    injectCustomURLStorage(instance, customURLStorageProvider.get());
    injectUserAuthUtil(instance, userAuthUtilProvider.get());
  }

  public static void injectAuthManager(PasswordSyncFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectBaseURLStorage(
      PasswordSyncFragment instance, BaseUrlStorage baseURLStorage) {
    instance.baseURLStorage = baseURLStorage;
  }

  public static void injectCustomURLStorage(
      PasswordSyncFragment instance, CustomUrlStorage customURLStorage) {
    instance.customURLStorage = customURLStorage;
  }

  public static void injectUserAuthUtil(PasswordSyncFragment instance, UserAuthUtil userAuthUtil) {
    instance.userAuthUtil = userAuthUtil;
  }
}
