/*
 * Sets the enrollmentManager field of AfwUnenrollConfirmationFragment: injectMembers gets one
 * value from the provider per call, and the static setter writes the package-private field
 * directly.
 */
package com.okta.android.mobile.oktamobile.ui.enrollment;

import com.okta.android.mobile.oktamobile.manager.EnrollmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AfwUnenrollConfirmationFragment_MembersInjector
    implements MembersInjector<AfwUnenrollConfirmationFragment> {
  private Provider<EnrollmentManager> enrollmentManagerProvider;

  public AfwUnenrollConfirmationFragment_MembersInjector(
      Provider<EnrollmentManager> enrollmentManagerProvider) {
    this.enrollmentManagerProvider = enrollmentManagerProvider;
  }

  @Override
  public void injectMembers(AfwUnenrollConfirmationFragment instance) {
    injectEnrollmentManager(instance, enrollmentManagerProvider.get());
  }

  public static void injectEnrollmentManager(
      AfwUnenrollConfirmationFragment instance, EnrollmentManager enrollmentManager) {
    instance.enrollmentManager = enrollmentManager;
  }
}
