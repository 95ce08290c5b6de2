/*
 * Supplies Dagger members injection for EnrollmentHelpMainActivity. injectMembers resolves the
 * tracker and metric helper providers once per call and writes the results into the activity's two
 * fields. The static helpers write each field directly, so both fields must stay non-private in
 * the activity.
 */
package com.okta.android.mobile.oktamobile.ui.activities;

import com.okta.android.mobile.oktamobile.utilities.OMMUtil;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnrollmentHelpMainActivity_MembersInjector
    implements MembersInjector<EnrollmentHelpMainActivity> {
  private final Provider<MetricTracker> trackerProvider;

  private final Provider<OMMUtil> ommUtilProvider;

  public EnrollmentHelpMainActivity_MembersInjector(Provider<MetricTracker> trackerProvider,
      Provider<OMMUtil> ommUtilProvider) {
    this.trackerProvider = trackerProvider;
    this.ommUtilProvider = ommUtilProvider;
  }

  @Override
  public void injectMembers(EnrollmentHelpMainActivity instance) {
    injectTracker(instance, trackerProvider.get());
    injectOmmUtil(instance, ommUtilProvider.get());
  }

  public static void injectTracker(EnrollmentHelpMainActivity instance, MetricTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectOmmUtil(EnrollmentHelpMainActivity instance, OMMUtil ommUtil) {
    instance.ommUtil = ommUtil;
  }
}
