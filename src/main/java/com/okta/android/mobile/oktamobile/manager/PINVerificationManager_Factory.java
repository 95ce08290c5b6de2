/*
 * Dagger factory for PINVerificationManager that keeps providers for SecureUtil and ThreadRunner.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.okta.android.mobile.oktamobile.security.SecureUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PINVerificationManager_Factory implements Factory<PINVerificationManager> {
  private final Provider<SecureUtil> secureUtilProvider;

  private final Provider<ThreadRunner> threadRunnerProvider;

  public PINVerificationManager_Factory(
      Provider<SecureUtil> secureUtilProvider, Provider<ThreadRunner> threadRunnerProvider) {
    this.secureUtilProvider = secureUtilProvider;
    this.threadRunnerProvider = threadRunnerProvider;
  }

  @Override
  public PINVerificationManager get() {
    // Each call resolves both providers and constructs a new verification manager.
    return newInstance(secureUtilProvider.get(), threadRunnerProvider.get());
  }

  public static PINVerificationManager_Factory create(
      Provider<SecureUtil> secureUtilProvider, Provider<ThreadRunner> threadRunnerProvider) {
    return new PINVerificationManager_Factory(secureUtilProvider, threadRunnerProvider);
  }

  /**
   * Static builder that skips the providers and passes the ready values straight to the
   * constructor.
   */
  public static PINVerificationManager newInstance(
      SecureUtil secureUtil, ThreadRunner threadRunner) {
    return new PINVerificationManager(secureUtil, threadRunner);
  }
}
