/*
 * Dagger factory for SCEPFactory that needs no inputs; create hands out one shared factory, but
 * get builds a new SCEPFactory on every call.
 */
package com.okta.android.mobile.oktamobile.security.scep;

import dagger.internal.Factory;

public final class SCEPFactory_Factory implements Factory<SCEPFactory> {
  @Override
  public SCEPFactory get() {
    return newInstance();
  }

  public static SCEPFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SCEPFactory newInstance() {
    return new SCEPFactory();
  }

  private static final class InstanceHolder {
    private static final SCEPFactory_Factory INSTANCE = new SCEPFactory_Factory();
  }
}
