/*
 * Supplies ActivationCheckTask instances through dagger's Factory interface. Each get() builds a
 * new task from a client taken from the provider, so tasks never share their device info or
 * listener state.
 */
package com.okta.mobile.android.devicetrust.registration;

import com.okta.lib.android.networking.api.external.client.DeviceRegistrationClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivationCheckTask_Factory implements Factory<ActivationCheckTask> {
  private final Provider<DeviceRegistrationClient> deviceRegistrationClientProvider;

  public ActivationCheckTask_Factory(
      Provider<DeviceRegistrationClient> deviceRegistrationClientProvider) {
    this.deviceRegistrationClientProvider = deviceRegistrationClientProvider;
  }

  @Override
  public ActivationCheckTask get() {
    return newInstance(deviceRegistrationClientProvider.get());
  }

  public static ActivationCheckTask_Factory create(
      Provider<DeviceRegistrationClient> deviceRegistrationClientProvider) {
    return new ActivationCheckTask_Factory(deviceRegistrationClientProvider);
  }

  public static ActivationCheckTask newInstance(
      DeviceRegistrationClient deviceRegistrationClient) {
    return new ActivationCheckTask(deviceRegistrationClient);
  }
}
