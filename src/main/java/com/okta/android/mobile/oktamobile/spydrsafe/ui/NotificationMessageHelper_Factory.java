/*
 * Dagger factory that builds a NotificationMessageHelper from a Context provider, then sets its
 * DeviceInfoCollector field through the members injector, so callers get a fully wired helper.
 * Each get call resolves both providers again and returns a new instance.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.ui;

import android.content.Context;

import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationMessageHelper_Factory implements Factory<NotificationMessageHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  public NotificationMessageHelper_Factory(Provider<Context> contextProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    this.contextProvider = contextProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
  }

  @Override
  public NotificationMessageHelper get() {
    // Constructor injection runs first and field injection second. The channel setup methods read
    // deviceInfoCollector, so an instance built through newInstance alone needs that field set
    // before they are called.
    NotificationMessageHelper instance = newInstance(contextProvider.get());
    NotificationMessageHelper_MembersInjector.injectDeviceInfoCollector(instance, deviceInfoCollectorProvider.get());
    return instance;
  }

  public static NotificationMessageHelper_Factory create(
      Provider<Context> contextProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    return new NotificationMessageHelper_Factory(contextProvider, deviceInfoCollectorProvider);
  }

  public static NotificationMessageHelper newInstance(Context context) {
    return new NotificationMessageHelper(context);
  }
}
