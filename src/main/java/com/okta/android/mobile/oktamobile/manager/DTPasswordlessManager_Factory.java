/*
 * Dagger factory for DTPasswordlessManager. get and newInstance pass the UiFuture provider itself,
 * not one value from it, so the manager can draw a fresh future each time it replaces a started
 * one.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.okta.android.mobile.oktamobile.framework.UiFuture;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DTPasswordlessManager_Factory implements Factory<DTPasswordlessManager> {
  private final Provider<UiFuture<Boolean>> uiFutureProvider;

  public DTPasswordlessManager_Factory(Provider<UiFuture<Boolean>> uiFutureProvider) {
    this.uiFutureProvider = uiFutureProvider;
  }

  @Override
  public DTPasswordlessManager get() {
    return newInstance(uiFutureProvider);
  }

  public static DTPasswordlessManager_Factory create(
      Provider<UiFuture<Boolean>> uiFutureProvider) {
    return new DTPasswordlessManager_Factory(uiFutureProvider);
  }

  public static DTPasswordlessManager newInstance(Provider<UiFuture<Boolean>> uiFutureProvider) {
    return new DTPasswordlessManager(uiFutureProvider);
  }
}
