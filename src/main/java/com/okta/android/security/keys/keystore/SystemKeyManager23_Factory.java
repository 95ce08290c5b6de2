/*
 * Supplies SystemKeyManager23 instances to dagger from four providers, one per constructor
 * argument. get() asks each provider for a value on every call and builds a new manager through
 * newInstance, so this class never reuses an instance. create is a static equivalent of the
 * constructor, and newInstance builds directly from ready values.
 */
package com.okta.android.security.keys.keystore;

import com.okta.android.security.keys.KeyUtils;
import com.okta.android.security.keys.keystore.storage.DbHandler;
import com.okta.lib.android.common.utilities.Clock;
import com.okta.lib.android.common.utilities.CommonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemKeyManager23_Factory implements Factory<SystemKeyManager23> {
  private final Provider<KeyUtils> keyUtilsProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<CommonUtil> commonUtilProvider;

  private final Provider<DbHandler> dbHandlerProvider;

  public SystemKeyManager23_Factory(Provider<KeyUtils> keyUtilsProvider,
      Provider<Clock> clockProvider, Provider<CommonUtil> commonUtilProvider,
      Provider<DbHandler> dbHandlerProvider) {
    this.keyUtilsProvider = keyUtilsProvider;
    this.clockProvider = clockProvider;
    this.commonUtilProvider = commonUtilProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public SystemKeyManager23 get() {
    // Providers are read in constructor parameter order, and any caching comes only from the
    // providers themselves.
    return newInstance(keyUtilsProvider.get(), clockProvider.get(), commonUtilProvider.get(), dbHandlerProvider.get());
  }

  public static SystemKeyManager23_Factory create(Provider<KeyUtils> keyUtilsProvider,
      Provider<Clock> clockProvider, Provider<CommonUtil> commonUtilProvider,
      Provider<DbHandler> dbHandlerProvider) {
    return new SystemKeyManager23_Factory(keyUtilsProvider, clockProvider, commonUtilProvider, dbHandlerProvider);
  }

  /**
   * Skips the providers entirely, so the caller must supply all four dependencies.
   */
  public static SystemKeyManager23 newInstance(KeyUtils keyUtils, Clock clock,
      CommonUtil commonUtil, DbHandler dbHandler) {
    return new SystemKeyManager23(keyUtils, clock, commonUtil, dbHandler);
  }
}
