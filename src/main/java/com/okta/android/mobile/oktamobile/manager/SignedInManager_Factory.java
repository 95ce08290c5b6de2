/*
 * Builds SignedInManager objects for dependency injection by holding one javax.inject Provider for
 * each constructor dependency and resolving them only when asked. Setup goes through the static
 * create method or the constructor, and both only store the 37 providers; nothing is resolved at
 * that point. Each get call asks every provider for a value in a fixed order and passes the
 * results to newInstance. newInstance is the single place that invokes the SignedInManager
 * constructor. The fields are final and set once, so one factory can serve many get calls, and
 * each call builds a new SignedInManager from whatever the providers return at that moment.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.content.Context;

import com.okta.android.mobile.oktamobile.appstore.MobileConfigStorage;
import com.okta.android.mobile.oktamobile.client.token.TokenClient;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.TimedCache;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationStorage;
import com.okta.android.mobile.oktamobile.manager.afw.AfwAccountManager;
import com.okta.android.mobile.oktamobile.storage.BrowserTabsStorage;
import com.okta.android.mobile.oktamobile.storage.CrossIntentStorage;
import com.okta.android.mobile.oktamobile.storage.CustomUrlStorage;
import com.okta.android.mobile.oktamobile.storage.DelAuthCredsCacheStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceTrustInfoStorage;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentPermissionStorage;
import com.okta.android.mobile.oktamobile.storage.OpenPreferenceStorage;
import com.okta.android.mobile.oktamobile.storage.OrgSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.PINRetriesStorage;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.android.mobile.oktamobile.storage.UserInfoStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.ConcurrencyFactory;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.NotificationUtil;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.common.utilities.CommonUtil;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.mobile.android.devicetrust.registration.AppRegistrationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementing dagger.internal.Factory makes this class a Provider of SignedInManager, so it can
 * be handed to other factories as a dependency source like any other provider; the class is final,
 * so subclassing cannot change this wiring.
 */
public final class SignedInManager_Factory implements Factory<SignedInManager> {
  /**
   * Every field below holds a provider, not the dependency itself, so the looked-up object is only
   * obtained when get runs; the fields follow the same order as the arguments that newInstance
   * passes to the SignedInManager constructor.
   */
  private final Provider<EncryptedTokenStorage> encryptedTokenStorageProvider;

  private final Provider<TouchSettingStorage> touchSettingStorageProvider;

  /**
   * CachedApiTokenStorage, SessionStorage and BaseUrlStorage come from the networking library
   * packages, and MobileJobManager and CommonUtil from the common library packages, as the imports
   * show, rather than from this app's storage package; they are still resolved exactly like the
   * app's own types.
   */
  private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private final Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  private final Provider<TokenClient> tokenClientProvider;

  private final Provider<LogoManager> logoManagerProvider;

  private final Provider<AppLinkManager> appLinkManagerProvider;

  private final Provider<MobileConfigStorage> mobileConfigStorageProvider;

  private final Provider<PINRetriesStorage> pinRetriesStorageProvider;

  private final Provider<PinSettingsStorage> pinSettingsStorageProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<OpenPreferenceStorage> openPreferenceStorageProvider;

  private final Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider;

  private final Provider<BrowserTabsStorage> browserTabsStorageProvider;

  /**
   * SitesManager, UserManager, LogoManager, AppLinkManager and OrgSettingsManager need no import
   * because they share this factory's package; moving either side to another package means adding
   * matching imports here.
   */
  private final Provider<SitesManager> sitesManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<EnrollmentPermissionStorage> enrollmentPermissionStorageProvider;

  private final Provider<TimedCache> timedCacheProvider;

  private final Provider<BaseUrlStorage> baseURLStorageProvider;

  private final Provider<CustomUrlStorage> customURLStorageProvider;

  private final Provider<AfwAccountManager> afwAccountManagerProvider;

  private final Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;

  private final Provider<UserInfoStorage> userInfoStorageProvider;

  private final Provider<OrgSettingsStorage> orgSettingsStorageProvider;

  /**
   * The Android Context arrives through a provider like every other dependency, so this factory
   * holds only the provider and never a Context reference of its own.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppRegistrationManager> appRegistrationManagerProvider;

  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private final Provider<GcmRegistrationStorage> gcmRegistrationStorageProvider;

  private final Provider<OrgSettingsManager> orgSettingsManagerProvider;

  private final Provider<ConcurrencyFactory> concurrencyFactoryProvider;

  private final Provider<CommonUtil> commonUtilProvider;

  private final Provider<DeviceTrustInfoStorage> deviceTrustInfoStorageProvider;

  private final Provider<CrossIntentStorage> crossIntentStorageProvider;

  private final Provider<MobileJobManager> mobileJobManagerProvider;

  /**
   * The field is named for developer settings while its type is CommonPreferences; newInstance
   * passes its value to the SignedInManager parameter named developerSettings, so renaming either
   * side must keep that pairing.
   */
  private final Provider<CommonPreferences> developerSettingsProvider;

