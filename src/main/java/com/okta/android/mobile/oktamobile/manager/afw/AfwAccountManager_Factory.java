/*
 * Builds AfwAccountManager instances for dependency injection from a Clock provider and an
 * AfwClient provider. get() reads both providers and hands the values to newInstance, which calls
 * the constructor. The static create() only wraps the providers in a new factory and does no
 * construction itself.
 */
package com.okta.android.mobile.oktamobile.manager.afw;

import com.okta.android.mobile.oktamobile.client.afw.AfwClient;
import com.okta.android.mobile.oktamobile.framework.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AfwAccountManager_Factory implements Factory<AfwAccountManager> {
  private final Provider<Clock> clockProvider;

  private final Provider<AfwClient> afwClientProvider;

  public AfwAccountManager_Factory(
      Provider<Clock> clockProvider, Provider<AfwClient> afwClientProvider) {
    this.clockProvider = clockProvider;
    this.afwClientProvider = afwClientProvider;
  }

  @Override
  public AfwAccountManager get() {
    // A new AfwAccountManager is constructed on every call; this factory caches nothing.
    return newInstance(clockProvider.get(), afwClientProvider.get());
  }

  public static AfwAccountManager_Factory create(
      Provider<Clock> clockProvider, Provider<AfwClient> afwClientProvider) {
    return new AfwAccountManager_Factory(clockProvider, afwClientProvider);
  }

  public static AfwAccountManager newInstance(Clock clock, AfwClient afwClient) {
    return new AfwAccountManager(clock, afwClient);
  }
}
