/*
 * Stateless Dagger factory. create returns one shared factory held in a lazily loaded holder
 * class, while get and newInstance build a new ThreadRunner on every call.
 */
package com.okta.android.mobile.oktamobile.manager;

import dagger.internal.Factory;

public final class ThreadRunner_Factory implements Factory<ThreadRunner> {
  @Override
  public ThreadRunner get() {
    return newInstance();
  }

  public static ThreadRunner_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ThreadRunner newInstance() {
    return new ThreadRunner();
  }

  private static final class InstanceHolder {
    private static final ThreadRunner_Factory INSTANCE = new ThreadRunner_Factory();
  }
}
