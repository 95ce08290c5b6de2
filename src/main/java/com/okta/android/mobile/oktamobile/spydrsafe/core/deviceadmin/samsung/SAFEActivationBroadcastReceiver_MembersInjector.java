/*
 * Fills the receiver's injected field. injectMembers takes a SAFEActivationState from the provider
 * on each call and passes it to the static injectSafeActivationState, which assigns the field
 * directly. That field has no access modifier, so this class only compiles while it stays in the
 * receiver's package.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SAFEActivationBroadcastReceiver_MembersInjector implements MembersInjector<SAFEActivationBroadcastReceiver> {
  @SuppressWarnings("NullableProblems")
  private Provider<SAFEActivationState> safeActivationStateProvider;

  public SAFEActivationBroadcastReceiver_MembersInjector(
      Provider<SAFEActivationState> safeActivationStateProvider) {
    this.safeActivationStateProvider = safeActivationStateProvider;
  }

  @Override
  public void injectMembers(final SAFEActivationBroadcastReceiver instance) {
    injectSafeActivationState(instance, safeActivationStateProvider.get());
  }

  public static void injectSafeActivationState(final SAFEActivationBroadcastReceiver instance,
                                        final SAFEActivationState safeActivationState) {
    instance.safeActivationState = safeActivationState;
  }
}
