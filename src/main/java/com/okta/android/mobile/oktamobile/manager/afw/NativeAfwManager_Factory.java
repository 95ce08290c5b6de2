/*
 * Builds NativeAfwManager instances for Dagger by holding one javax.inject Provider per
 * constructor dependency and resolving them on demand. create wraps a set of providers in a
 * factory, get asks every provider for a value and hands the seventeen results to newInstance, and
 * newInstance calls the NativeAfwManager constructor directly. The factory keeps no state besides
 * the providers and caches nothing, so every get call produces a fresh manager. The provider order
 * in the constructor, in create and in newInstance must stay identical to the manager's
 * constructor parameters, because every value is passed by position.
 */
package com.okta.android.mobile.oktamobile.manager.afw;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import com.google.android.apps.work.dpcsupport.AndroidForWorkAccountSupport;
import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.manager.AppStoreManager;
import com.okta.android.mobile.oktamobile.security.SecureUtil;
import com.okta.android.mobile.oktamobile.storage.DelAuthCredsCacheStorage;
import com.okta.android.mobile.oktamobile.storage.OrgSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.android.mobile.oktamobile.storage.afw.HiddenAppStorage;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;
import com.okta.android.mobile.oktamobile.utilities.PermissionUtil;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory so a Dagger component can use it as a Provider of
 * NativeAfwManager. The class itself applies no scoping, so whether a manager is reused depends on
 * how callers hold the result.
 */
public final class NativeAfwManager_Factory implements Factory<NativeAfwManager> {
  /**
   * Each field holds a provider rather than a value, so a dependency is looked up only when get
   * runs and may differ between calls if its provider returns new objects.
   */
  private final Provider<SecureUtil> secureUtilProvider;

  private final Provider<IOUtil> ioUtilProvider;

  private final Provider<BaseUrlStorage> baseURLStorageProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<DeviceInfoCollector> deviceInfoProvider;

  private final Provider<HiddenAppStorage> hiddenAppStorageProvider;

  private final Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider;

  private final Provider<AndroidForWorkAccountSupport> afwAccountSupportProvider;

  private final Provider<AppStoreManager> appStoreManagerProvider;

  /**
   * The manager receives whatever DevicePolicyManager this provider returns; no system-service
   * lookup through a Context happens in this class.
   */
  private final Provider<DevicePolicyManager> devicePolicyManagerProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<AfWUtil> afWUtilProvider;

  private final Provider<TouchSettingStorage> touchSettingStorageProvider;

  private final Provider<PinSettingsStorage> pinSettingsStorageProvider;

  private final Provider<OrgSettingsStorage> orgSettingsStorageProvider;

  private final Provider<Context> contextProvider;

  /**
   * Named persistentPrefsProvider here, but its value lands in the manager constructor's last
   * parameter, called preferences in newInstance.
   */
  private final Provider<CommonPreferences> persistentPrefsProvider;

  public NativeAfwManager_Factory(Provider<SecureUtil> secureUtilProvider,
      Provider<IOUtil> ioUtilProvider, Provider<BaseUrlStorage> baseURLStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<DeviceInfoCollector> deviceInfoProvider,
      Provider<HiddenAppStorage> hiddenAppStorageProvider,
      Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider,
      Provider<AndroidForWorkAccountSupport> afwAccountSupportProvider,
      Provider<AppStoreManager> appStoreManagerProvider,
      Provider<DevicePolicyManager> devicePolicyManagerProvider,
      Provider<PermissionUtil> permissionUtilProvider, Provider<AfWUtil> afWUtilProvider,
      Provider<TouchSettingStorage> touchSettingStorageProvider,
      Provider<PinSettingsStorage> pinSettingsStorageProvider,
      Provider<OrgSettingsStorage> orgSettingsStorageProvider, Provider<Context> contextProvider,
      Provider<CommonPreferences> persistentPrefsProvider) {
    // The constructor only stores the seventeen providers and calls none of them, so building the
    // factory constructs no dependency. A provider that throws surfaces only when get is called.
    this.secureUtilProvider = secureUtilProvider;
    this.ioUtilProvider = ioUtilProvider;
    this.baseURLStorageProvider = baseURLStorageProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.hiddenAppStorageProvider = hiddenAppStorageProvider;
    this.delAuthCredsCacheStorageProvider = delAuthCredsCacheStorageProvider;
    this.afwAccountSupportProvider = afwAccountSupportProvider;
    this.appStoreManagerProvider = appStoreManagerProvider;
    this.devicePolicyManagerProvider = devicePolicyManagerProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.afWUtilProvider = afWUtilProvider;
    this.touchSettingStorageProvider = touchSettingStorageProvider;
    this.pinSettingsStorageProvider = pinSettingsStorageProvider;
    this.orgSettingsStorageProvider = orgSettingsStorageProvider;
    this.contextProvider = contextProvider;
    this.persistentPrefsProvider = persistentPrefsProvider;
  }

