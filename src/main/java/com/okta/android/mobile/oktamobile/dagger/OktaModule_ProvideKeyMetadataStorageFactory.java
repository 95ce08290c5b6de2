/*
 * Exposes KeyMetadataStorage to injection by passing a PreferencesKeyMetadataStorage from its
 * provider to OktaModule, whose return value becomes the binding for the interface. get() resolves
 * the concrete storage first and then calls the static proxy, which rejects null.
 */
package com.okta.android.mobile.oktamobile.dagger;

import com.okta.android.mobile.oktamobile.security.keystorage.KeyMetadataStorage;
import com.okta.android.mobile.oktamobile.security.keystorage.PreferencesKeyMetadataStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideKeyMetadataStorageFactory
    implements Factory<KeyMetadataStorage> {
  private final OktaModule module;

  /**
   * Provider of the concrete preferences-backed storage, asked only when get() runs and never at
   * construction.
   */
  private final Provider<PreferencesKeyMetadataStorage> preferencesKeyMetadataStorageProvider;

  public OktaModule_ProvideKeyMetadataStorageFactory(
      OktaModule module,
      Provider<PreferencesKeyMetadataStorage> preferencesKeyMetadataStorageProvider) {
    this.module = module;
    this.preferencesKeyMetadataStorageProvider = preferencesKeyMetadataStorageProvider;
  }

  @Override
  public KeyMetadataStorage get() {
    // The provider is called before the module method, so a failure while building the concrete
    // storage surfaces here rather than inside OktaModule.
    return provideKeyMetadataStorage(module, preferencesKeyMetadataStorageProvider.get());
  }

  public static OktaModule_ProvideKeyMetadataStorageFactory create(
      OktaModule module,
      Provider<PreferencesKeyMetadataStorage> preferencesKeyMetadataStorageProvider) {
    return new OktaModule_ProvideKeyMetadataStorageFactory(
        module, preferencesKeyMetadataStorageProvider);
  }

  /**
   * Proxies {@link OktaModule#provideKeyMetadataStorage(PreferencesKeyMetadataStorage)}.
   */
  public static KeyMetadataStorage provideKeyMetadataStorage(
      OktaModule instance, PreferencesKeyMetadataStorage preferencesKeyMetadataStorage) {
    // A null result is rejected with a NullPointerException that carries this message.
    return Preconditions.checkNotNull(
        instance.provideKeyMetadataStorage(preferencesKeyMetadataStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
