/*
 * Fills the three @Inject fields of SecureMyDeviceActivity. injectMembers pulls one value from
 * each provider in the order tracker, util, storage. It passes each value to a static setter that
 * writes the field directly. That works because the fields are package-private and this class is
 * in the same package. The static setters can also be called alone to set a single field.
 */
package com.okta.android.mobile.oktamobile.ui.activities;

import com.okta.android.mobile.oktamobile.storage.EnrollmentPermissionStorage;
import com.okta.android.mobile.oktamobile.utilities.OMMUtil;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecureMyDeviceActivity_MembersInjector
    implements MembersInjector<SecureMyDeviceActivity> {
  private Provider<MetricTracker> trackerProvider;

  private Provider<OMMUtil> ommUtilProvider;

  private Provider<EnrollmentPermissionStorage> enrollmentPermissionStorageProvider;

  /**
   * The providers are only stored here; nothing is fetched until injectMembers runs.
   */
  public SecureMyDeviceActivity_MembersInjector(
      Provider<MetricTracker> trackerProvider,
      Provider<OMMUtil> ommUtilProvider,
      Provider<EnrollmentPermissionStorage> enrollmentPermissionStorageProvider) {
    this.trackerProvider = trackerProvider;
    this.ommUtilProvider = ommUtilProvider;
    this.enrollmentPermissionStorageProvider = enrollmentPermissionStorageProvider;
  }

  @Override
  public void injectMembers(SecureMyDeviceActivity instance) {
    // Each provider's get is called once per injectMembers call; whether that yields a new or
    // shared object depends on the provider's binding.
    injectTracker(instance, trackerProvider.get());
    injectOmmUtil(instance, ommUtilProvider.get());
    injectEnrollmentPermissionStorage(instance, enrollmentPermissionStorageProvider.get());
  }

  public static void injectTracker(
      SecureMyDeviceActivity instance, MetricTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectOmmUtil(
      SecureMyDeviceActivity instance, OMMUtil ommUtil) {
    instance.ommUtil = ommUtil;
  }

  public static void injectEnrollmentPermissionStorage(
      SecureMyDeviceActivity instance,
      EnrollmentPermissionStorage enrollmentPermissionStorage) {
    instance.enrollmentPermissionStorage = enrollmentPermissionStorage;
  }
}
