/*
 * Fills the two injected fields of DTChicletErrorFragment from providers held by this injector.
 * create stores the providers, and each injectMembers call takes one value from each provider and
 * writes it through the static inject methods. Those methods can also set one field on their own
 * by assigning it directly.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DTChicletErrorFragment_MembersInjector implements MembersInjector<DTChicletErrorFragment> {
  private Provider<MetricTracker> metricTrackerProvider;

  private Provider<DeviceTrustUtil> deviceTrustUtilProvider;

  /**
   * Each call asks the providers again, so whether instances are shared depends on the providers.
   */
  @Override
  public void injectMembers(DTChicletErrorFragment instance) {
    injectMetricTracker(instance, metricTrackerProvider.get());
    injectDeviceTrustUtil(instance, deviceTrustUtilProvider.get());
  }

  public static MembersInjector<DTChicletErrorFragment> create(
      Provider<MetricTracker> metricTrackerProvider,
      Provider<DeviceTrustUtil> deviceTrustUtilProvider) {
    return new DTChicletErrorFragment_MembersInjector(metricTrackerProvider, deviceTrustUtilProvider);
  }

  public static void injectMetricTracker(DTChicletErrorFragment instance,
      MetricTracker metricTracker) {
    instance.metricTracker = metricTracker;
  }

  public static void injectDeviceTrustUtil(DTChicletErrorFragment instance,
      DeviceTrustUtil deviceTrustUtil) {
    instance.deviceTrustUtil = deviceTrustUtil;
  }

  private DTChicletErrorFragment_MembersInjector(
      Provider<MetricTracker> metricTrackerProvider,
      Provider<DeviceTrustUtil> deviceTrustUtilProvider) {
    // Null providers are rejected here only when assertions are enabled in the JVM.
    assert metricTrackerProvider != null;
    this.metricTrackerProvider = metricTrackerProvider;
    assert deviceTrustUtilProvider != null;
    this.deviceTrustUtilProvider = deviceTrustUtilProvider;
  }
}
