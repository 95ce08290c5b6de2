/*
 * Dagger Factory that calls NetworkingModule.provideGson() on every get().
 * Preconditions.checkNotNull throws NullPointerException with the given message if the module
 * returns null.
 */
package com.okta.lib.android.networking;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkingModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetworkingModule module;

  public NetworkingModule_ProvideGsonFactory(NetworkingModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static NetworkingModule_ProvideGsonFactory create(NetworkingModule module) {
    return new NetworkingModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(NetworkingModule instance) {
    return Preconditions.checkNotNull(instance.provideGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