  @Override
  public NativeAfwManager get() {
    // Java evaluates arguments left to right, so the providers are resolved in field order, from
    // secureUtilProvider to persistentPrefsProvider. An exception from any one of them ends the
    // call before a manager is built.
    return newInstance(secureUtilProvider.get(), ioUtilProvider.get(), baseURLStorageProvider.get(), sessionStorageProvider.get(), deviceInfoProvider.get(), hiddenAppStorageProvider.get(), delAuthCredsCacheStorageProvider.get(), afwAccountSupportProvider.get(), appStoreManagerProvider.get(), devicePolicyManagerProvider.get(), permissionUtilProvider.get(), afWUtilProvider.get(), touchSettingStorageProvider.get(), pinSettingsStorageProvider.get(), orgSettingsStorageProvider.get(), contextProvider.get(), persistentPrefsProvider.get());
  }

  /**
   * Static entry point with the same positional parameter list as the constructor; it returns a
   * new factory on every call.
   */
  public static NativeAfwManager_Factory create(Provider<SecureUtil> secureUtilProvider,
      Provider<IOUtil> ioUtilProvider, Provider<BaseUrlStorage> baseURLStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<DeviceInfoCollector> deviceInfoProvider,
      Provider<HiddenAppStorage> hiddenAppStorageProvider,
      Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider,
      Provider<AndroidForWorkAccountSupport> afwAccountSupportProvider,
      Provider<AppStoreManager> appStoreManagerProvider,
      Provider<DevicePolicyManager> devicePolicyManagerProvider,
      Provider<PermissionUtil> permissionUtilProvider, Provider<AfWUtil> afWUtilProvider,
      Provider<TouchSettingStorage> touchSettingStorageProvider,
      Provider<PinSettingsStorage> pinSettingsStorageProvider,
      Provider<OrgSettingsStorage> orgSettingsStorageProvider, Provider<Context> contextProvider,
      Provider<CommonPreferences> persistentPrefsProvider) {
    return new NativeAfwManager_Factory(secureUtilProvider, ioUtilProvider, baseURLStorageProvider, sessionStorageProvider, deviceInfoProvider, hiddenAppStorageProvider, delAuthCredsCacheStorageProvider, afwAccountSupportProvider, appStoreManagerProvider, devicePolicyManagerProvider, permissionUtilProvider, afWUtilProvider, touchSettingStorageProvider, pinSettingsStorageProvider, orgSettingsStorageProvider, contextProvider, persistentPrefsProvider);
  }

  /**
   * Lets a caller that already holds the resolved values build a manager without any providers;
   * get also ends here after resolving its providers.
   */
  public static NativeAfwManager newInstance(SecureUtil secureUtil, IOUtil ioUtil,
      BaseUrlStorage baseUrlStorage, SessionStorage sessionStorage,
      DeviceInfoCollector deviceInfoCollector, HiddenAppStorage hiddenAppStorage,
      DelAuthCredsCacheStorage delAuthCredsCacheStorage,
      AndroidForWorkAccountSupport afwAccountSupport, AppStoreManager appStoreManager,
      DevicePolicyManager devicePolicyManager, PermissionUtil permissionUtil, AfWUtil afWUtil,
      TouchSettingStorage touchSettingStorage, PinSettingsStorage pinSettingsStorage,
      OrgSettingsStorage orgSettingsStorage, Context context, CommonPreferences preferences) {
    // Arguments go to the NativeAfwManager constructor in the order received, so this parameter
    // list must mirror that constructor.
    return new NativeAfwManager(secureUtil, ioUtil, baseUrlStorage, sessionStorage, deviceInfoCollector, hiddenAppStorage, delAuthCredsCacheStorage, afwAccountSupport, appStoreManager, devicePolicyManager, permissionUtil, afWUtil, touchSettingStorage, pinSettingsStorage, orgSettingsStorage, context, preferences);
  }
}
