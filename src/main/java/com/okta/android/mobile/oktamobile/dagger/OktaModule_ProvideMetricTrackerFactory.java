/*
 * Builds a MetricTracker through OktaModule from the application Context and a
 * DeviceInfoCollector. Unlike its neighbours, this factory has no explicit constructor and its
 * fields are mutable. create() fills those fields, and get() reads them to resolve both
 * dependencies before calling the proxy, which checks for null.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.content.Context;

import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideMetricTrackerFactory implements Factory<MetricTracker> {
  private OktaModule module;

  private Provider<Context> applicationContextProvider;

  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  /**
   * Instances must come from this method, because the implicit no-argument constructor leaves all
   * three fields null and get() would then throw NullPointerException.
   */
  public static OktaModule_ProvideMetricTrackerFactory create(
      OktaModule module,
      Provider<Context> applicationContextProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    OktaModule_ProvideMetricTrackerFactory factory = new OktaModule_ProvideMetricTrackerFactory();
    factory.module = module;
    factory.applicationContextProvider = applicationContextProvider;
    factory.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    return factory;
  }

  @Override
  public MetricTracker get() {
    // The context is resolved before the DeviceInfoCollector, in the same order as the arguments.
    return provideMetricTracker(
        module,
        applicationContextProvider.get(),
        deviceInfoCollectorProvider.get());
  }

  /** Proxies {@link OktaModule#provideMetricTracker(Context, DeviceInfoCollector)}. */
  public static MetricTracker provideMetricTracker(
      OktaModule instance,
      Context applicationContext,
      DeviceInfoCollector deviceInfoCollector) {
    return Preconditions.checkNotNull(
        instance.provideMetricTracker(applicationContext, deviceInfoCollector),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
