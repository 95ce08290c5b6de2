/*
 * Dagger factory for UiJobHandler: each get resolves the Clock provider and builds a new handler,
 * so two get calls return handlers with separate job maps.
 */
package com.okta.android.mobile.oktamobile.framework.jobs;

import com.okta.android.mobile.oktamobile.framework.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UiJobHandler_Factory implements Factory<UiJobHandler> {
  private final Provider<Clock> clockProvider;

  public UiJobHandler_Factory(Provider<Clock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public UiJobHandler get() {
    return newInstance(clockProvider.get());
  }

  public static UiJobHandler_Factory create(Provider<Clock> clockProvider) {
    return new UiJobHandler_Factory(clockProvider);
  }

  public static UiJobHandler newInstance(Clock clock) {
    return new UiJobHandler(clock);
  }
}
