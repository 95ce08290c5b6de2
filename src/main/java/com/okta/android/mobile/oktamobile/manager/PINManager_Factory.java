/*
 * Dagger factory for PINManager that holds one provider for each of its six constructor arguments.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.okta.android.mobile.oktamobile.client.mfa.CheckMFAClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.storage.PINRetriesStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PINManager_Factory implements Factory<PINManager> {
  private final Provider<Clock> clockProvider;

  private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CheckMFAClient> checkMFAClientProvider;

  private final Provider<PINRetriesStorage> pinRetriesStorageProvider;

  private final Provider<PINVerificationManager> pinVerificationManagerProvider;

  /**
   * Only stores the providers; no dependency is resolved until get is called.
   */
  public PINManager_Factory(
      Provider<Clock> clockProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CheckMFAClient> checkMFAClientProvider,
      Provider<PINRetriesStorage> pinRetriesStorageProvider,
      Provider<PINVerificationManager> pinVerificationManagerProvider) {
    this.clockProvider = clockProvider;
    this.cachedApiTokenStorageProvider = cachedApiTokenStorageProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.checkMFAClientProvider = checkMFAClientProvider;
    this.pinRetriesStorageProvider = pinRetriesStorageProvider;
    this.pinVerificationManagerProvider = pinVerificationManagerProvider;
  }

  /**
   * Resolves every provider in constructor order and builds a new PINManager; the factory itself
   * keeps no instance, so each call constructs another one.
   */
  @Override
  public PINManager get() {
    return newInstance(
        clockProvider.get(),
        cachedApiTokenStorageProvider.get(),
        sessionManagerProvider.get(),
        checkMFAClientProvider.get(),
        pinRetriesStorageProvider.get(),
        pinVerificationManagerProvider.get());
  }

  /**
   * Static creator equivalent to the constructor, taking the same six providers in the same order.
   */
  public static PINManager_Factory create(
      Provider<Clock> clockProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CheckMFAClient> checkMFAClientProvider,
      Provider<PINRetriesStorage> pinRetriesStorageProvider,
      Provider<PINVerificationManager> pinVerificationManagerProvider) {
    return new PINManager_Factory(
        clockProvider,
        cachedApiTokenStorageProvider,
        sessionManagerProvider,
        checkMFAClientProvider,
        pinRetriesStorageProvider,
        pinVerificationManagerProvider);
  }

  /**
   * Builds a PINManager directly from resolved values, with the arguments passed straight through
   * in constructor order.
   */
  public static PINManager newInstance(
      Clock clock,
      CachedApiTokenStorage cachedApiTokenStorage,
      SessionManager sessionManager,
      CheckMFAClient checkMfaClient,
      PINRetriesStorage pinRetriesStorage,
      PINVerificationManager pinVerificationManager) {
    return new PINManager(clock, cachedApiTokenStorage, sessionManager, checkMfaClient,
        pinRetriesStorage, pinVerificationManager);
  }
}
