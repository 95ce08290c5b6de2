/*
 * Supplies MobileConfigStorage to Dagger from providers of AppLinkManager and the
 * shared-preferences CommonPreferences. get asks both providers on each call and passes the
 * results to newInstance, which calls the constructor directly; create just wraps the two
 * providers. get builds a new object on every call.
 */
package com.okta.android.mobile.oktamobile.appstore;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.manager.AppLinkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileConfigStorage_Factory implements Factory<MobileConfigStorage> {
  private final Provider<AppLinkManager> appLinkManagerProvider;

  private final Provider<CommonPreferences> commonPreferencesProvider;

  public MobileConfigStorage_Factory(
      Provider<AppLinkManager> appLinkManagerProvider,
      Provider<CommonPreferences> commonPreferencesProvider) {
    this.appLinkManagerProvider = appLinkManagerProvider;
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public MobileConfigStorage get() {
    return newInstance(appLinkManagerProvider.get(), commonPreferencesProvider.get());
  }

  public static MobileConfigStorage_Factory create(
      Provider<AppLinkManager> appLinkManagerProvider,
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new MobileConfigStorage_Factory(appLinkManagerProvider, commonPreferencesProvider);
  }

  public static MobileConfigStorage newInstance(AppLinkManager appLinkManager,
      CommonPreferences commonPreferences) {
    // The in-memory link map starts null, so the new storage answers no package lookups until set
    // runs.
    return new MobileConfigStorage(appLinkManager, commonPreferences);
  }
}
