/*
 * Dagger factory for DeviceTrustViewModelFactory. Each get call takes a Context from the supplied
 * provider and passes it to a new factory instance. newInstance builds one directly from a given
 * Context, and create wraps a Context provider in a new Dagger factory.
 */
package com.okta.android.mobile.oktamobile.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceTrustViewModelFactory_Factory implements Factory<DeviceTrustViewModelFactory> {
  private final Provider<Context> contextProvider;

  public DeviceTrustViewModelFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceTrustViewModelFactory get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceTrustViewModelFactory_Factory create(Provider<Context> contextProvider) {
    return new DeviceTrustViewModelFactory_Factory(contextProvider);
  }

  public static DeviceTrustViewModelFactory newInstance(Context context) {
    return new DeviceTrustViewModelFactory(context);
  }
}
