/*
 * Dagger factory for HiddenAppStorage; each get takes the preferences from the provider and passes
 * them to newInstance, which calls the constructor.
 */
package com.okta.android.mobile.oktamobile.storage.afw;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HiddenAppStorage_Factory implements Factory<HiddenAppStorage> {
  private final Provider<CommonPreferences> prefsProvider;

  public HiddenAppStorage_Factory(Provider<CommonPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public HiddenAppStorage get() {
    return newInstance(prefsProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get is called.
   */
  public static HiddenAppStorage_Factory create(Provider<CommonPreferences> prefsProvider) {
    return new HiddenAppStorage_Factory(prefsProvider);
  }

  public static HiddenAppStorage newInstance(CommonPreferences prefs) {
    return new HiddenAppStorage(prefs);
  }
}
