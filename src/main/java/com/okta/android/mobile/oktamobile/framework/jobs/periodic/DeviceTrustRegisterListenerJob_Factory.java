/*
 * A Dagger Factory for DeviceTrustRegisterListenerJob. get reads a Context from the provider on
 * each call and hands it to newInstance, which calls the job's constructor. create only wraps a
 * provider in a new factory.
 */
package com.okta.android.mobile.oktamobile.framework.jobs.periodic;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceTrustRegisterListenerJob_Factory implements Factory<DeviceTrustRegisterListenerJob> {
  private final Provider<Context> contextProvider;

  public DeviceTrustRegisterListenerJob_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceTrustRegisterListenerJob get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceTrustRegisterListenerJob_Factory create(Provider<Context> contextProvider) {
    return new DeviceTrustRegisterListenerJob_Factory(contextProvider);
  }

  public static DeviceTrustRegisterListenerJob newInstance(Context context) {
    return new DeviceTrustRegisterListenerJob(context);
  }
}
