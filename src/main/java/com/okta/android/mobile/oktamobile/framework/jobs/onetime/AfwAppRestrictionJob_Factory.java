/*
 * Builds AfwAppRestrictionJob instances from two providers. get() asks each provider for a value
 * on every call and passes the values, in constructor order, to newInstance, which calls the job
 * constructor directly; create is a static shorthand for this factory's constructor.
 */
package com.okta.android.mobile.oktamobile.framework.jobs.onetime;

import com.okta.android.mobile.oktamobile.manager.afw.ConfigurationManager;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AfwAppRestrictionJob_Factory implements Factory<AfwAppRestrictionJob> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<EnrollmentStateCollector> enrollmentStateProvider;

  public AfwAppRestrictionJob_Factory(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.enrollmentStateProvider = enrollmentStateProvider;
  }

  @Override
  public AfwAppRestrictionJob get() {
    // Provider values are fetched here on each call, not when the factory is built, so every call
    // returns a new job.
    return newInstance(configurationManagerProvider.get(), enrollmentStateProvider.get());
  }

  public static AfwAppRestrictionJob_Factory create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateProvider) {
    return new AfwAppRestrictionJob_Factory(configurationManagerProvider, enrollmentStateProvider);
  }

  public static AfwAppRestrictionJob newInstance(
      ConfigurationManager configurationManager, EnrollmentStateCollector enrollmentState) {
    return new AfwAppRestrictionJob(configurationManager, enrollmentState);
  }
}
