/*
 * Dagger factory for CommonUtil. Each get pulls a Context from the supplied provider and builds a
 * new CommonUtil with it. Unlike the Clock factory, create returns a new factory instance on every
 * call.
 */
package com.okta.lib.android.common.utilities;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonUtil_Factory implements Factory<CommonUtil> {
  private final Provider<Context> contextProvider;

  public CommonUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CommonUtil get() {
    return newInstance(contextProvider.get());
  }

  public static CommonUtil_Factory create(Provider<Context> contextProvider) {
    return new CommonUtil_Factory(contextProvider);
  }

  public static CommonUtil newInstance(Context context) {
    return new CommonUtil(context);
  }
}
