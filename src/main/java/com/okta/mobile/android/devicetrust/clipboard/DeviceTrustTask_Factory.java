/*
 * Dagger factory for DeviceTrustTask. Its get() resolves the OAuth client and JWT helper providers
 * and builds a new task on every call, so each task starts with no data, precondition or consent
 * listener set.
 */
package com.okta.mobile.android.devicetrust.clipboard;

import com.okta.lib.android.networking.api.external.client.DeviceTrustOAuthClient;
import com.okta.mobile.android.devicetrust.helper.JwtHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceTrustTask_Factory implements Factory<DeviceTrustTask> {
  private final Provider<DeviceTrustOAuthClient> clientProvider;

  private final Provider<JwtHelper> jwtHelperProvider;

  public DeviceTrustTask_Factory(Provider<DeviceTrustOAuthClient> clientProvider,
      Provider<JwtHelper> jwtHelperProvider) {
    this.clientProvider = clientProvider;
    this.jwtHelperProvider = jwtHelperProvider;
  }

  @Override
  public DeviceTrustTask get() {
    return newInstance(clientProvider.get(), jwtHelperProvider.get());
  }

  /**
   * create only stores the providers; they are resolved in get().
   */
  public static DeviceTrustTask_Factory create(Provider<DeviceTrustOAuthClient> clientProvider,
      Provider<JwtHelper> jwtHelperProvider) {
    return new DeviceTrustTask_Factory(clientProvider, jwtHelperProvider);
  }

  public static DeviceTrustTask newInstance(DeviceTrustOAuthClient client, JwtHelper jwtHelper) {
    return new DeviceTrustTask(client, jwtHelper);
  }
}
