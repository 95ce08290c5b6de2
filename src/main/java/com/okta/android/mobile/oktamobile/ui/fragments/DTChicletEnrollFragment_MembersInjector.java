/*
 * Fills the three injected fields of DTChicletEnrollFragment from providers held by this injector.
 * create stores the providers, and each injectMembers call takes one value from every provider and
 * writes it through the static inject methods. Those methods can also set a single field on their
 * own. They assign the package-visible fields directly.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModelFactory;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DTChicletEnrollFragment_MembersInjector implements MembersInjector<DTChicletEnrollFragment> {
  private Provider<DeviceTrustViewModelFactory> deviceTrustViewModelFactoryProvider;

  private Provider<MetricTracker> metricTrackerProvider;

  private Provider<DeviceTrustUtil> deviceTrustUtilProvider;

  /**
   * Sets the view model factory first. The fragment's onCreate needs that factory only after the
   * whole injection has finished, so the order among these three does not matter to it.
   */
  @Override
  public void injectMembers(DTChicletEnrollFragment instance) {
    injectDeviceTrustViewModelFactory(instance, deviceTrustViewModelFactoryProvider.get());
    injectMetricTracker(instance, metricTrackerProvider.get());
    injectDeviceTrustUtil(instance, deviceTrustUtilProvider.get());
  }

  public static MembersInjector<DTChicletEnrollFragment> create(
      Provider<DeviceTrustViewModelFactory> deviceTrustViewModelFactoryProvider,
      Provider<MetricTracker> metricTrackerProvider,
      Provider<DeviceTrustUtil> deviceTrustUtilProvider) {
    return new DTChicletEnrollFragment_MembersInjector(deviceTrustViewModelFactoryProvider, metricTrackerProvider, deviceTrustUtilProvider);
  }

  public static void injectDeviceTrustViewModelFactory(
      DTChicletEnrollFragment instance, DeviceTrustViewModelFactory deviceTrustViewModelFactory) {
    instance.deviceTrustViewModelFactory = deviceTrustViewModelFactory;
  }

  public static void injectMetricTracker(DTChicletEnrollFragment instance,
      MetricTracker metricTracker) {
    instance.metricTracker = metricTracker;
  }

  public static void injectDeviceTrustUtil(DTChicletEnrollFragment instance,
      DeviceTrustUtil deviceTrustUtil) {
    instance.deviceTrustUtil = deviceTrustUtil;
  }

  private DTChicletEnrollFragment_MembersInjector(
      Provider<DeviceTrustViewModelFactory> deviceTrustViewModelFactoryProvider,
      Provider<MetricTracker> metricTrackerProvider,
      Provider<DeviceTrustUtil> deviceTrustUtilProvider) {
    // Null providers are rejected here only when assertions are enabled. Otherwise the failure
    // appears later, at get() in injectMembers.
    assert deviceTrustViewModelFactoryProvider != null;
    this.deviceTrustViewModelFactoryProvider = deviceTrustViewModelFactoryProvider;
    assert metricTrackerProvider != null;
    this.metricTrackerProvider = metricTrackerProvider;
    assert deviceTrustUtilProvider != null;
    this.deviceTrustUtilProvider = deviceTrustUtilProvider;
  }
}
