/*
 * Exposes a CustomUrlStorage built by OktaModule.provideCustomUrlStorage from a URLStorageImpl,
 * the same input type OktaModule_ProvideBaseUrlStorageFactory uses for BaseUrlStorage.
 */
package com.okta.android.mobile.oktamobile.dagger;

import com.okta.android.mobile.oktamobile.storage.CustomUrlStorage;
import com.okta.android.mobile.oktamobile.storage.URLStorageImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideCustomUrlStorageFactory implements Factory<CustomUrlStorage> {
  private final OktaModule module;
  /**
   * Whether this and the BaseUrlStorage factory receive the same URLStorageImpl depends on that
   * provider's scope, not on this class.
   */
  private final Provider<URLStorageImpl> urlStorageImplProvider;

  public OktaModule_ProvideCustomUrlStorageFactory(
      OktaModule module, Provider<URLStorageImpl> urlStorageImplProvider) {
    this.module = module;
    this.urlStorageImplProvider = urlStorageImplProvider;
  }

  /**
   * Pulls a URLStorageImpl and calls the module each time get() runs.
   */
  @Override
  public CustomUrlStorage get() {
    return provideCustomUrlStorage(module, urlStorageImplProvider.get());
  }

  public static OktaModule_ProvideCustomUrlStorageFactory create(
      OktaModule module, Provider<URLStorageImpl> urlStorageImplProvider) {
    return new OktaModule_ProvideCustomUrlStorageFactory(module, urlStorageImplProvider);
  }

  /**
   * Throws NullPointerException with the fixed message if the module returns null.
   */
  public static CustomUrlStorage provideCustomUrlStorage(
      OktaModule instance, URLStorageImpl urlStorageImpl) {
    return Preconditions.checkNotNull(
        instance.provideCustomUrlStorage(urlStorageImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
