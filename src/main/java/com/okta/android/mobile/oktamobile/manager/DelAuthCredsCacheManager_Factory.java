/*
 * Builds DelAuthCredsCacheManager instances for Dagger from three providers, which hold a Clock, a
 * DelAuthCredsCacheStorage and a DelAuthCredsCacheClient. The create method wraps the providers
 * once. Each get call then pulls a value from every provider and passes them to newInstance, which
 * calls the manager's constructor in that same argument order.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.okta.android.mobile.oktamobile.client.mim.DelAuthCredsCacheClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.storage.DelAuthCredsCacheStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DelAuthCredsCacheManager_Factory
    implements Factory<DelAuthCredsCacheManager> {
  private final Provider<Clock> clockProvider;

  private final Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider;

  private final Provider<DelAuthCredsCacheClient> delAuthCredsCacheClientProvider;

  public DelAuthCredsCacheManager_Factory(
      Provider<Clock> clockProvider,
      Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider,
      Provider<DelAuthCredsCacheClient> delAuthCredsCacheClientProvider) {
    this.clockProvider = clockProvider;
    this.delAuthCredsCacheStorageProvider = delAuthCredsCacheStorageProvider;
    this.delAuthCredsCacheClientProvider = delAuthCredsCacheClientProvider;
  }

  @Override
  public DelAuthCredsCacheManager get() {
    return newInstance(
        clockProvider.get(),
        delAuthCredsCacheStorageProvider.get(),
        delAuthCredsCacheClientProvider.get());
  }

  public static DelAuthCredsCacheManager_Factory create(
      Provider<Clock> clockProvider,
      Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider,
      Provider<DelAuthCredsCacheClient> delAuthCredsCacheClientProvider) {
    return new DelAuthCredsCacheManager_Factory(clockProvider, delAuthCredsCacheStorageProvider, delAuthCredsCacheClientProvider);
  }

  /**
   * Builds a manager directly, without the providers, for callers that already hold the three
   * dependencies.
   */
  public static DelAuthCredsCacheManager newInstance(Clock clock,
      DelAuthCredsCacheStorage delAuthCredsCacheStorage,
      DelAuthCredsCacheClient delAuthCredsCacheClient) {
    return new DelAuthCredsCacheManager(clock, delAuthCredsCacheStorage, delAuthCredsCacheClient);
  }
}
