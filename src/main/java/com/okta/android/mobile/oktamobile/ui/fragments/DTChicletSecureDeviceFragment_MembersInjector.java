/*
 * Assigns the three injected fields of DTChicletSecureDeviceFragment. injectMembers pulls one
 * value from each stored provider per call and writes it through a static setter that sets the
 * field directly, so those fields must stay non-private. The fragment requests injection in
 * onCreate, before it uses the injected factory to build its view model, so injection has to be
 * complete by then.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModelFactory;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DTChicletSecureDeviceFragment_MembersInjector implements MembersInjector<DTChicletSecureDeviceFragment> {
  /**
   * Providers are held unresolved until injectMembers runs.
   */
  private final Provider<DeviceTrustViewModelFactory> deviceTrustViewModelFactoryProvider;

  private final Provider<MetricTracker> metricTrackerProvider;

  private final Provider<DeviceTrustUtil> deviceTrustUtilProvider;

  public DTChicletSecureDeviceFragment_MembersInjector(
      Provider<DeviceTrustViewModelFactory> deviceTrustViewModelFactoryProvider,
      Provider<MetricTracker> metricTrackerProvider,
      Provider<DeviceTrustUtil> deviceTrustUtilProvider) {
    this.deviceTrustViewModelFactoryProvider = deviceTrustViewModelFactoryProvider;
    this.metricTrackerProvider = metricTrackerProvider;
    this.deviceTrustUtilProvider = deviceTrustUtilProvider;
  }

  @Override
  public void injectMembers(DTChicletSecureDeviceFragment instance) {
    // Asks every provider again on each call; whether the objects are shared with other consumers
    // depends on each provider's scoping.
    injectDeviceTrustViewModelFactory(instance, deviceTrustViewModelFactoryProvider.get());
    injectMetricTracker(instance, metricTrackerProvider.get());
    injectDeviceTrustUtil(instance, deviceTrustUtilProvider.get());
  }

  /**
   * Static, so a single field can be set without creating an injector.
   */
  public static void injectDeviceTrustViewModelFactory(DTChicletSecureDeviceFragment instance,
      DeviceTrustViewModelFactory deviceTrustViewModelFactory) {
    instance.deviceTrustViewModelFactory = deviceTrustViewModelFactory;
  }

  public static void injectMetricTracker(DTChicletSecureDeviceFragment instance,
      MetricTracker metricTracker) {
    instance.metricTracker = metricTracker;
  }

  public static void injectDeviceTrustUtil(DTChicletSecureDeviceFragment instance,
      DeviceTrustUtil deviceTrustUtil) {
    instance.deviceTrustUtil = deviceTrustUtil;
  }
}
