/*
 * Dagger factory for AppRestrictionStorage: get takes a CommonPreferences from the stored provider
 * and hands it to newInstance, which calls the constructor directly.
 */
package com.okta.android.mobile.oktamobile.storage.afw;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRestrictionStorage_Factory implements Factory<AppRestrictionStorage> {
  private final Provider<CommonPreferences> prefsProvider;

  public AppRestrictionStorage_Factory(Provider<CommonPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AppRestrictionStorage get() {
    // Each call asks the provider again and builds a new AppRestrictionStorage, so this factory
    // keeps no instance of its own.
    return newInstance(prefsProvider.get());
  }

  public static AppRestrictionStorage_Factory create(Provider<CommonPreferences> prefsProvider) {
    return new AppRestrictionStorage_Factory(prefsProvider);
  }

  public static AppRestrictionStorage newInstance(CommonPreferences prefs) {
    return new AppRestrictionStorage(prefs);
  }
}
