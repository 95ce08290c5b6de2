/*
 * Supplies a MobileJobManager for Dagger by resolving a Context and a Clock from their providers
 * and handing them to CommonModule.provideMobileJobManager, which constructs a new manager. The
 * factory holds no instance itself, so each get() builds another manager. Sharing one instance
 * must therefore come from whatever caches this factory's result.
 */
package com.okta.lib.android.common;

import android.content.Context;

import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.common.utilities.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideMobileJobManagerFactory
    implements Factory<MobileJobManager> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Clock> clockProvider;

  public CommonModule_ProvideMobileJobManagerFactory(
      CommonModule module, Provider<Context> contextProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public MobileJobManager get() {
    return provideMobileJobManager(module, contextProvider.get(), clockProvider.get());
  }

  public static CommonModule_ProvideMobileJobManagerFactory create(
      CommonModule module, Provider<Context> contextProvider, Provider<Clock> clockProvider) {
    return new CommonModule_ProvideMobileJobManagerFactory(module, contextProvider, clockProvider);
  }

  public static MobileJobManager provideMobileJobManager(
      CommonModule instance, Context context, Clock clock) {
    // The provides method is not marked nullable, so a null result becomes a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        instance.provideMobileJobManager(context, clock),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
