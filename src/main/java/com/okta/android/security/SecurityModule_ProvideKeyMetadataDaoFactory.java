/*
 * Dagger Factory for the key metadata DAO. It resolves the database on each get and asks the
 * module for that database's DAO. A null result is rejected by the static helper.
 */
package com.okta.android.security;

import com.okta.android.security.keys.keystore.storage.KeyDatabase;
import com.okta.android.security.keys.keystore.storage.KeyMetadataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurityModule_ProvideKeyMetadataDaoFactory
  implements Factory<KeyMetadataDao> {
  private final SecurityModule module;

  /**
   * The database is resolved on every get, so the DAO comes from whatever instance this provider
   * returns at that moment.
   */
  private final Provider<KeyDatabase> keyDBProvider;

  public SecurityModule_ProvideKeyMetadataDaoFactory(SecurityModule module,
      Provider<KeyDatabase> keyDBProvider) {
    this.module = module;
    this.keyDBProvider = keyDBProvider;
  }

  @Override
  public KeyMetadataDao get() {
    return provideKeyMetadataDao(module, keyDBProvider.get());
  }

  public static SecurityModule_ProvideKeyMetadataDaoFactory create(SecurityModule module,
      Provider<KeyDatabase> keyDBProvider) {
    return new SecurityModule_ProvideKeyMetadataDaoFactory(module, keyDBProvider);
  }

  /**
   * Shared by get and by direct callers, so both paths apply the same null check.
   */
  public static KeyMetadataDao provideKeyMetadataDao(SecurityModule instance, KeyDatabase keyDB) {
    return Preconditions.checkNotNull(instance.provideKeyMetadataDao(keyDB), "Cannot return null from a non-@Nullable @Provides method");
  }
}
