/*
 * Builds DelAuthCredsCacheStorage instances for dependency injection, resolving a SecureUtil from
 * the held provider on each get call and passing it to the constructor through newInstance.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.security.SecureUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DelAuthCredsCacheStorage_Factory implements Factory<DelAuthCredsCacheStorage> {
  private final Provider<SecureUtil> secureUtilProvider;

  public DelAuthCredsCacheStorage_Factory(Provider<SecureUtil> secureUtilProvider) {
    this.secureUtilProvider = secureUtilProvider;
  }

  @Override
  public DelAuthCredsCacheStorage get() {
    // The provider is asked again on every call, so whether two instances share one SecureUtil
    // depends on how that provider is scoped.
    return newInstance(secureUtilProvider.get());
  }

  public static DelAuthCredsCacheStorage_Factory create(Provider<SecureUtil> secureUtilProvider) {
    return new DelAuthCredsCacheStorage_Factory(secureUtilProvider);
  }

  public static DelAuthCredsCacheStorage newInstance(SecureUtil secureUtil) {
    return new DelAuthCredsCacheStorage(secureUtil);
  }
}
