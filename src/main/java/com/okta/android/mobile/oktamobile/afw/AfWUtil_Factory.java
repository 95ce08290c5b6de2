/*
 * Builds AfWUtil instances for Dagger from a Context provider and a DevicePolicyManager provider.
 * get asks both providers afresh on every call and passes the results to newInstance, which calls
 * the injected constructor; create only wraps the two providers.
 */
package com.okta.android.mobile.oktamobile.afw;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AfWUtil_Factory implements Factory<AfWUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<DevicePolicyManager> devicePolicyManagerProvider;

  public AfWUtil_Factory(
      Provider<Context> contextProvider,
      Provider<DevicePolicyManager> devicePolicyManagerProvider) {
    this.contextProvider = contextProvider;
    this.devicePolicyManagerProvider = devicePolicyManagerProvider;
  }

  @Override
  public AfWUtil get() {
    // Each call constructs a new AfWUtil, so any sharing depends on the providers.
    return newInstance(contextProvider.get(), devicePolicyManagerProvider.get());
  }

  public static AfWUtil_Factory create(
      Provider<Context> contextProvider,
      Provider<DevicePolicyManager> devicePolicyManagerProvider) {
    return new AfWUtil_Factory(contextProvider, devicePolicyManagerProvider);
  }

  public static AfWUtil newInstance(Context context, DevicePolicyManager devicePolicyManager) {
    return new AfWUtil(context, devicePolicyManager);
  }
}
