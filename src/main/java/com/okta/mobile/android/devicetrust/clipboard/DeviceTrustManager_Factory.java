/*
 * Dagger factory that builds DeviceTrustManager from three providers, returning a new manager on
 * every get() call. The two task providers are passed through unresolved so the manager can obtain
 * tasks later, while the clipboard manager is resolved once per get().
 */
package com.okta.mobile.android.devicetrust.clipboard;

import android.content.ClipboardManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceTrustManager_Factory implements Factory<DeviceTrustManager> {
  private final Provider<DeviceTrustTask> deviceTrustTaskProvider;

  private final Provider<SessionSyncTask> sessionSyncTaskProvider;

  private final Provider<ClipboardManager> clipboardManagerProvider;

  public DeviceTrustManager_Factory(Provider<DeviceTrustTask> deviceTrustTaskProvider,
      Provider<SessionSyncTask> sessionSyncTaskProvider,
      Provider<ClipboardManager> clipboardManagerProvider) {
    this.deviceTrustTaskProvider = deviceTrustTaskProvider;
    this.sessionSyncTaskProvider = sessionSyncTaskProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
  }

  @Override
  public DeviceTrustManager get() {
    return newInstance(deviceTrustTaskProvider, sessionSyncTaskProvider, clipboardManagerProvider.get());
  }

  /**
   * create only stores the providers; nothing is resolved until get() runs.
   */
  public static DeviceTrustManager_Factory create(
      Provider<DeviceTrustTask> deviceTrustTaskProvider,
      Provider<SessionSyncTask> sessionSyncTaskProvider,
      Provider<ClipboardManager> clipboardManagerProvider) {
    return new DeviceTrustManager_Factory(deviceTrustTaskProvider, sessionSyncTaskProvider, clipboardManagerProvider);
  }

  public static DeviceTrustManager newInstance(Provider<DeviceTrustTask> deviceTrustTaskProvider,
      Provider<SessionSyncTask> sessionSyncTaskProvider, ClipboardManager clipboardManager) {
    return new DeviceTrustManager(deviceTrustTaskProvider, sessionSyncTaskProvider, clipboardManager);
  }
}
