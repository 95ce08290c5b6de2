/*
 * Adapts OktaModule.provideAfwAccountSupport to Dagger's Factory interface. It keeps the module
 * and a Context provider, and each get() fetches a Context and calls the module method again, so
 * every call builds a new AndroidForWorkAccountSupport.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.content.Context;

import com.google.android.apps.work.dpcsupport.AndroidForWorkAccountSupport;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AndroidForWorkAccountSupport from OktaModule.provideAfwAccountSupport.
 */
public final class OktaModule_ProvideAfwAccountSupportFactory
    implements Factory<AndroidForWorkAccountSupport> {
  private final OktaModule module;

  /**
   * The Context is held as a Provider, so it is resolved on each get() rather than when the
   * factory is constructed.
   */
  private final Provider<Context> applicationContextProvider;

  public OktaModule_ProvideAfwAccountSupportFactory(
      OktaModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AndroidForWorkAccountSupport get() {
    return provideAfwAccountSupport(module, applicationContextProvider.get());
  }

  public static OktaModule_ProvideAfwAccountSupportFactory create(
      OktaModule module, Provider<Context> applicationContextProvider) {
    return new OktaModule_ProvideAfwAccountSupportFactory(module, applicationContextProvider);
  }

  /** Proxies {@link OktaModule#provideAfwAccountSupport(Context)}. */
  public static AndroidForWorkAccountSupport provideAfwAccountSupport(
      OktaModule instance, Context applicationContext) {
    // A null result throws NullPointerException with this message, because the module method is
    // not marked @Nullable.
    return Preconditions.checkNotNull(
        instance.provideAfwAccountSupport(applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
