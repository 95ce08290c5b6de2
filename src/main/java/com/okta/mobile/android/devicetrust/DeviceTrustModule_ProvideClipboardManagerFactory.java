/*
 * Adapts DeviceTrustModule.provideClipboardManager to Dagger's Factory interface. The constructor
 * and create only store the module and the Context provider, so nothing runs until get(). Each
 * get() then fetches a Context and delegates to the static provideClipboardManager.
 */
package com.okta.mobile.android.devicetrust;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceTrustModule_ProvideClipboardManagerFactory implements Factory<ClipboardManager> {
  private final DeviceTrustModule module;

  private final Provider<Context> contextProvider;

  public DeviceTrustModule_ProvideClipboardManagerFactory(DeviceTrustModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipboardManager get() {
    return provideClipboardManager(module, contextProvider.get());
  }

  public static DeviceTrustModule_ProvideClipboardManagerFactory create(DeviceTrustModule module,
      Provider<Context> contextProvider) {
    return new DeviceTrustModule_ProvideClipboardManagerFactory(module, contextProvider);
  }

  public static ClipboardManager provideClipboardManager(DeviceTrustModule instance,
      Context context) {
    // Rejects a null clipboard service by throwing a NullPointerException with this message,
    // rather than handing null to consumers.
    return Preconditions.checkNotNull(instance.provideClipboardManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
