/*
 * Supplies a DevicePolicyManager from OktaModule.provideDevicePolicyManager, which takes both a
 * Context and an AfWUtil, unlike provideContextPolicyManager, which needs only a Context.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import com.okta.android.mobile.oktamobile.afw.AfWUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideDevicePolicyManagerFactory implements Factory<DevicePolicyManager> {
  private final OktaModule module;
  private final Provider<Context> contextProvider;
  /**
   * Fetched on every get() together with the Context; the AfWUtil is passed as a direct value, not
   * deferred.
   */
  private final Provider<AfWUtil> afWUtilProvider;

  public OktaModule_ProvideDevicePolicyManagerFactory(
      OktaModule module, Provider<Context> contextProvider, Provider<AfWUtil> afWUtilProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.afWUtilProvider = afWUtilProvider;
  }

  /**
   * Context is read before AfWUtil on each call; neither value nor the resulting manager is kept
   * by this factory.
   */
  @Override
  public DevicePolicyManager get() {
    return provideDevicePolicyManager(module, contextProvider.get(), afWUtilProvider.get());
  }

  public static OktaModule_ProvideDevicePolicyManagerFactory create(
      OktaModule module, Provider<Context> contextProvider, Provider<AfWUtil> afWUtilProvider) {
    return new OktaModule_ProvideDevicePolicyManagerFactory(module, contextProvider, afWUtilProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNull, so a null manager fails with
   * NullPointerException rather than being injected.
   */
  public static DevicePolicyManager provideDevicePolicyManager(
      OktaModule instance, Context context, AfWUtil afWUtil) {
    return Preconditions.checkNotNull(
        instance.provideDevicePolicyManager(context, afWUtil),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
