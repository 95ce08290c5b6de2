/*
 * Builds KeyAliasStorage instances for the dependency injection framework. get() takes a
 * CommonPreferences from the held provider and passes it to newInstance, which calls the
 * constructor directly. create wraps a provider in a new factory.
 */
package com.okta.mobile.android.devicetrust.storage;

import com.okta.lib.android.common.data.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyAliasStorage_Factory implements Factory<KeyAliasStorage> {
  private final Provider<CommonPreferences> commonPreferencesProvider;

  public KeyAliasStorage_Factory(Provider<CommonPreferences> commonPreferencesProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public KeyAliasStorage get() {
    // The provider is asked again on every call, so whether separate instances share one
    // preferences object depends on that provider.
    return newInstance(commonPreferencesProvider.get());
  }

  public static KeyAliasStorage_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new KeyAliasStorage_Factory(commonPreferencesProvider);
  }

  public static KeyAliasStorage newInstance(CommonPreferences commonPreferences) {
    return new KeyAliasStorage(commonPreferences);
  }
}
