/*
 * Dagger Factory for SystemKeyManager19. Each get() asks all five providers once, in
 * constructor-argument order, and builds a new manager from what they return. create wraps the
 * providers; newInstance is the direct constructor path for callers that already hold the
 * dependencies.
 */
package com.okta.android.security.keys.keystore;

import android.content.Context;

import com.okta.android.security.keys.KeyUtils;
import com.okta.android.security.keys.keystore.storage.DbHandler;
import com.okta.lib.android.common.utilities.Clock;
import com.okta.lib.android.common.utilities.CommonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemKeyManager19_Factory implements Factory<SystemKeyManager19> {
  /**
   * Providers are stored rather than values, so each get() fetches its dependencies again. Whether
   * they are shared objects depends on how each provider is bound.
   */
  private final Provider<Context> contextProvider;

  private final Provider<KeyUtils> keyUtilsProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<CommonUtil> commonUtilProvider;

  private final Provider<DbHandler> dbHandlerProvider;

  public SystemKeyManager19_Factory(Provider<Context> contextProvider,
      Provider<KeyUtils> keyUtilsProvider, Provider<Clock> clockProvider,
      Provider<CommonUtil> commonUtilProvider, Provider<DbHandler> dbHandlerProvider) {
    this.contextProvider = contextProvider;
    this.keyUtilsProvider = keyUtilsProvider;
    this.clockProvider = clockProvider;
    this.commonUtilProvider = commonUtilProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  /**
   * No caching happens here: two calls give two distinct SystemKeyManager19 objects.
   */
  @Override
  public SystemKeyManager19 get() {
    return newInstance(contextProvider.get(), keyUtilsProvider.get(), clockProvider.get(), commonUtilProvider.get(), dbHandlerProvider.get());
  }

  public static SystemKeyManager19_Factory create(Provider<Context> contextProvider,
      Provider<KeyUtils> keyUtilsProvider, Provider<Clock> clockProvider,
      Provider<CommonUtil> commonUtilProvider, Provider<DbHandler> dbHandlerProvider) {
    return new SystemKeyManager19_Factory(contextProvider, keyUtilsProvider, clockProvider, commonUtilProvider, dbHandlerProvider);
  }

  public static SystemKeyManager19 newInstance(Context context, KeyUtils keyUtils, Clock clock,
      CommonUtil commonUtil, DbHandler dbHandler) {
    return new SystemKeyManager19(context, keyUtils, clock, commonUtil, dbHandler);
  }
}
