/*
 * Supplies an AfwManager by pulling a Context and an AfWUtil from their providers and handing
 * them, with a deferred NativeAfwManager, to OktaModule.provideAfwManager. The static create and
 * provideAfwManager methods let callers build the factory or invoke the module method directly
 * without a factory instance.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.content.Context;

import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.manager.afw.NativeAfwManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OktaModule_ProvideAfwManagerFactory implements Factory<AfwManager> {
  private final OktaModule module;
  private final Provider<Context> applicationContextProvider;
  private final Provider<AfWUtil> afWUtilProvider;
  /**
   * Kept as a plain Provider and wrapped into a Lazy only inside get(), so building the factory
   * does not build a NativeAfwManager.
   */
  private final Provider<NativeAfwManager> afwManagerLazyProvider;

  public OktaModule_ProvideAfwManagerFactory(
      OktaModule module,
      Provider<Context> applicationContextProvider,
      Provider<AfWUtil> afWUtilProvider,
      Provider<NativeAfwManager> afwManagerLazyProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.afWUtilProvider = afWUtilProvider;
    this.afwManagerLazyProvider = afwManagerLazyProvider;
  }

  /**
   * Each call reads both providers afresh and wraps afwManagerLazyProvider in a new DoubleCheck
   * Lazy, so the NativeAfwManager is fetched at most once per returned AfwManager, and only if the
   * module calls Lazy.get().
   */
  @Override
  public AfwManager get() {
    return provideAfwManager(module, applicationContextProvider.get(), afWUtilProvider.get(), DoubleCheck.lazy(afwManagerLazyProvider));
  }

  public static OktaModule_ProvideAfwManagerFactory create(
      OktaModule module,
      Provider<Context> applicationContextProvider,
      Provider<AfWUtil> afWUtilProvider,
      Provider<NativeAfwManager> afwManagerLazyProvider) {
    return new OktaModule_ProvideAfwManagerFactory(module, applicationContextProvider, afWUtilProvider, afwManagerLazyProvider);
  }

  /**
   * Unlike most factories here, the module result is returned without a null check, so whatever
   * the module returns, null included, reaches the caller unchanged.
   */
  public static AfwManager provideAfwManager(
      OktaModule instance,
      Context applicationContext,
      AfWUtil afWUtil,
      Lazy<NativeAfwManager> afwManagerLazy) {
    return instance.provideAfwManager(applicationContext, afWUtil, afwManagerLazy);
  }
}
