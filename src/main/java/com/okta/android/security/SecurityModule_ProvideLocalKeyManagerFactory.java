/*
 * Dagger Factory that exposes the local key manager as a KeyManager. get resolves a
 * LocalKeyManager and passes it through the module, which returns it as is.
 */
package com.okta.android.security;

import com.okta.android.security.keys.KeyManager;
import com.okta.android.security.keys.keystore.LocalKeyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurityModule_ProvideLocalKeyManagerFactory
  implements Factory<KeyManager> {
  private final SecurityModule module;

  private final Provider<LocalKeyManager> localKeyManagerProvider;

  public SecurityModule_ProvideLocalKeyManagerFactory(SecurityModule module,
      Provider<LocalKeyManager> localKeyManagerProvider) {
    this.module = module;
    this.localKeyManagerProvider = localKeyManagerProvider;
  }

  @Override
  public KeyManager get() {
    return provideLocalKeyManager(module, localKeyManagerProvider.get());
  }

  public static SecurityModule_ProvideLocalKeyManagerFactory create(SecurityModule module,
      Provider<LocalKeyManager> localKeyManagerProvider) {
    return new SecurityModule_ProvideLocalKeyManagerFactory(module, localKeyManagerProvider);
  }

  public static KeyManager provideLocalKeyManager(SecurityModule instance,
      LocalKeyManager sdkKeyManager) {
    // The module method returns its argument unchanged, so this check fails only when the provider
    // itself yields null.
    return Preconditions.checkNotNull(instance.provideLocalKeyManager(sdkKeyManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
