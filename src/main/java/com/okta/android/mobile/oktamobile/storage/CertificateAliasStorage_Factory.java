/*
 * Dagger factory that takes a CommonPreferences from its provider on each get and wraps it in a
 * new CertificateAliasStorage. newInstance builds one directly from a preferences object without
 * going through a provider.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CertificateAliasStorage_Factory implements Factory<CertificateAliasStorage> {
  private final Provider<CommonPreferences> commonPreferencesProvider;

  public CertificateAliasStorage_Factory(
      Provider<CommonPreferences> commonPreferencesProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public CertificateAliasStorage get() {
    return newInstance(commonPreferencesProvider.get());
  }

  public static CertificateAliasStorage_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new CertificateAliasStorage_Factory(commonPreferencesProvider);
  }

  public static CertificateAliasStorage newInstance(CommonPreferences commonPreferences) {
    return new CertificateAliasStorage(commonPreferences);
  }
}
