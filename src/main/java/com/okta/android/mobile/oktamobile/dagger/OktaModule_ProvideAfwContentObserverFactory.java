/*
 * Dagger factory that builds an AfwContentObserver: each get() takes a DeviceIdManager from its
 * provider and hands it, with the module, to the static proxy. The proxy calls the module method
 * and rejects a null result.
 */
package com.okta.android.mobile.oktamobile.dagger;

import com.okta.android.mobile.oktamobile.afw.AfwContentObserver;
import com.okta.android.mobile.oktamobile.manager.afw.DeviceIdManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AfwContentObserver by passing a DeviceIdManager to OktaModule.provideAfwContentObserver.
 */
public final class OktaModule_ProvideAfwContentObserverFactory
    implements Factory<AfwContentObserver> {
  private final OktaModule module;

  private final Provider<DeviceIdManager> deviceIdManagerProvider;

  public OktaModule_ProvideAfwContentObserverFactory(
      OktaModule module, Provider<DeviceIdManager> deviceIdManagerProvider) {
    this.module = module;
    this.deviceIdManagerProvider = deviceIdManagerProvider;
  }

  @Override
  public AfwContentObserver get() {
    // Nothing is cached here, so every get() runs the module method again with whatever the
    // provider returns at that moment.
    return provideAfwContentObserver(module, deviceIdManagerProvider.get());
  }

  public static OktaModule_ProvideAfwContentObserverFactory create(
      OktaModule module, Provider<DeviceIdManager> deviceIdManagerProvider) {
    return new OktaModule_ProvideAfwContentObserverFactory(module, deviceIdManagerProvider);
  }

  /** Proxies {@link OktaModule#provideAfwContentObserver(DeviceIdManager)}. */
  public static AfwContentObserver provideAfwContentObserver(
      OktaModule instance, DeviceIdManager deviceIdManager) {
    // A null from the module method turns into a NullPointerException with this message at this
    // point, instead of reaching the class that asked for the observer.
    return Preconditions.checkNotNull(
        instance.provideAfwContentObserver(deviceIdManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
