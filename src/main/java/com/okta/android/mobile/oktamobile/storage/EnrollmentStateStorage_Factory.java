/*
 * Supplies EnrollmentStateStorage to the injection graph: get resolves an EnrollmentStateCollector
 * from the held provider and passes it to newInstance, which calls the constructor.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnrollmentStateStorage_Factory implements Factory<EnrollmentStateStorage> {
  private final Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;

  public EnrollmentStateStorage_Factory(
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider) {
    this.enrollmentStateCollectorProvider = enrollmentStateCollectorProvider;
  }

  @Override
  public EnrollmentStateStorage get() {
    // Each call builds a fresh storage starting at START, so enrollment progress is shared only
    // when the component scopes this binding to a single instance.
    return newInstance(enrollmentStateCollectorProvider.get());
  }

  public static EnrollmentStateStorage_Factory create(
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider) {
    return new EnrollmentStateStorage_Factory(enrollmentStateCollectorProvider);
  }

  public static EnrollmentStateStorage newInstance(
      EnrollmentStateCollector enrollmentStateCollector) {
    return new EnrollmentStateStorage(enrollmentStateCollector);
  }
}
