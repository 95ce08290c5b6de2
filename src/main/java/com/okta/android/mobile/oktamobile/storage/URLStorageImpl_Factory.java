/*
 * Supplies URLStorageImpl to the injection framework by pairing a provider of the preferences
 * store with a provider of the application context.
 */
package com.okta.android.mobile.oktamobile.storage;

import android.content.Context;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class URLStorageImpl_Factory implements Factory<URLStorageImpl> {
  private final Provider<CommonPreferences> commonPreferencesProvider;

  private final Provider<Context> applicationContextProvider;

  public URLStorageImpl_Factory(Provider<CommonPreferences> commonPreferencesProvider,
      Provider<Context> applicationContextProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public URLStorageImpl get() {
    // Resolves both providers on each call and returns a fresh URLStorageImpl, because the factory
    // holds no instance of its own.
    return newInstance(commonPreferencesProvider.get(), applicationContextProvider.get());
  }

  public static URLStorageImpl_Factory create(Provider<CommonPreferences> commonPreferencesProvider,
      Provider<Context> applicationContextProvider) {
    return new URLStorageImpl_Factory(commonPreferencesProvider, applicationContextProvider);
  }

  /**
   * Builds the object straight from resolved dependencies, taking the arguments in the same order
   * as the constructor.
   */
  public static URLStorageImpl newInstance(CommonPreferences commonPreferences,
      Context applicationContext) {
    return new URLStorageImpl(commonPreferences, applicationContext);
  }
}
