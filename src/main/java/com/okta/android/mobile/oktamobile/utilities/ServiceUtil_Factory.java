/*
 * Dagger factory for ServiceUtil, which takes no arguments. create() returns one shared factory,
 * while get() and newInstance() build a new ServiceUtil each time.
 */
package com.okta.android.mobile.oktamobile.utilities;

import dagger.internal.Factory;

public final class ServiceUtil_Factory implements Factory<ServiceUtil> {
  @Override
  public ServiceUtil get() {
    return newInstance();
  }

  public static ServiceUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ServiceUtil newInstance() {
    return new ServiceUtil();
  }

  /**
   * The holder class is initialized on first use by create(), and the JVM's class initialization
   * makes that single instance thread-safe.
   */
  private static final class InstanceHolder {
    private static final ServiceUtil_Factory INSTANCE = new ServiceUtil_Factory();
  }
}
