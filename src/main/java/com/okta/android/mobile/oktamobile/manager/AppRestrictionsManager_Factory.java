/*
 * Supplies AppRestrictionsManager objects. Each get() asks the provider for a Context and builds a
 * new manager with it, so consumers get separate instances that still read the same restrictions
 * through that class's static bundle.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRestrictionsManager_Factory implements Factory<AppRestrictionsManager> {
  private final Provider<Context> contextProvider;

  public AppRestrictionsManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppRestrictionsManager get() {
    return newInstance(contextProvider.get());
  }

  public static AppRestrictionsManager_Factory create(Provider<Context> contextProvider) {
    return new AppRestrictionsManager_Factory(contextProvider);
  }

  public static AppRestrictionsManager newInstance(Context context) {
    return new AppRestrictionsManager(context);
  }
}
