/*
 * Fills the eight injectable fields of an MFAActivity that already exists. The constructor only
 * stores one Provider per field. injectMembers asks each provider for a value and hands it to the
 * static setter for that field, in the order the constructor lists them. Each static setter
 * assigns a single field, so a caller that already has a value can call it on its own.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import com.okta.android.mobile.oktamobile.manager.KeyboardManager;
import com.okta.android.mobile.oktamobile.manager.PinSettingsManager;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.manager.TokenManager;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * signedInManager and deviceInfoCollector are the public fields MFAActivity inherits from
 * OktaActivity.
 */
public final class MFAActivity_MembersInjector implements MembersInjector<MFAActivity> {
  /**
   * Each provider field matches one activity field of the same name and is read only in
   * injectMembers.
   */
  private final Provider<SignedInManager> signedInManagerProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<BaseUrlStorage> baseURLStorageProvider;

  private final Provider<PinSettingsManager> pinSettingsManagerProvider;

  private final Provider<KeyboardManager> keyboardManagerProvider;

  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  /**
   * Providers are stored without being called or null-checked, so nothing is created until
   * injectMembers runs, and a null provider fails only there.
   */
  public MFAActivity_MembersInjector(
      Provider<SignedInManager> signedInManagerProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<BaseUrlStorage> baseURLStorageProvider,
      Provider<PinSettingsManager> pinSettingsManagerProvider,
      Provider<KeyboardManager> keyboardManagerProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    this.signedInManagerProvider = signedInManagerProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.deviceIdentifierStorageProvider = deviceIdentifierStorageProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.baseURLStorageProvider = baseURLStorageProvider;
    this.pinSettingsManagerProvider = pinSettingsManagerProvider;
    this.keyboardManagerProvider = keyboardManagerProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
  }

  @Override
  public void injectMembers(MFAActivity instance) {
    // Each provider is asked once per injected activity, so a scoped provider hands back its
    // shared object and an unscoped one a new object. If a get call throws, the fields assigned
    // before it stay set and the later fields keep their old values.
    injectSignedInManager(instance, signedInManagerProvider.get());
    injectSessionStorage(instance, sessionStorageProvider.get());
    injectDeviceIdentifierStorage(instance, deviceIdentifierStorageProvider.get());
    injectTokenManager(instance, tokenManagerProvider.get());
    injectBaseURLStorage(instance, baseURLStorageProvider.get());
    injectPinSettingsManager(instance, pinSettingsManagerProvider.get());
    injectKeyboardManager(instance, keyboardManagerProvider.get());
    injectDeviceInfoCollector(instance, deviceInfoCollectorProvider.get());
  }

  /**
   * This is a plain field assignment with no null check, so passing null leaves the field null and
   * a second call overwrites the first value.
   */
  public static void injectSignedInManager(MFAActivity instance,
      SignedInManager signedInManager) {
    instance.signedInManager = signedInManager;
  }

  public static void injectSessionStorage(MFAActivity instance,
      SessionStorage sessionStorage) {
    instance.sessionStorage = sessionStorage;
  }

  public static void injectDeviceIdentifierStorage(MFAActivity instance,
      DeviceIdentifierStorage deviceIdentifierStorage) {
    instance.deviceIdentifierStorage = deviceIdentifierStorage;
  }

  public static void injectTokenManager(MFAActivity instance,
      TokenManager tokenManager) {
    instance.tokenManager = tokenManager;
  }

  /**
   * Like the other setters, it replaces any value the field already holds, so calling
   * injectMembers twice leaves the values from the second round.
   */
  public static void injectBaseURLStorage(MFAActivity instance,
      BaseUrlStorage baseURLStorage) {
    instance.baseURLStorage = baseURLStorage;
  }

  public static void injectPinSettingsManager(MFAActivity instance,
      PinSettingsManager pinSettingsManager) {
    instance.pinSettingsManager = pinSettingsManager;
  }

  public static void injectKeyboardManager(MFAActivity instance,
      KeyboardManager keyboardManager) {
    instance.keyboardManager = keyboardManager;
  }

  public static void injectDeviceInfoCollector(MFAActivity instance,
      DeviceInfoCollector deviceInfoCollector) {
    instance.deviceInfoCollector = deviceInfoCollector;
  }
}
