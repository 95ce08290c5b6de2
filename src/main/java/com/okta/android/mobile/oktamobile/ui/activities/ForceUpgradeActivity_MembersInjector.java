/*
 * Dagger MembersInjector that fills ForceUpgradeActivity's appStoreManager field. injectMembers
 * asks the provider for a value on each call and passes it to the static setter, which can also be
 * called on its own.
 */
package com.okta.android.mobile.oktamobile.ui.activities;

import com.okta.android.mobile.oktamobile.manager.AppStoreManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ForceUpgradeActivity_MembersInjector implements MembersInjector<ForceUpgradeActivity> {
  private Provider<AppStoreManager> appStoreManagerProvider;

  public ForceUpgradeActivity_MembersInjector(Provider<AppStoreManager> appStoreManagerProvider) {
    this.appStoreManagerProvider = appStoreManagerProvider;
  }

  @Override
  public void injectMembers(ForceUpgradeActivity instance) {
    injectAppStoreManager(instance, appStoreManagerProvider.get());
  }

  public static void injectAppStoreManager(
      ForceUpgradeActivity instance, AppStoreManager appStoreManager) {
    // The setter assigns the field directly, so the field must not be private.
    instance.appStoreManager = appStoreManager;
  }
}
