/*
 * Dagger factory that builds a new Clock on every get call. The factory itself is one shared
 * instance, created lazily by the nested holder class.
 */
package com.okta.lib.android.common.utilities;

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
