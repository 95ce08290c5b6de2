/*
 * Supplies a BaseUrlStorage by passing a URLStorageImpl from its provider to
 * OktaModule.provideBaseUrlStorage and rejecting a null result.
 */
package com.okta.android.mobile.oktamobile.dagger;

import com.okta.android.mobile.oktamobile.storage.URLStorageImpl;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideBaseUrlStorageFactory implements Factory<BaseUrlStorage> {
  private final OktaModule module;
  /**
   * Its get() runs once per BaseUrlStorage request, so whether one URLStorageImpl is shared
   * depends on how this provider is scoped.
   */
  private final Provider<URLStorageImpl> urlStorageImplProvider;

  public OktaModule_ProvideBaseUrlStorageFactory(
      OktaModule module, Provider<URLStorageImpl> urlStorageImplProvider) {
    this.module = module;
    this.urlStorageImplProvider = urlStorageImplProvider;
  }

  @Override
  public BaseUrlStorage get() {
    return provideBaseUrlStorage(module, urlStorageImplProvider.get());
  }

  public static OktaModule_ProvideBaseUrlStorageFactory create(
      OktaModule module, Provider<URLStorageImpl> urlStorageImplProvider) {
    return new OktaModule_ProvideBaseUrlStorageFactory(module, urlStorageImplProvider);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException carrying the given message if the
   * module returns null, so callers never receive a null BaseUrlStorage.
   */
  public static BaseUrlStorage provideBaseUrlStorage(
      OktaModule instance, URLStorageImpl urlStorageImpl) {
    return Preconditions.checkNotNull(
        instance.provideBaseUrlStorage(urlStorageImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
