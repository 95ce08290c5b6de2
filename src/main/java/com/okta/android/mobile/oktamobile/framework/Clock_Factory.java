/*
 * Supplies Clock instances to Dagger: create returns one shared factory built lazily by the nested
 * holder class, while get and newInstance build a new Clock on every call.
 */
package com.okta.android.mobile.oktamobile.framework;

import dagger.internal.Factory;

public final class Clock_Factory implements Factory<Clock> {
  @Override
  public Clock get() {
    return newInstance();
  }

  public static Clock_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Clock newInstance() {
    return new Clock();
  }

  private static final class InstanceHolder {
    private static final Clock_Factory INSTANCE = new Clock_Factory();
  }
}
