/*
 * Builds a TimedCache through OktaModule from four dependencies: the application Context, a Clock,
 * CommonPreferences and a ThreadRunner. The factory holds one provider for each of them. In get()
 * it resolves all four before calling the static proxy, which passes them to the module and
 * rejects a null result. create() and the constructor take the same arguments in the same order.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.content.Context;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.TimedCache;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideTimedCacheFactory implements Factory<TimedCache> {
  private final OktaModule module;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Which CommonPreferences arrives here depends on how the component wires this provider, not on
   * this class; the module receives it as prefs.
   */
  private final Provider<CommonPreferences> prefsProvider;

  private final Provider<ThreadRunner> threadRunnerProvider;

  public OktaModule_ProvideTimedCacheFactory(
      OktaModule module,
      Provider<Context> applicationContextProvider,
      Provider<Clock> clockProvider,
      Provider<CommonPreferences> prefsProvider,
      Provider<ThreadRunner> threadRunnerProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.clockProvider = clockProvider;
    this.prefsProvider = prefsProvider;
    this.threadRunnerProvider = threadRunnerProvider;
  }

  @Override
  public TimedCache get() {
    // Providers are asked in argument order: context, clock, prefs, then thread runner. An
    // exception from any one of them stops the later ones from being asked, and the module is
    // never called.
    return provideTimedCache(
        module,
        applicationContextProvider.get(),
        clockProvider.get(),
        prefsProvider.get(),
        threadRunnerProvider.get());
  }

  public static OktaModule_ProvideTimedCacheFactory create(
      OktaModule module,
      Provider<Context> applicationContextProvider,
      Provider<Clock> clockProvider,
      Provider<CommonPreferences> prefsProvider,
      Provider<ThreadRunner> threadRunnerProvider) {
    // Forwards every argument unchanged to the constructor; the factory keeps no state besides
    // these five references.
    return new OktaModule_ProvideTimedCacheFactory(
        module, applicationContextProvider, clockProvider, prefsProvider, threadRunnerProvider);
  }

  /**
   * Proxies {@link OktaModule#provideTimedCache(Context, Clock, CommonPreferences,
   * ThreadRunner)}.
   */
  public static TimedCache provideTimedCache(
      OktaModule instance,
      Context applicationContext,
      Clock clock,
      CommonPreferences prefs,
      ThreadRunner threadRunner) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideTimedCache(applicationContext, clock, prefs, threadRunner),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
