/*
 * Factory for ConcurrencyFactory, which has no dependencies. create returns one shared factory
 * from a lazily loaded holder, and get builds a new ConcurrencyFactory on every call.
 */
package com.okta.android.mobile.oktamobile.utilities;

import dagger.internal.Factory;

public final class ConcurrencyFactory_Factory implements Factory<ConcurrencyFactory> {
  @Override
  public ConcurrencyFactory get() {
    return newInstance();
  }

  public static ConcurrencyFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConcurrencyFactory newInstance() {
    return new ConcurrencyFactory();
  }

  private static final class InstanceHolder {
    private static final ConcurrencyFactory_Factory INSTANCE = new ConcurrencyFactory_Factory();
  }
}
