/*
 * Assigns the three @Inject fields of AcceptableUseAgreementFragment. injectMembers fetches one
 * value from each provider in the order settings manager, tracker, util. It passes each value to a
 * static setter that writes the package-private field directly. Each setter can also be used alone
 * to set one field.
 */
package com.okta.android.mobile.oktamobile.ui.enrollment;

import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.utilities.OMMUtil;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcceptableUseAgreementFragment_MembersInjector
    implements MembersInjector<AcceptableUseAgreementFragment> {
  private Provider<OrgSettingsManager> orgSettingsManagerProvider;

  private Provider<MetricTracker> trackerProvider;

  private Provider<OMMUtil> ommUtilProvider;

  /**
   * Only keeps the providers; values are fetched later in injectMembers.
   */
  public AcceptableUseAgreementFragment_MembersInjector(
      Provider<OrgSettingsManager> orgSettingsManagerProvider,
      Provider<MetricTracker> trackerProvider,
      Provider<OMMUtil> ommUtilProvider) {
    this.orgSettingsManagerProvider = orgSettingsManagerProvider;
    this.trackerProvider = trackerProvider;
    this.ommUtilProvider = ommUtilProvider;
  }

  @Override
  public void injectMembers(AcceptableUseAgreementFragment instance) {
    // Each call gets fresh values from the providers, so injecting the same fragment twice
    // replaces all three fields.
    injectOrgSettingsManager(instance, orgSettingsManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectOmmUtil(instance, ommUtilProvider.get());
  }

  public static void injectOrgSettingsManager(
      AcceptableUseAgreementFragment instance, OrgSettingsManager orgSettingsManager) {
    instance.orgSettingsManager = orgSettingsManager;
  }

  public static void injectTracker(
      AcceptableUseAgreementFragment instance, MetricTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectOmmUtil(
      AcceptableUseAgreementFragment instance, OMMUtil ommUtil) {
    instance.ommUtil = ommUtil;
  }
}
