/*
 * Supplies AppRegistrationManager instances through dagger's Factory interface. get() resolves the
 * key manager and alias storage immediately. The four task providers are passed on unresolved, so
 * the manager creates a new task for each request it submits. Every get() builds a separate
 * manager, each with its own single-thread executor, so work queued on one manager is not ordered
 * against another's.
 */
package com.okta.mobile.android.devicetrust.registration;

import com.okta.android.security.keys.KeyManager;
import com.okta.mobile.android.devicetrust.storage.KeyAliasStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRegistrationManager_Factory implements Factory<AppRegistrationManager> {
  private final Provider<KeyManager> keyManagerProvider;

  private final Provider<KeyAliasStorage> keyAliasStorageProvider;

  private final Provider<RegistrationTask> registrationTaskProvider;

  private final Provider<ActivationCheckTask> activationCheckTaskProvider;

  private final Provider<DeactivationTask> deactivationTaskProvider;

  private final Provider<UpdateRegistrationTask> updateRegistrationTaskProvider;

  public AppRegistrationManager_Factory(
      Provider<KeyManager> keyManagerProvider,
      Provider<KeyAliasStorage> keyAliasStorageProvider,
      Provider<RegistrationTask> registrationTaskProvider,
      Provider<ActivationCheckTask> activationCheckTaskProvider,
      Provider<DeactivationTask> deactivationTaskProvider,
      Provider<UpdateRegistrationTask> updateRegistrationTaskProvider) {
    this.keyManagerProvider = keyManagerProvider;
    this.keyAliasStorageProvider = keyAliasStorageProvider;
    this.registrationTaskProvider = registrationTaskProvider;
    this.activationCheckTaskProvider = activationCheckTaskProvider;
    this.deactivationTaskProvider = deactivationTaskProvider;
    this.updateRegistrationTaskProvider = updateRegistrationTaskProvider;
  }

  @Override
  public AppRegistrationManager get() {
    // The task providers are handed over as providers, not instances: a resolved task would be
    // reused, and registration and deactivation tasks hold per-call state set before submission.
    return newInstance(
            keyManagerProvider.get(),
            keyAliasStorageProvider.get(),
            registrationTaskProvider,
            activationCheckTaskProvider,
            deactivationTaskProvider,
            updateRegistrationTaskProvider);
  }

  public static AppRegistrationManager_Factory create(
      Provider<KeyManager> keyManagerProvider,
      Provider<KeyAliasStorage> keyAliasStorageProvider,
      Provider<RegistrationTask> registrationTaskProvider,
      Provider<ActivationCheckTask> activationCheckTaskProvider,
      Provider<DeactivationTask> deactivationTaskProvider,
      Provider<UpdateRegistrationTask> updateRegistrationTaskProvider) {
    return new AppRegistrationManager_Factory(keyManagerProvider, keyAliasStorageProvider,
            registrationTaskProvider, activationCheckTaskProvider, deactivationTaskProvider,
            updateRegistrationTaskProvider);
  }

  /**
   * Static so callers that already hold the resolved dependencies can build a manager without
   * creating a factory.
   */
  public static AppRegistrationManager newInstance(
          KeyManager keyManager,
          KeyAliasStorage keyAliasStorage,
          Provider<RegistrationTask> registrationTaskProvider,
          Provider<ActivationCheckTask> activationCheckTaskProvider,
          Provider<DeactivationTask> deactivationTaskProvider,
          Provider<UpdateRegistrationTask> updateRegistrationTaskProvider) {
    return new AppRegistrationManager(keyManager, keyAliasStorage,
            registrationTaskProvider, activationCheckTaskProvider, deactivationTaskProvider,
            updateRegistrationTaskProvider);
  }
}