  private final Provider<NotificationUtil> notificationUtilProvider;

  /**
   * This is the last of the 37 providers, and its value is also the last argument that get and
   * newInstance pass on, so any new dependency added after it must be appended in the same final
   * position everywhere.
   */
  private final Provider<ActivityLifecycleTracker> lifecycleProvider;

  /**
   * The providers are stored as given, with no null checks; a null provider is not noticed here
   * and only fails with a NullPointerException once get dereferences it.
   */
  public SignedInManager_Factory(
      Provider<EncryptedTokenStorage> encryptedTokenStorageProvider,
      Provider<TouchSettingStorage> touchSettingStorageProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider,
      Provider<TokenClient> tokenClientProvider, Provider<LogoManager> logoManagerProvider,
      Provider<AppLinkManager> appLinkManagerProvider,
      Provider<MobileConfigStorage> mobileConfigStorageProvider,
      Provider<PINRetriesStorage> pinRetriesStorageProvider,
      Provider<PinSettingsStorage> pinSettingsStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<OpenPreferenceStorage> openPreferenceStorageProvider,
      Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider,
      Provider<BrowserTabsStorage> browserTabsStorageProvider,
      Provider<SitesManager> sitesManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<EnrollmentPermissionStorage> enrollmentPermissionStorageProvider,
      Provider<TimedCache> timedCacheProvider, Provider<BaseUrlStorage> baseURLStorageProvider,
      Provider<CustomUrlStorage> customURLStorageProvider,
      Provider<AfwAccountManager> afwAccountManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<OrgSettingsStorage> orgSettingsStorageProvider, Provider<Context> contextProvider,
      Provider<AppRegistrationManager> appRegistrationManagerProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<GcmRegistrationStorage> gcmRegistrationStorageProvider,
      Provider<OrgSettingsManager> orgSettingsManagerProvider,
      Provider<ConcurrencyFactory> concurrencyFactoryProvider,
      Provider<CommonUtil> commonUtilProvider,
      Provider<DeviceTrustInfoStorage> deviceTrustInfoStorageProvider,
      Provider<CrossIntentStorage> crossIntentStorageProvider,
      Provider<MobileJobManager> mobileJobManagerProvider,
      Provider<CommonPreferences> developerSettingsProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<ActivityLifecycleTracker> lifecycleProvider) {
    // These assignments only copy references, and no provider is called during construction, so
    // building the factory cannot create any dependency or fail because one is unavailable.
    this.encryptedTokenStorageProvider = encryptedTokenStorageProvider;
    this.touchSettingStorageProvider = touchSettingStorageProvider;
    this.cachedApiTokenStorageProvider = cachedApiTokenStorageProvider;
    this.deviceIdentifierStorageProvider = deviceIdentifierStorageProvider;
    this.tokenClientProvider = tokenClientProvider;
    this.logoManagerProvider = logoManagerProvider;
    this.appLinkManagerProvider = appLinkManagerProvider;
    this.mobileConfigStorageProvider = mobileConfigStorageProvider;
    this.pinRetriesStorageProvider = pinRetriesStorageProvider;
    this.pinSettingsStorageProvider = pinSettingsStorageProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.openPreferenceStorageProvider = openPreferenceStorageProvider;
    this.delAuthCredsCacheStorageProvider = delAuthCredsCacheStorageProvider;
    this.browserTabsStorageProvider = browserTabsStorageProvider;
    this.sitesManagerProvider = sitesManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.enrollmentPermissionStorageProvider = enrollmentPermissionStorageProvider;
    this.timedCacheProvider = timedCacheProvider;
    this.baseURLStorageProvider = baseURLStorageProvider;
    this.customURLStorageProvider = customURLStorageProvider;
    this.afwAccountManagerProvider = afwAccountManagerProvider;
    this.enrollmentStateCollectorProvider = enrollmentStateCollectorProvider;
    this.userInfoStorageProvider = userInfoStorageProvider;
    this.orgSettingsStorageProvider = orgSettingsStorageProvider;
    this.contextProvider = contextProvider;
    this.appRegistrationManagerProvider = appRegistrationManagerProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    this.gcmRegistrationStorageProvider = gcmRegistrationStorageProvider;
    this.orgSettingsManagerProvider = orgSettingsManagerProvider;
    this.concurrencyFactoryProvider = concurrencyFactoryProvider;
    this.commonUtilProvider = commonUtilProvider;
    this.deviceTrustInfoStorageProvider = deviceTrustInfoStorageProvider;
    this.crossIntentStorageProvider = crossIntentStorageProvider;
    this.mobileJobManagerProvider = mobileJobManagerProvider;
    this.developerSettingsProvider = developerSettingsProvider;
    this.notificationUtilProvider = notificationUtilProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  /**
   * get is the Provider entry point that the injection graph calls whenever it needs a
   * SignedInManager.
   */
  @Override
  public SignedInManager get() {
    // Java evaluates arguments left to right, so the providers are asked in declaration order,
    // from encryptedTokenStorageProvider to lifecycleProvider. If, for example, the tenth provider
    // throws, the first nine values have already been obtained, the remaining 27 are never
    // requested, and no SignedInManager is built. Because every call reaches new SignedInManager
    // inside newInstance, two calls always give two distinct managers, even when the providers
    // hand back shared dependencies.
    return newInstance(encryptedTokenStorageProvider.get(), touchSettingStorageProvider.get(), cachedApiTokenStorageProvider.get(), deviceIdentifierStorageProvider.get(), tokenClientProvider.get(), logoManagerProvider.get(), appLinkManagerProvider.get(), mobileConfigStorageProvider.get(), pinRetriesStorageProvider.get(), pinSettingsStorageProvider.get(), sessionStorageProvider.get(), openPreferenceStorageProvider.get(), delAuthCredsCacheStorageProvider.get(), browserTabsStorageProvider.get(), sitesManagerProvider.get(), userManagerProvider.get(), enrollmentPermissionStorageProvider.get(), timedCacheProvider.get(), baseURLStorageProvider.get(), customURLStorageProvider.get(), afwAccountManagerProvider.get(), enrollmentStateCollectorProvider.get(), userInfoStorageProvider.get(), orgSettingsStorageProvider.get(), contextProvider.get(), appRegistrationManagerProvider.get(), deviceInfoCollectorProvider.get(), gcmRegistrationStorageProvider.get(), orgSettingsManagerProvider.get(), concurrencyFactoryProvider.get(), commonUtilProvider.get(), deviceTrustInfoStorageProvider.get(), crossIntentStorageProvider.get(), mobileJobManagerProvider.get(), developerSettingsProvider.get(), notificationUtilProvider.get(), lifecycleProvider.get());
  }

  /**
   * create is the static entry point for wiring this factory into the injection graph; it takes
   * the same 37 providers, in the same order as the constructor, and adds no logic of its own.
   */
  public static SignedInManager_Factory create(
      Provider<EncryptedTokenStorage> encryptedTokenStorageProvider,
      Provider<TouchSettingStorage> touchSettingStorageProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider,
      Provider<TokenClient> tokenClientProvider, Provider<LogoManager> logoManagerProvider,
      Provider<AppLinkManager> appLinkManagerProvider,
      Provider<MobileConfigStorage> mobileConfigStorageProvider,
      Provider<PINRetriesStorage> pinRetriesStorageProvider,
      Provider<PinSettingsStorage> pinSettingsStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<OpenPreferenceStorage> openPreferenceStorageProvider,
      Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider,
      Provider<BrowserTabsStorage> browserTabsStorageProvider,
      Provider<SitesManager> sitesManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<EnrollmentPermissionStorage> enrollmentPermissionStorageProvider,
      Provider<TimedCache> timedCacheProvider, Provider<BaseUrlStorage> baseURLStorageProvider,
      Provider<CustomUrlStorage> customURLStorageProvider,
      Provider<AfwAccountManager> afwAccountManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<OrgSettingsStorage> orgSettingsStorageProvider, Provider<Context> contextProvider,
      Provider<AppRegistrationManager> appRegistrationManagerProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<GcmRegistrationStorage> gcmRegistrationStorageProvider,
      Provider<OrgSettingsManager> orgSettingsManagerProvider,
      Provider<ConcurrencyFactory> concurrencyFactoryProvider,
      Provider<CommonUtil> commonUtilProvider,
      Provider<DeviceTrustInfoStorage> deviceTrustInfoStorageProvider,
      Provider<CrossIntentStorage> crossIntentStorageProvider,
      Provider<MobileJobManager> mobileJobManagerProvider,
      Provider<CommonPreferences> developerSettingsProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<ActivityLifecycleTracker> lifecycleProvider) {
    // Because create delegates straight to the constructor, the two are interchangeable. Adding or
    // removing a dependency therefore means changing both parameter lists, the fields, the
    // argument list in get and the parameters of newInstance, all at the same position.
    return new SignedInManager_Factory(encryptedTokenStorageProvider, touchSettingStorageProvider, cachedApiTokenStorageProvider, deviceIdentifierStorageProvider, tokenClientProvider, logoManagerProvider, appLinkManagerProvider, mobileConfigStorageProvider, pinRetriesStorageProvider, pinSettingsStorageProvider, sessionStorageProvider, openPreferenceStorageProvider, delAuthCredsCacheStorageProvider, browserTabsStorageProvider, sitesManagerProvider, userManagerProvider, enrollmentPermissionStorageProvider, timedCacheProvider, baseURLStorageProvider, customURLStorageProvider, afwAccountManagerProvider, enrollmentStateCollectorProvider, userInfoStorageProvider, orgSettingsStorageProvider, contextProvider, appRegistrationManagerProvider, deviceInfoCollectorProvider, gcmRegistrationStorageProvider, orgSettingsManagerProvider, concurrencyFactoryProvider, commonUtilProvider, deviceTrustInfoStorageProvider, crossIntentStorageProvider, mobileJobManagerProvider, developerSettingsProvider, notificationUtilProvider, lifecycleProvider);
  }

  /**
   * newInstance takes values that are already resolved instead of providers, so a caller that
   * already holds concrete objects can build a SignedInManager without any Provider. get also goes
   * through this method, which keeps the constructor call in a single place.
   */
  public static SignedInManager newInstance(EncryptedTokenStorage encryptedTokenStorage,
      TouchSettingStorage touchSettingStorage, CachedApiTokenStorage cachedApiTokenStorage,
      DeviceIdentifierStorage deviceIdentifierStorage, TokenClient tokenClient,
      LogoManager logoManager, AppLinkManager appLinkManager,
      MobileConfigStorage mobileConfigStorage, PINRetriesStorage pinRetriesStorage,
      PinSettingsStorage pinSettingsStorage, SessionStorage sessionStorage,
      OpenPreferenceStorage openPreferenceStorage,
      DelAuthCredsCacheStorage delAuthCredsCacheStorage,
      BrowserTabsStorage browserTabsStorage, SitesManager sitesManager, UserManager userManager,
      EnrollmentPermissionStorage enrollmentPermissionStorage, TimedCache timedCache,
      BaseUrlStorage baseURLStorage, CustomUrlStorage customURLStorage,
      AfwAccountManager afwAccountManager, EnrollmentStateCollector enrollmentStateCollector,
      UserInfoStorage userInfoStorage, OrgSettingsStorage orgSettingsStorage, Context context,
      AppRegistrationManager appRegistrationManager, DeviceInfoCollector deviceInfoCollector,
      GcmRegistrationStorage gcmRegistrationStorage, OrgSettingsManager orgSettingsManager,
      ConcurrencyFactory concurrencyFactory, CommonUtil commonUtil,
      DeviceTrustInfoStorage deviceTrustInfoStorage, CrossIntentStorage crossIntentStorage,
      MobileJobManager mobileJobManager, CommonPreferences developerSettings,
      NotificationUtil notificationUtil, ActivityLifecycleTracker lifecycle) {
    // The arguments are positional and must match the order of the SignedInManager constructor.
    // Nothing is checked or transformed here, so whatever a provider returned, including null,
    // reaches the constructor unchanged.
    return new SignedInManager(encryptedTokenStorage, touchSettingStorage, cachedApiTokenStorage, deviceIdentifierStorage, tokenClient, logoManager, appLinkManager, mobileConfigStorage, pinRetriesStorage, pinSettingsStorage, sessionStorage, openPreferenceStorage, delAuthCredsCacheStorage, browserTabsStorage, sitesManager, userManager, enrollmentPermissionStorage, timedCache, baseURLStorage, customURLStorage, afwAccountManager, enrollmentStateCollector, userInfoStorage, orgSettingsStorage, context, appRegistrationManager, deviceInfoCollector, gcmRegistrationStorage, orgSettingsManager, concurrencyFactory, commonUtil, deviceTrustInfoStorage, crossIntentStorage, mobileJobManager, developerSettings, notificationUtil, lifecycle);
  }
}
