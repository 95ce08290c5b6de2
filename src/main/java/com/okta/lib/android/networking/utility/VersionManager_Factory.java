/*
 * Dagger Factory that builds a new VersionManager on every get() from the Context provider.
 * newInstance calls the constructor directly when the Context is already at hand.
 */
package com.okta.lib.android.networking.utility;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionManager_Factory implements Factory<VersionManager> {
  private final Provider<Context> contextProvider;

  public VersionManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VersionManager get() {
    return newInstance(contextProvider.get());
  }

  public static VersionManager_Factory create(Provider<Context> contextProvider) {
    return new VersionManager_Factory(contextProvider);
  }

  public static VersionManager newInstance(Context context) {
    return new VersionManager(context);
  }
}
