/*
 * Dagger factory for CachedApiTokenStorage. get builds a new storage each time, while create hands
 * out one shared factory kept in a lazily loaded holder class.
 */
package com.okta.lib.android.networking.framework.storage;

import dagger.internal.Factory;

public final class CachedApiTokenStorage_Factory implements Factory<CachedApiTokenStorage> {
  @Override
  public CachedApiTokenStorage get() {
    return newInstance();
  }

  public static CachedApiTokenStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CachedApiTokenStorage newInstance() {
    return new CachedApiTokenStorage();
  }

  private static final class InstanceHolder {
    private static final CachedApiTokenStorage_Factory INSTANCE = new CachedApiTokenStorage_Factory();
  }
}
