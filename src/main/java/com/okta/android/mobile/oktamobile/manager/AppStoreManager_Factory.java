/*
 * Supplies AppStoreManager objects. create() always hands out one shared factory, held in a holder
 * class that is loaded on first use, while each get() builds a fresh manager.
 */
package com.okta.android.mobile.oktamobile.manager;

import dagger.internal.Factory;

public final class AppStoreManager_Factory implements Factory<AppStoreManager> {
  @Override
  public AppStoreManager get() {
    return newInstance();
  }

  public static AppStoreManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppStoreManager newInstance() {
    return new AppStoreManager();
  }

  private static final class InstanceHolder {
    private static final AppStoreManager_Factory INSTANCE = new AppStoreManager_Factory();
  }
}
