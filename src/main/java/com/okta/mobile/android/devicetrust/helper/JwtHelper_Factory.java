/*
 * Supplies JwtHelper instances through dagger's Factory interface. Each get() pulls a JwtManager
 * and an AppRegistrationManager from their providers and passes them to the constructor, so a
 * provider that is not scoped gives every helper its own dependencies.
 */
package com.okta.mobile.android.devicetrust.helper;

import com.okta.android.security.networking.JwtManager;
import com.okta.mobile.android.devicetrust.registration.AppRegistrationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JwtHelper_Factory implements Factory<JwtHelper> {
  private final Provider<JwtManager> jwtManagerProvider;

  private final Provider<AppRegistrationManager> appRegistrationManagerProvider;

  public JwtHelper_Factory(
      Provider<JwtManager> jwtManagerProvider,
      Provider<AppRegistrationManager> appRegistrationManagerProvider) {
    this.jwtManagerProvider = jwtManagerProvider;
    this.appRegistrationManagerProvider = appRegistrationManagerProvider;
  }

  @Override
  public JwtHelper get() {
    return newInstance(jwtManagerProvider.get(), appRegistrationManagerProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static JwtHelper_Factory create(
      Provider<JwtManager> jwtManagerProvider,
      Provider<AppRegistrationManager> appRegistrationManagerProvider) {
    return new JwtHelper_Factory(jwtManagerProvider, appRegistrationManagerProvider);
  }

  public static JwtHelper newInstance(
          JwtManager jwtManager,
          AppRegistrationManager appRegistrationManager) {
    return new JwtHelper(jwtManager, appRegistrationManager);
  }
}
