/*
 * Supplies an IPushCommand to the Dagger graph by asking OktaModule, which receives a
 * PushCommandCheckin taken from the stored provider. get() resolves that dependency and hands it
 * to the static proxy, and the proxy refuses a null result.
 */
package com.okta.android.mobile.oktamobile.dagger;

import com.okta.android.mobile.oktamobile.spydrsafe.push.IPushCommand;
import com.okta.android.mobile.oktamobile.spydrsafe.push.PushCommandCheckin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OktaModule_ProvideIPushCommandFactory implements Factory<IPushCommand> {
  private final OktaModule module;

  private final Provider<PushCommandCheckin> pushCommandCheckinProvider;

  public OktaModule_ProvideIPushCommandFactory(
      OktaModule module, Provider<PushCommandCheckin> pushCommandCheckinProvider) {
    this.module = module;
    this.pushCommandCheckinProvider = pushCommandCheckinProvider;
  }

  @Override
  public IPushCommand get() {
    // The checkin is fetched from its provider on every call, so each get() passes the module
    // whatever instance that provider yields at that moment.
    return provideIPushCommand(module, pushCommandCheckinProvider.get());
  }

  public static OktaModule_ProvideIPushCommandFactory create(
      OktaModule module, Provider<PushCommandCheckin> pushCommandCheckinProvider) {
    return new OktaModule_ProvideIPushCommandFactory(module, pushCommandCheckinProvider);
  }

  /** Proxies {@link OktaModule#provideIPushCommand(PushCommandCheckin)}. */
  public static IPushCommand provideIPushCommand(
      OktaModule instance, PushCommandCheckin pushCommand) {
    // A null from the module method throws NullPointerException with this message rather than
    // letting null reach an injection site.
    return Preconditions.checkNotNull(
        instance.provideIPushCommand(pushCommand),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
