/*
 * Builds LocalKeyManager instances for dependency injection. It holds one Provider per constructor
 * argument, and get() asks each provider for a value and passes them to the constructor in its
 * parameter order. Apart from these providers the factory keeps no state, so every get() yields a
 * separate manager with its own empty caches.
 */
package com.okta.android.security.keys.keystore;

import android.content.Context;

import com.okta.android.security.keys.KeyUtils;
import com.okta.android.security.keys.keystore.storage.DbHandler;
import com.okta.android.security.keys.tool.PasswordGenerator;
import com.okta.lib.android.common.data.CommonPreferences;
import com.okta.lib.android.common.utilities.Clock;
import com.okta.lib.android.common.utilities.CommonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalKeyManager_Factory implements Factory<LocalKeyManager> {
  /**
   * Supplies the preferences where the manager keeps the encrypted keystore and key-entry
   * passwords.
   */
  private final Provider<CommonPreferences> prefsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PasswordGenerator> passwordGeneratorProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<CommonUtil> commonUtilProvider;

  private final Provider<KeyUtils> keyUtilsProvider;

  private final Provider<DbHandler> dbHandlerProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() runs.
   */
  public LocalKeyManager_Factory(
      Provider<CommonPreferences> prefsProvider,
      Provider<Context> contextProvider,
      Provider<PasswordGenerator> passwordGeneratorProvider,
      Provider<Clock> clockProvider,
      Provider<CommonUtil> commonUtilProvider,
      Provider<KeyUtils> keyUtilsProvider,
      Provider<DbHandler> dbHandlerProvider) {
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
    this.passwordGeneratorProvider = passwordGeneratorProvider;
    this.clockProvider = clockProvider;
    this.commonUtilProvider = commonUtilProvider;
    this.keyUtilsProvider = keyUtilsProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  /**
   * Returns a new manager on every call. Key passwords, loaded keystores and keystore file bytes
   * are cached per manager, so two managers from this factory never share those caches.
   */
  @Override
  public LocalKeyManager get() {
    return new LocalKeyManager(
        prefsProvider.get(),
        contextProvider.get(),
        passwordGeneratorProvider.get(),
        clockProvider.get(),
        commonUtilProvider.get(),
        keyUtilsProvider.get(),
        dbHandlerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static LocalKeyManager_Factory create(
      Provider<CommonPreferences> prefsProvider,
      Provider<Context> contextProvider,
      Provider<PasswordGenerator> passwordGeneratorProvider,
      Provider<Clock> clockProvider,
      Provider<CommonUtil> commonUtilProvider,
      Provider<KeyUtils> keyUtilsProvider,
      Provider<DbHandler> dbHandlerProvider) {
    return new LocalKeyManager_Factory(prefsProvider, contextProvider, passwordGeneratorProvider, clockProvider, commonUtilProvider, keyUtilsProvider, dbHandlerProvider);
  }

  /**
   * Builds a manager straight from already resolved values, bypassing the providers.
   */
  public static LocalKeyManager newInstance(CommonPreferences prefs, Context context,
      PasswordGenerator passwordGenerator, Clock clock, CommonUtil commonUtil, KeyUtils keyUtils,
      DbHandler dbHandler) {
    return new LocalKeyManager(prefs, context, passwordGenerator, clock, commonUtil, keyUtils, dbHandler);
  }
}
