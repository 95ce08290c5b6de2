/*
 * Builds SAFEActivationState objects for Dagger. get asks the storage provider for a
 * CommonPreferences on each call and passes it to newInstance, which calls the constructor, so get
 * itself never caches. create only wraps the provider without calling it.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SAFEActivationState_Factory implements Factory<SAFEActivationState> {
  private final Provider<CommonPreferences> mStorageProvider;

  public SAFEActivationState_Factory(Provider<CommonPreferences> mStorageProvider) {
    this.mStorageProvider = mStorageProvider;
  }

  @Override
  public SAFEActivationState get() {
    return newInstance(mStorageProvider.get());
  }

  public static SAFEActivationState_Factory create(Provider<CommonPreferences> mStorageProvider) {
    return new SAFEActivationState_Factory(mStorageProvider);
  }

  public static SAFEActivationState newInstance(CommonPreferences mStorage) {
    return new SAFEActivationState(mStorage);
  }
}
