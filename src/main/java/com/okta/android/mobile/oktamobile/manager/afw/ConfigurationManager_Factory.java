/*
 * Supplies ConfigurationManager objects to Dagger by holding one provider for each of its six
 * dependencies. create wraps the providers in a factory, and get later resolves each provider and
 * builds a manager. newInstance is the one place that calls the constructor, so both paths pass
 * arguments in the same order.
 */
package com.okta.android.mobile.oktamobile.manager.afw;

import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.client.afw.AfwClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.manager.DelAuthCredsCacheManager;
import com.okta.android.mobile.oktamobile.storage.afw.AppRestrictionStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationManager_Factory implements Factory<ConfigurationManager> {
  private final Provider<Clock> clockProvider;

  private final Provider<AfwManager> afwManagerProvider;

  private final Provider<AppRestrictionStorage> appRestrictionStorageProvider;

  private final Provider<AfwClient> afwClientProvider;

  private final Provider<AfWUtil> afWUtilProvider;

  private final Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider;

  /**
   * Stores the providers only; nothing is resolved until get is called, so building the factory
   * has no effect on any dependency.
   */
  public ConfigurationManager_Factory(
      Provider<Clock> clockProvider,
      Provider<AfwManager> afwManagerProvider,
      Provider<AppRestrictionStorage> appRestrictionStorageProvider,
      Provider<AfwClient> afwClientProvider,
      Provider<AfWUtil> afWUtilProvider,
      Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider) {
    this.clockProvider = clockProvider;
    this.afwManagerProvider = afwManagerProvider;
    this.appRestrictionStorageProvider = appRestrictionStorageProvider;
    this.afwClientProvider = afwClientProvider;
    this.afWUtilProvider = afWUtilProvider;
    this.delAuthCredsCacheManagerProvider = delAuthCredsCacheManagerProvider;
  }

  @Override
  public ConfigurationManager get() {
    // Each call asks every provider again in the constructor's argument order. Whether two
    // managers share a Clock or an AfwManager depends only on how each provider is scoped. If the
    // ConfigurationManager constructor changes its parameters, this call and newInstance must
    // change with it.
    return newInstance(clockProvider.get(), afwManagerProvider.get(), appRestrictionStorageProvider.get(), afwClientProvider.get(), afWUtilProvider.get(), delAuthCredsCacheManagerProvider.get());
  }

  public static ConfigurationManager_Factory create(
      Provider<Clock> clockProvider,
      Provider<AfwManager> afwManagerProvider,
      Provider<AppRestrictionStorage> appRestrictionStorageProvider,
      Provider<AfwClient> afwClientProvider,
      Provider<AfWUtil> afWUtilProvider,
      Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider) {
    return new ConfigurationManager_Factory(clockProvider, afwManagerProvider, appRestrictionStorageProvider, afwClientProvider, afWUtilProvider, delAuthCredsCacheManagerProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build a manager directly, without any
   * providers.
   */
  public static ConfigurationManager newInstance(Clock clock, AfwManager afwManager,
      AppRestrictionStorage appRestrictionStorage, AfwClient afwClient, AfWUtil afWUtil,
      DelAuthCredsCacheManager delAuthCredsCacheManager) {
    return new ConfigurationManager(clock, afwManager, appRestrictionStorage, afwClient, afWUtil, delAuthCredsCacheManager);
  }
}
