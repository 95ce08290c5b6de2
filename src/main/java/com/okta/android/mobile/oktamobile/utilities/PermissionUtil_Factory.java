/*
 * Dagger factory for PermissionUtil. get() fetches a context from the provider and builds a new
 * PermissionUtil on every call. create() only wraps the provider.
 */
package com.okta.android.mobile.oktamobile.utilities;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionUtil_Factory implements Factory<PermissionUtil> {
  private final Provider<Context> contextProvider;

  public PermissionUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionUtil get() {
    return newInstance(contextProvider.get());
  }

  public static PermissionUtil_Factory create(Provider<Context> contextProvider) {
    return new PermissionUtil_Factory(contextProvider);
  }

  public static PermissionUtil newInstance(Context context) {
    return new PermissionUtil(context);
  }
}
