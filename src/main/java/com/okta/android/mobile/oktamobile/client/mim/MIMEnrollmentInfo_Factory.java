/*
 * Builds MIMEnrollmentInfo for dependency injection. It holds providers for the preferences store
 * and EnrollmentStorage and resolves them only when get() is called.
 */
package com.okta.android.mobile.oktamobile.client.mim;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MIMEnrollmentInfo_Factory implements Factory<MIMEnrollmentInfo> {
  private final Provider<CommonPreferences> commonPreferencesProvider;

  private final Provider<EnrollmentStorage> enrollmentStorageProvider;

  public MIMEnrollmentInfo_Factory(
      Provider<CommonPreferences> commonPreferencesProvider,
      Provider<EnrollmentStorage> enrollmentStorageProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
    this.enrollmentStorageProvider = enrollmentStorageProvider;
  }

  @Override
  public MIMEnrollmentInfo get() {
    // Each call asks both providers again and constructs a new MIMEnrollmentInfo. Whether the
    // dependencies are shared therefore depends on the providers given to create().
    return newInstance(commonPreferencesProvider.get(), enrollmentStorageProvider.get());
  }

  public static MIMEnrollmentInfo_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider,
      Provider<EnrollmentStorage> enrollmentStorageProvider) {
    return new MIMEnrollmentInfo_Factory(commonPreferencesProvider, enrollmentStorageProvider);
  }

  /** Proxies {@link MIMEnrollmentInfo#MIMEnrollmentInfo} */
  public static MIMEnrollmentInfo newInstance(
      CommonPreferences commonPreferences,
      EnrollmentStorage enrollmentStorage) {
    // Lets callers that already hold both dependencies skip the providers entirely.
    return new MIMEnrollmentInfo(commonPreferences, enrollmentStorage);
  }
}
