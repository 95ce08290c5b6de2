/*
 * Dagger factory that builds SCEPManager from six providers, one for each constructor argument.
 * get resolves five of them at once and wraps the SCEPEnrollTask provider in a Lazy, so the task
 * is made only when the manager first needs it. create only stores the providers, and newInstance
 * builds a manager from objects that are already resolved.
 */
package com.okta.android.mobile.oktamobile.security.scep;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import com.okta.android.mobile.oktamobile.security.KeyStoreManager;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SCEPManager_Factory implements Factory<SCEPManager> {
  private final Provider<DevicePolicyManager> devicePolicyManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private final Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;

  /**
   * Kept as a plain provider and turned into a Lazy only in get.
   */
  private final Provider<SCEPEnrollTask> scepEnrollTaskLazyProvider;

  private final Provider<KeyStoreManager> keyStoreManagerProvider;

  public SCEPManager_Factory(Provider<DevicePolicyManager> devicePolicyManagerProvider,
      Provider<Context> contextProvider,
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<SCEPEnrollTask> scepEnrollTaskLazyProvider,
      Provider<KeyStoreManager> keyStoreManagerProvider) {
    this.devicePolicyManagerProvider = devicePolicyManagerProvider;
    this.contextProvider = contextProvider;
    this.activityLifecycleTrackerProvider = activityLifecycleTrackerProvider;
    this.enrollmentStateCollectorProvider = enrollmentStateCollectorProvider;
    this.scepEnrollTaskLazyProvider = scepEnrollTaskLazyProvider;
    this.keyStoreManagerProvider = keyStoreManagerProvider;
  }

  @Override
  public SCEPManager get() {
    // Each call yields a new SCEPManager with its own Lazy. DoubleCheck.lazy memoizes, so within
    // one manager the task provider is asked at most once and every later get returns that same
    // task.
    return newInstance(devicePolicyManagerProvider.get(), contextProvider.get(), activityLifecycleTrackerProvider.get(), enrollmentStateCollectorProvider.get(), DoubleCheck.lazy(scepEnrollTaskLazyProvider), keyStoreManagerProvider.get());
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get.
   */
  public static SCEPManager_Factory create(
      Provider<DevicePolicyManager> devicePolicyManagerProvider,
      Provider<Context> contextProvider,
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<SCEPEnrollTask> scepEnrollTaskLazyProvider,
      Provider<KeyStoreManager> keyStoreManagerProvider) {
    return new SCEPManager_Factory(devicePolicyManagerProvider, contextProvider, activityLifecycleTrackerProvider, enrollmentStateCollectorProvider, scepEnrollTaskLazyProvider, keyStoreManagerProvider);
  }

  /**
   * Builds a manager directly from resolved objects and an existing Lazy, without using the
   * providers.
   */
  public static SCEPManager newInstance(DevicePolicyManager devicePolicyManager, Context context,
      ActivityLifecycleTracker activityLifecycleTracker,
      EnrollmentStateCollector enrollmentStateCollector,
      Lazy<SCEPEnrollTask> scepEnrollTaskLazy, KeyStoreManager keyStoreManager) {
    return new SCEPManager(devicePolicyManager, context, activityLifecycleTracker, enrollmentStateCollector, scepEnrollTaskLazy, keyStoreManager);
  }
}
