/*
 * Provides an android.app.enterprise.EnterpriseDeviceManager by passing a Context from its
 * provider to OktaModule.provideEnterpriseDeviceManager.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.app.enterprise.EnterpriseDeviceManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OktaModule_ProvideEnterpriseDeviceManagerFactory implements Factory<EnterpriseDeviceManager> {
  private final OktaModule module;
  private final Provider<Context> contextProvider;

  public OktaModule_ProvideEnterpriseDeviceManagerFactory(
      OktaModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Asks the context provider anew on each call and forwards straight to the module.
   */
  @Override
  public EnterpriseDeviceManager get() {
    return provideEnterpriseDeviceManager(module, contextProvider.get());
  }

  public static OktaModule_ProvideEnterpriseDeviceManagerFactory create(
      OktaModule module, Provider<Context> contextProvider) {
    return new OktaModule_ProvideEnterpriseDeviceManagerFactory(module, contextProvider);
  }

  /**
   * No null check is applied, unlike most factories here, so whatever the module returns, null
   * included, goes to the caller unchanged.
   */
  public static EnterpriseDeviceManager provideEnterpriseDeviceManager(
      OktaModule instance, Context context) {
    return instance.provideEnterpriseDeviceManager(context);
  }
}
