/*
 * Provides a DevicePolicyManager obtained by OktaModule.provideContextPolicyManager from a Context
 * alone, separate from the one built by provideDevicePolicyManager, which also takes an AfWUtil.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideContextPolicyManagerFactory implements Factory<DevicePolicyManager> {
  private final OktaModule module;
  private final Provider<Context> contextProvider;

  public OktaModule_ProvideContextPolicyManagerFactory(
      OktaModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context on each call and runs the module method again, so any reuse of the
   * manager comes from scoping outside this class.
   */
  @Override
  public DevicePolicyManager get() {
    return provideContextPolicyManager(module, contextProvider.get());
  }

  public static OktaModule_ProvideContextPolicyManagerFactory create(
      OktaModule module, Provider<Context> contextProvider) {
    return new OktaModule_ProvideContextPolicyManagerFactory(module, contextProvider);
  }

  /**
   * Rejects a null manager with NullPointerException rather than letting it be injected.
   */
  public static DevicePolicyManager provideContextPolicyManager(
      OktaModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideContextPolicyManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
