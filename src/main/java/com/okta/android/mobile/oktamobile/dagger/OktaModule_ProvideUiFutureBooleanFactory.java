/*
 * Produces a UiFuture<Boolean> from OktaModule, using a ConcurrencyFactory taken from the stored
 * provider. get() resolves the concurrency factory and passes it through the static proxy, which
 * refuses null.
 */
package com.okta.android.mobile.oktamobile.dagger;

import com.okta.android.mobile.oktamobile.framework.UiFuture;
import com.okta.android.mobile.oktamobile.utilities.ConcurrencyFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideUiFutureBooleanFactory implements Factory<UiFuture<Boolean>> {
  private final OktaModule module;

  /**
   * Asked only inside get(), so the ConcurrencyFactory is not created when this factory is
   * created.
   */
  private final Provider<ConcurrencyFactory> concurrencyFactoryProvider;

  public OktaModule_ProvideUiFutureBooleanFactory(
      OktaModule module, Provider<ConcurrencyFactory> concurrencyFactoryProvider) {
    this.module = module;
    this.concurrencyFactoryProvider = concurrencyFactoryProvider;
  }

  @Override
  public UiFuture<Boolean> get() {
    // The factory holds no instance, so each call returns whatever the module produces on that
    // call.
    return provideUiFutureBoolean(module, concurrencyFactoryProvider.get());
  }

  public static OktaModule_ProvideUiFutureBooleanFactory create(
      OktaModule module, Provider<ConcurrencyFactory> concurrencyFactoryProvider) {
    return new OktaModule_ProvideUiFutureBooleanFactory(module, concurrencyFactoryProvider);
  }

  /** Proxies {@link OktaModule#provideUiFutureBoolean(ConcurrencyFactory)}. */
  public static UiFuture<Boolean> provideUiFutureBoolean(
      OktaModule instance, ConcurrencyFactory concurrencyFactory) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideUiFutureBoolean(concurrencyFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
