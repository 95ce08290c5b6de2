/*
 * Supplies EncryptedTokenStorage to the injection graph: get resolves a SecureUtil and a
 * CommonPreferences from the held providers and passes them to newInstance, which calls the
 * constructor.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.security.SecureUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EncryptedTokenStorage_Factory implements Factory<EncryptedTokenStorage> {
  private final Provider<SecureUtil> secureUtilProvider;

  private final Provider<CommonPreferences> commonPreferencesProvider;

  public EncryptedTokenStorage_Factory(Provider<SecureUtil> secureUtilProvider,
      Provider<CommonPreferences> commonPreferencesProvider) {
    this.secureUtilProvider = secureUtilProvider;
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public EncryptedTokenStorage get() {
    // The preferences provider passed in must yield the named preferences instance that
    // EncryptedTokenStorage's constructor asks for; this factory accepts whatever provider it is
    // given and does not check the name.
    return newInstance(secureUtilProvider.get(), commonPreferencesProvider.get());
  }

  public static EncryptedTokenStorage_Factory create(Provider<SecureUtil> secureUtilProvider,
      Provider<CommonPreferences> commonPreferencesProvider) {
    return new EncryptedTokenStorage_Factory(secureUtilProvider, commonPreferencesProvider);
  }

  public static EncryptedTokenStorage newInstance(SecureUtil secureUtil,
      CommonPreferences commonPreferences) {
    return new EncryptedTokenStorage(secureUtil, commonPreferences);
  }
}
