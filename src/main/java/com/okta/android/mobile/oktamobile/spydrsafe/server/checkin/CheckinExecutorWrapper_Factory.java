/*
 * Builds CheckinExecutorWrapper instances for dependency injection from two providers, one for
 * enrollment state storage and one for the checkin executor. get fetches both values and passes
 * them to newInstance.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.server.checkin;

import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckinExecutorWrapper_Factory implements Factory<CheckinExecutorWrapper> {
  private final Provider<EnrollmentStateStorage> enrollmentStateStorageProvider;

  private final Provider<CheckinExecutor> checkinExecutorProvider;

  public CheckinExecutorWrapper_Factory(
      Provider<EnrollmentStateStorage> enrollmentStateStorageProvider,
      Provider<CheckinExecutor> checkinExecutorProvider) {
    this.enrollmentStateStorageProvider = enrollmentStateStorageProvider;
    this.checkinExecutorProvider = checkinExecutorProvider;
  }

  @Override
  public CheckinExecutorWrapper get() {
    // Both providers are queried on every call, so each get builds a new wrapper from whatever the
    // providers return.
    return newInstance(enrollmentStateStorageProvider.get(), checkinExecutorProvider.get());
  }

  public static CheckinExecutorWrapper_Factory create(
      Provider<EnrollmentStateStorage> enrollmentStateStorageProvider,
      Provider<CheckinExecutor> checkinExecutorProvider) {
    return new CheckinExecutorWrapper_Factory(
        enrollmentStateStorageProvider, checkinExecutorProvider);
  }

  /**
   * The executor arrives as Object and is cast, so any argument that is not a CheckinExecutor
   * throws ClassCastException.
   */
  public static CheckinExecutorWrapper newInstance(EnrollmentStateStorage enrollmentStateStorage,
      Object checkinExecutor) {
    return new CheckinExecutorWrapper(enrollmentStateStorage, (CheckinExecutor) checkinExecutor);
  }
}
