/*
 * Fills the fields of a PasswordSyncDialogFragment from five providers. injectMembers takes one
 * value from each provider in a fixed order and hands it to a matching static setter. Three
 * setters pass the value on to PasswordSyncFragment_MembersInjector. The other two assign a field
 * of the dialog fragment directly. Each setter can also be called alone to set a single field
 * without going through the providers.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import com.okta.android.mobile.oktamobile.manager.AuthManager;
import com.okta.android.mobile.oktamobile.manager.KeyboardManager;
import com.okta.android.mobile.oktamobile.manager.UserManager;
import com.okta.android.mobile.oktamobile.storage.CustomUrlStorage;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasswordSyncFragment_MembersInjector;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The auth manager and URL storages are fields of PasswordSyncFragment, in another package, so
 * they are set through its injector.
 */
public final class PasswordSyncDialogFragment_MembersInjector
    implements MembersInjector<PasswordSyncDialogFragment> {
  /**
   * Providers are held, not values: get is called only when injectMembers runs, once per field for
   * each call.
   */
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<BaseUrlStorage> baseURLStorageProvider;

  private final Provider<CustomUrlStorage> customURLStorageProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<KeyboardManager> keyboardManagerProvider;

  /**
   * No provider is checked here; a null provider fails with a NullPointerException at its get call
   * in injectMembers, not at construction.
   */
  public PasswordSyncDialogFragment_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<BaseUrlStorage> baseURLStorageProvider,
      Provider<CustomUrlStorage> customURLStorageProvider,
      Provider<UserManager> userManagerProvider,
      Provider<KeyboardManager> keyboardManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.baseURLStorageProvider = baseURLStorageProvider;
    this.customURLStorageProvider = customURLStorageProvider;
    this.userManagerProvider = userManagerProvider;
    this.keyboardManagerProvider = keyboardManagerProvider;
  }

  @Override
  public void injectMembers(PasswordSyncDialogFragment instance) {
    // The order is auth manager, the two URL storages, user manager, then keyboard manager. Each
    // get runs just before its setter, so if a get throws, the earlier fields stay set and the
    // later ones keep their old values.
    injectAuthManager(instance, authManagerProvider.get());
    injectBaseURLStorage(instance, baseURLStorageProvider.get());
    injectCustomURLStorage(instance, customURLStorageProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectKeyboardManager(instance, keyboardManagerProvider.get());
  }

  public static void injectAuthManager(PasswordSyncDialogFragment instance,
      AuthManager authManager) {
    // Whatever the other package's injector does with the value applies to this dialog unchanged.
    PasswordSyncFragment_MembersInjector.injectAuthManager(instance, authManager);
  }

  public static void injectBaseURLStorage(PasswordSyncDialogFragment instance,
      BaseUrlStorage baseURLStorage) {
    PasswordSyncFragment_MembersInjector.injectBaseURLStorage(instance, baseURLStorage);
  }

  public static void injectCustomURLStorage(PasswordSyncDialogFragment instance,
      CustomUrlStorage customURLStorage) {
    PasswordSyncFragment_MembersInjector.injectCustomURLStorage(instance, customURLStorage);
  }

  public static void injectUserManager(PasswordSyncDialogFragment instance,
      UserManager userManager) {
    // This field and keyboardManager can be reached from this package, so they are assigned
    // directly.
    instance.userManager = userManager;
  }

  public static void injectKeyboardManager(PasswordSyncDialogFragment instance,
      KeyboardManager keyboardManager) {
    instance.keyboardManager = keyboardManager;
  }
}
