/*
 * Dagger factory for WebviewUtil: every get call builds a new WebviewUtil, while the factory
 * itself is one instance created lazily through InstanceHolder.
 */
package com.okta.android.mobile.oktamobile.utilities;

import dagger.internal.Factory;

public final class WebviewUtil_Factory implements Factory<WebviewUtil> {
  @Override
  public WebviewUtil get() {
    return newInstance();
  }

  public static WebviewUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebviewUtil newInstance() {
    return new WebviewUtil();
  }

  private static final class InstanceHolder {
    private static final WebviewUtil_Factory INSTANCE = new WebviewUtil_Factory();
  }
}
