/*
 * Dagger factory for LogoManager. It holds six providers and, on each get(), resolves them and
 * builds a new LogoManager through newInstance.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.content.Context;

import com.okta.android.mobile.oktamobile.client.logo.LogoClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.TimedCache;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class LogoManager_Factory implements Factory<LogoManager> {
  private final Provider<Clock> clockProvider;

  private final Provider<LogoClient> logoClientProvider;

  private final Provider<TimedCache> timedCacheProvider;

  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  /**
   * The LogoManager constructor asks for its preferences parameter by name, so the provider passed
   * here must be the one bound to that name; the factory does not check it.
   */
  private final Provider<CommonPreferences> prefsProvider;

  private final Provider<Context> contextProvider;

  public LogoManager_Factory(
      Provider<Clock> clockProvider,
      Provider<LogoClient> logoClientProvider,
      Provider<TimedCache> timedCacheProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<CommonPreferences> prefsProvider,
      Provider<Context> contextProvider) {
    this.clockProvider = clockProvider;
    this.logoClientProvider = logoClientProvider;
    this.timedCacheProvider = timedCacheProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LogoManager get() {
    // Every call resolves all six providers and constructs a separate LogoManager; the factory
    // holds no instance of its own.
    return newInstance(
        clockProvider.get(),
        logoClientProvider.get(),
        timedCacheProvider.get(),
        deviceInfoCollectorProvider.get(),
        prefsProvider.get(),
        contextProvider.get());
  }

  /**
   * Static wrapper around the constructor; nothing is resolved until get() runs.
   */
  public static LogoManager_Factory create(
      Provider<Clock> clockProvider,
      Provider<LogoClient> logoClientProvider,
      Provider<TimedCache> timedCacheProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<CommonPreferences> prefsProvider,
      Provider<Context> contextProvider) {
    return new LogoManager_Factory(
        clockProvider,
        logoClientProvider,
        timedCacheProvider,
        deviceInfoCollectorProvider,
        prefsProvider,
        contextProvider);
  }

  /**
   * Direct construction from resolved values, for callers that do not need the providers.
   */
  public static LogoManager newInstance(Clock clock, LogoClient logoClient,
      TimedCache timedCache, DeviceInfoCollector deviceInfoCollector,
      CommonPreferences prefs, Context context) {
    // Arguments follow the LogoManager constructor's parameter order, which must be kept in step
    // with that constructor and with get().
    return new LogoManager(clock, logoClient, timedCache, deviceInfoCollector, prefs, context);
  }
}
