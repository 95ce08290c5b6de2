/*
 * Builds UpdateRegistrationTask instances for Dagger from two providers, the registration client
 * and the JWT helper. create stores the providers, and each get() resolves both again before
 * passing them to newInstance in constructor order.
 */
package com.okta.mobile.android.devicetrust.registration;

import com.okta.lib.android.networking.api.external.client.DeviceRegistrationClient;
import com.okta.mobile.android.devicetrust.helper.JwtHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateRegistrationTask_Factory implements Factory<UpdateRegistrationTask> {
  private final Provider<DeviceRegistrationClient> deviceRegistrationClientProvider;

  private final Provider<JwtHelper> jwtHelperProvider;

  public UpdateRegistrationTask_Factory(
      Provider<DeviceRegistrationClient> deviceRegistrationClientProvider,
      Provider<JwtHelper> jwtHelperProvider) {
    this.deviceRegistrationClientProvider = deviceRegistrationClientProvider;
    this.jwtHelperProvider = jwtHelperProvider;
  }

  @Override
  public UpdateRegistrationTask get() {
    // Returns a new task each time, with no registration info or listener set.
    return newInstance(deviceRegistrationClientProvider.get(), jwtHelperProvider.get());
  }

  public static UpdateRegistrationTask_Factory create(
      Provider<DeviceRegistrationClient> deviceRegistrationClientProvider,
      Provider<JwtHelper> jwtHelperProvider) {
    return new UpdateRegistrationTask_Factory(deviceRegistrationClientProvider, jwtHelperProvider);
  }

  public static UpdateRegistrationTask newInstance(
      DeviceRegistrationClient deviceRegistrationClient, JwtHelper jwtHelper) {
    return new UpdateRegistrationTask(deviceRegistrationClient, jwtHelper);
  }
}
