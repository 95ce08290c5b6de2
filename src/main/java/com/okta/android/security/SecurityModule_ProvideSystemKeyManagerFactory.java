/*
 * Dagger Factory that resolves the system KeyManager. On each get it fetches a CommonUtil and
 * wraps both version-specific manager providers as Lazy values. It then lets the module choose
 * between them by API level. The static helper rejects a null choice with an exception.
 */
package com.okta.android.security;

import com.okta.android.security.keys.KeyManager;
import com.okta.android.security.keys.keystore.SystemKeyManager19;
import com.okta.android.security.keys.keystore.SystemKeyManager23;
import com.okta.lib.android.common.utilities.CommonUtil;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurityModule_ProvideSystemKeyManagerFactory
  implements Factory<KeyManager> {
  private final SecurityModule module;

  private final Provider<CommonUtil> commonUtilProvider;

  /**
   * These are kept as plain providers and become Lazy only when get runs, so creating the factory
   * builds no key manager.
   */
  private final Provider<SystemKeyManager19> systemKeyManager19LazyProvider;

  private final Provider<SystemKeyManager23> systemKeyManager23LazyProvider;

  public SecurityModule_ProvideSystemKeyManagerFactory(SecurityModule module,
      Provider<CommonUtil> commonUtilProvider,
      Provider<SystemKeyManager19> systemKeyManager19LazyProvider,
      Provider<SystemKeyManager23> systemKeyManager23LazyProvider) {
    this.module = module;
    this.commonUtilProvider = commonUtilProvider;
    this.systemKeyManager19LazyProvider = systemKeyManager19LazyProvider;
    this.systemKeyManager23LazyProvider = systemKeyManager23LazyProvider;
  }

  @Override
  public KeyManager get() {
    // DoubleCheck.lazy lets the module call get on only the manager it picks, so the other is
    // never constructed. New Lazy wrappers are made on every call, so a later get resolves its
    // chosen manager again through that manager's provider.
    return provideSystemKeyManager(module, commonUtilProvider.get(), DoubleCheck.lazy(systemKeyManager19LazyProvider), DoubleCheck.lazy(systemKeyManager23LazyProvider));
  }

  public static SecurityModule_ProvideSystemKeyManagerFactory create(SecurityModule module,
      Provider<CommonUtil> commonUtilProvider,
      Provider<SystemKeyManager19> systemKeyManager19LazyProvider,
      Provider<SystemKeyManager23> systemKeyManager23LazyProvider) {
    return new SecurityModule_ProvideSystemKeyManagerFactory(module, commonUtilProvider, systemKeyManager19LazyProvider, systemKeyManager23LazyProvider);
  }

  /**
   * Callers that already hold Lazy values can use this directly and skip the wrapping done in get.
   */
  public static KeyManager provideSystemKeyManager(SecurityModule instance, CommonUtil commonUtil,
      Lazy<SystemKeyManager19> systemKeyManager19Lazy,
      Lazy<SystemKeyManager23> systemKeyManager23Lazy) {
    return Preconditions.checkNotNull(instance.provideSystemKeyManager(commonUtil, systemKeyManager19Lazy, systemKeyManager23Lazy), "Cannot return null from a non-@Nullable @Provides method");
  }
}
