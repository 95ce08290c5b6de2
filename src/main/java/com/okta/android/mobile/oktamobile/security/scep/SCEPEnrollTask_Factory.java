/*
 * Dagger factory that builds SCEPEnrollTask from a SCEPFactory provider. get asks the provider
 * each time and returns a new task, while create only wraps the provider.
 */
package com.okta.android.mobile.oktamobile.security.scep;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SCEPEnrollTask_Factory implements Factory<SCEPEnrollTask> {
  private final Provider<SCEPFactory> scepFactoryProvider;

  public SCEPEnrollTask_Factory(Provider<SCEPFactory> scepFactoryProvider) {
    this.scepFactoryProvider = scepFactoryProvider;
  }

  @Override
  public SCEPEnrollTask get() {
    return newInstance(scepFactoryProvider.get());
  }

  public static SCEPEnrollTask_Factory create(Provider<SCEPFactory> scepFactoryProvider) {
    return new SCEPEnrollTask_Factory(scepFactoryProvider);
  }

  public static SCEPEnrollTask newInstance(SCEPFactory scepFactory) {
    return new SCEPEnrollTask(scepFactory);
  }
}
