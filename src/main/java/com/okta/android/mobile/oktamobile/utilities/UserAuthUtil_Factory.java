/*
 * Dagger factory for UserAuthUtil: every get call builds a new UserAuthUtil, while the factory
 * itself is one instance created lazily through InstanceHolder.
 */
package com.okta.android.mobile.oktamobile.utilities;

import dagger.internal.Factory;

public final class UserAuthUtil_Factory implements Factory<UserAuthUtil> {
  @Override
  public UserAuthUtil get() {
    return newInstance();
  }

  public static UserAuthUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserAuthUtil newInstance() {
    return new UserAuthUtil();
  }

  private static final class InstanceHolder {
    private static final UserAuthUtil_Factory INSTANCE = new UserAuthUtil_Factory();
  }
}
