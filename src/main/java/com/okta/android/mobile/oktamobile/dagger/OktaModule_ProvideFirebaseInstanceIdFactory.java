/*
 * Supplies FirebaseInstanceId through OktaModule.provideFirebaseInstanceId, the one factory in
 * this set whose module method takes no arguments, so only the module is held.
 */
package com.okta.android.mobile.oktamobile.dagger;

import com.google.firebase.iid.FirebaseInstanceId;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OktaModule_ProvideFirebaseInstanceIdFactory
    implements Factory<FirebaseInstanceId> {
  private final OktaModule module;

  public OktaModule_ProvideFirebaseInstanceIdFactory(OktaModule module) {
    this.module = module;
  }

  /**
   * Delegates to the module on each call; any shared instance comes from the module's method or
   * the graph's scoping, not from here.
   */
  @Override
  public FirebaseInstanceId get() {
    return provideFirebaseInstanceId(module);
  }

  public static OktaModule_ProvideFirebaseInstanceIdFactory create(OktaModule module) {
    return new OktaModule_ProvideFirebaseInstanceIdFactory(module);
  }

  /**
   * Throws NullPointerException with the fixed message if the module returns null.
   */
  public static FirebaseInstanceId provideFirebaseInstanceId(OktaModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFirebaseInstanceId(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
