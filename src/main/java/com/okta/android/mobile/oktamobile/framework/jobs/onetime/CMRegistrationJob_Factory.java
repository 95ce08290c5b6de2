/*
 * Creates CMRegistrationJob instances from three providers: the device info collector, the push
 * registration manager and FirebaseInstanceId. get() reads each provider at call time and passes
 * the values, in constructor order, to newInstance, which calls the job constructor; create wraps
 * this factory's constructor as a static call.
 */
package com.okta.android.mobile.oktamobile.framework.jobs.onetime;

import com.google.firebase.iid.FirebaseInstanceId;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationManager;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CMRegistrationJob_Factory implements Factory<CMRegistrationJob> {
  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private final Provider<GcmRegistrationManager> gcmRegistrationManagerProvider;

  private final Provider<FirebaseInstanceId> firebaseInstanceIdProvider;

  /**
   * Only stores the providers; none of them is invoked until get() is called.
   */
  public CMRegistrationJob_Factory(
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<GcmRegistrationManager> gcmRegistrationManagerProvider,
      Provider<FirebaseInstanceId> firebaseInstanceIdProvider) {
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    this.gcmRegistrationManagerProvider = gcmRegistrationManagerProvider;
    this.firebaseInstanceIdProvider = firebaseInstanceIdProvider;
  }

  @Override
  public CMRegistrationJob get() {
    // Each call fetches fresh provider values and returns a new job, so jobs from the same factory
    // share only what the providers themselves return.
    return newInstance(
        deviceInfoCollectorProvider.get(),
        gcmRegistrationManagerProvider.get(),
        firebaseInstanceIdProvider.get());
  }

  public static CMRegistrationJob_Factory create(
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<GcmRegistrationManager> gcmRegistrationManagerProvider,
      Provider<FirebaseInstanceId> firebaseInstanceIdProvider) {
    return new CMRegistrationJob_Factory(
        deviceInfoCollectorProvider, gcmRegistrationManagerProvider, firebaseInstanceIdProvider);
  }

  public static CMRegistrationJob newInstance(
      DeviceInfoCollector deviceInfoCollector,
      GcmRegistrationManager gcmRegistrationManager,
      FirebaseInstanceId firebaseInstanceId) {
    // Direct construction from ready values, used by get() and available to callers that already
    // hold the three dependencies.
    return new CMRegistrationJob(
        deviceInfoCollector, gcmRegistrationManager, firebaseInstanceId);
  }
}
