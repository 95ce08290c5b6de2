/*
 * Dagger factory that pulls a CommonPreferences from its provider on each get and returns a new
 * CommandStorage around it. newInstance offers the same construction without a provider.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommandStorage_Factory implements Factory<CommandStorage> {
  private final Provider<CommonPreferences> commonPreferencesProvider;

  public CommandStorage_Factory(Provider<CommonPreferences> commonPreferencesProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public CommandStorage get() {
    return newInstance(commonPreferencesProvider.get());
  }

  public static CommandStorage_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new CommandStorage_Factory(commonPreferencesProvider);
  }

  public static CommandStorage newInstance(CommonPreferences commonPreferences) {
    return new CommandStorage(commonPreferences);
  }
}
