/*
 * Dagger factory for BrowserTabsStorage. create returns one shared factory held in a lazily loaded
 * holder class, while get builds a new, empty storage on every call.
 */
package com.okta.android.mobile.oktamobile.storage;

import dagger.internal.Factory;

public final class BrowserTabsStorage_Factory implements Factory<BrowserTabsStorage> {
  @Override
  public BrowserTabsStorage get() {
    return newInstance();
  }

  public static BrowserTabsStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BrowserTabsStorage newInstance() {
    return new BrowserTabsStorage();
  }

  private static final class InstanceHolder {
    private static final BrowserTabsStorage_Factory INSTANCE = new BrowserTabsStorage_Factory();
  }
}
