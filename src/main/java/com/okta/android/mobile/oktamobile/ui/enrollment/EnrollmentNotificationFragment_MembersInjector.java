/*
 * Copies dependencies from four Providers into the package-visible fields of an
 * EnrollmentNotificationFragment. The constructor only stores the providers. Each injectMembers
 * call then calls get() on each provider once and passes the result to a matching static setter,
 * in the order org settings manager, tracker, OMM util, thread runner. The static setters only
 * assign the field, so code that already holds a value can call them directly without a provider.
 */
package com.okta.android.mobile.oktamobile.ui.enrollment;

import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner;
import com.okta.android.mobile.oktamobile.utilities.OMMUtil;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnrollmentNotificationFragment_MembersInjector implements MembersInjector<EnrollmentNotificationFragment> {
  private Provider<OrgSettingsManager> orgSettingsManagerProvider;

  private Provider<MetricTracker> trackerProvider;

  private Provider<OMMUtil> ommUtilProvider;

  private Provider<ThreadRunner> threadRunnerProvider;

  /**
   * Stores the providers without calling them; values are fetched only in injectMembers, once per
   * injected instance.
   */
  public EnrollmentNotificationFragment_MembersInjector(
      Provider<OrgSettingsManager> orgSettingsManagerProvider,
      Provider<MetricTracker> trackerProvider,
      Provider<OMMUtil> ommUtilProvider,
      Provider<ThreadRunner> threadRunnerProvider) {
    this.orgSettingsManagerProvider = orgSettingsManagerProvider;
    this.trackerProvider = trackerProvider;
    this.ommUtilProvider = ommUtilProvider;
    this.threadRunnerProvider = threadRunnerProvider;
  }

  @Override
  public void injectMembers(EnrollmentNotificationFragment instance) {
    // Each call asks every provider for a value again, so whether two fragments share an object
    // depends on how each provider is bound.
    injectOrgSettingsManager(instance, orgSettingsManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectOmmUtil(instance, ommUtilProvider.get());
    injectThreadRunner(instance, threadRunnerProvider.get());
  }

  public static void injectOrgSettingsManager(EnrollmentNotificationFragment instance,
      OrgSettingsManager orgSettingsManager) {
    instance.orgSettingsManager = orgSettingsManager;
  }

  public static void injectTracker(EnrollmentNotificationFragment instance,
      MetricTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectOmmUtil(EnrollmentNotificationFragment instance, OMMUtil ommUtil) {
    instance.ommUtil = ommUtil;
  }

  public static void injectThreadRunner(EnrollmentNotificationFragment instance,
      ThreadRunner threadRunner) {
    instance.threadRunner = threadRunner;
  }
}
