/*
 * Fills the injected fields of DTChicletOMFragment from four providers. injectMembers asks each
 * provider for a value on every call and passes it to a static setter, which assigns the
 * fragment's field directly. Because the setters write the fields from another class, those fields
 * must stay non-private and in this package. The static setters can also be called on their own to
 * set a single field.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import com.okta.android.mobile.oktamobile.utilities.AnimationHelper;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModelFactory;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DTChicletOMFragment_MembersInjector implements MembersInjector<DTChicletOMFragment> {
  /**
   * Held unresolved; a value is requested only when injectMembers runs.
   */
  private final Provider<DeviceTrustViewModelFactory> deviceTrustViewModelFactoryProvider;

  private final Provider<MetricTracker> metricTrackerProvider;

  private final Provider<DeviceTrustUtil> deviceTrustUtilProvider;

  private final Provider<AnimationHelper> animationHelperProvider;

  public DTChicletOMFragment_MembersInjector(
      Provider<DeviceTrustViewModelFactory> deviceTrustViewModelFactoryProvider,
      Provider<MetricTracker> metricTrackerProvider,
      Provider<DeviceTrustUtil> deviceTrustUtilProvider,
      Provider<AnimationHelper> animationHelperProvider) {
    this.deviceTrustViewModelFactoryProvider = deviceTrustViewModelFactoryProvider;
    this.metricTrackerProvider = metricTrackerProvider;
    this.deviceTrustUtilProvider = deviceTrustUtilProvider;
    this.animationHelperProvider = animationHelperProvider;
  }

  @Override
  public void injectMembers(DTChicletOMFragment instance) {
    // Each injection asks the providers again, so injecting the same fragment twice may assign new
    // objects, depending on how the providers are scoped.
    injectDeviceTrustViewModelFactory(instance, deviceTrustViewModelFactoryProvider.get());
    injectMetricTracker(instance, metricTrackerProvider.get());
    injectDeviceTrustUtil(instance, deviceTrustUtilProvider.get());
    injectAnimationHelper(instance, animationHelperProvider.get());
  }

  /**
   * Static, so a caller can set this one field without creating an injector.
   */
  public static void injectDeviceTrustViewModelFactory(DTChicletOMFragment instance,
      DeviceTrustViewModelFactory deviceTrustViewModelFactory) {
    instance.deviceTrustViewModelFactory = deviceTrustViewModelFactory;
  }

  public static void injectMetricTracker(DTChicletOMFragment instance,
      MetricTracker metricTracker) {
    instance.metricTracker = metricTracker;
  }

  public static void injectDeviceTrustUtil(DTChicletOMFragment instance,
      DeviceTrustUtil deviceTrustUtil) {
    instance.deviceTrustUtil = deviceTrustUtil;
  }

  public static void injectAnimationHelper(DTChicletOMFragment instance,
      AnimationHelper animationHelper) {
    instance.animationHelper = animationHelper;
  }
}
