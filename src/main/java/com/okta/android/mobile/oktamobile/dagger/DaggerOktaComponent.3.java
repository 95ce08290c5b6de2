package com.okta.android.mobile.oktamobile.dagger;

import android.content.Context;
import android.net.wifi.WifiManager;
import com.okta.android.mobile.oktamobile.afw.AfwContentObserver;
import com.okta.android.mobile.oktamobile.appstore.MobileConfigStorage;
import com.okta.android.mobile.oktamobile.client.appassignment.AppAssignmentClient;
import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo;
import com.okta.android.mobile.oktamobile.client.session.SessionClient;
import com.okta.android.mobile.oktamobile.client.session.SessionClientImpl;
import com.okta.android.mobile.oktamobile.client.siteflow.SiteFlowClient;
import com.okta.android.mobile.oktamobile.command.CommandManager;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.TimedCache;
import com.okta.android.mobile.oktamobile.framework.jobs.PostCheckInJobs;
import com.okta.android.mobile.oktamobile.framework.jobs.UiJobHandler;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationStorage;
import com.okta.android.mobile.oktamobile.manager.AppAssignmentManager;
import com.okta.android.mobile.oktamobile.manager.AppLinkManager;
import com.okta.android.mobile.oktamobile.manager.AppRestrictionsManager;
import com.okta.android.mobile.oktamobile.manager.DelAuthCredsCacheManager;
import com.okta.android.mobile.oktamobile.manager.DeviceTrustJavascriptManager;
import com.okta.android.mobile.oktamobile.manager.EnrollmentManager;
import com.okta.android.mobile.oktamobile.manager.ExchangeManager;
import com.okta.android.mobile.oktamobile.manager.OMMWifiManager;
import com.okta.android.mobile.oktamobile.manager.SessionManager;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.manager.SiteFlowManager;
import com.okta.android.mobile.oktamobile.manager.SitesManager;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner;
import com.okta.android.mobile.oktamobile.manager.UserManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwAccountManager;
import com.okta.android.mobile.oktamobile.manager.afw.DeviceIdManager;
import com.okta.android.mobile.oktamobile.manager.mim.CertificateManager;
import com.okta.android.mobile.oktamobile.manager.mim.MIMManager;
import com.okta.android.mobile.oktamobile.security.KeyStoreManager;
import com.okta.android.mobile.oktamobile.security.keystorage.KeyMetadataStorage;
import com.okta.android.mobile.oktamobile.security.keystorage.PreferencesKeyMetadataStorage;
import com.okta.android.mobile.oktamobile.security.scep.SCEPEnrollTask;
import com.okta.android.mobile.oktamobile.security.scep.SCEPManager;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper_Factory;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutor_Factory;
import com.okta.android.mobile.oktamobile.storage.BrowserTabsStorage;
import com.okta.android.mobile.oktamobile.storage.CertificateAliasStorage;
import com.okta.android.mobile.oktamobile.storage.CommandStorage;
import com.okta.android.mobile.oktamobile.storage.CrossIntentStorage;
import com.okta.android.mobile.oktamobile.storage.CustomUrlStorage;
import com.okta.android.mobile.oktamobile.storage.DelAuthCredsCacheStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceTrustInfoStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentPermissionStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.storage.ExchangeListStorage;
import com.okta.android.mobile.oktamobile.storage.ManagedAppsStorage;
import com.okta.android.mobile.oktamobile.storage.OpenPreferenceStorage;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.WifiConfigStorage;
import com.okta.android.mobile.oktamobile.storage.afw.DeviceIdStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.ConcurrencyFactory;
import com.okta.android.mobile.oktamobile.utilities.DeviceStateUtil;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.android.mobile.oktamobile.utilities.NotificationUtil;
import com.okta.android.mobile.oktamobile.utilities.RxFingerprintUtil;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.android.security.SecurityModule;
import com.okta.android.security.SecurityModule_ProvideCommonPreferencesFactory;
import com.okta.android.security.SecurityModule_ProvideLocalKeyManagerFactory;
import com.okta.android.security.keys.KeyManager;
import com.okta.android.security.keys.KeyUtils;
import com.okta.android.security.keys.keystore.LocalKeyManager;
import com.okta.android.security.keys.keystore.storage.DbHandler;
import com.okta.android.security.keys.tool.PasswordGenerator;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.common.utilities.CommonUtil;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.mobile.android.devicetrust.DeviceTrustModule;
import com.okta.mobile.android.devicetrust.DeviceTrustModule_ProvideCommonPreferencesFactory;
import com.okta.mobile.android.devicetrust.registration.ActivationCheckTask;
import com.okta.mobile.android.devicetrust.registration.AppRegistrationManager;
import com.okta.mobile.android.devicetrust.registration.DeactivationTask;
import com.okta.mobile.android.devicetrust.registration.RegistrationTask;
import com.okta.mobile.android.devicetrust.registration.UpdateRegistrationTask;
import com.okta.mobile.android.devicetrust.storage.KeyAliasStorage;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerOktaComponent implements OktaComponent {
  private final Context context;

  private final OktaModule oktaModule;

  private final SecurityModule securityModule;

  private final DeviceTrustModule deviceTrustModule;

  private Provider<TimedCache> provideTimedCacheProvider;

  private Provider<MobileConfigStorage> mobileConfigStorageProvider;

  private Provider<AfwAccountManager> afwAccountManagerProvider;

  private Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private Provider<DbHandler> dbHandlerProvider;

  private Provider<SessionStorage> sessionStorageProvider;

  private Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider;

  private Provider<BrowserTabsStorage> browserTabsStorageProvider;

  private Provider<SitesManager> sitesManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<EnrollmentStateStorage> enrollmentStateStorageProvider;

  private Provider<ThreadRunner> threadRunnerProvider;

  private Provider<ActivationCheckTask> activationCheckTaskProvider;

  private Provider<RegistrationTask> registrationTaskProvider;

  private Provider<DeactivationTask> deactivationTaskProvider;

  private Provider<UpdateRegistrationTask> updateRegistrationTaskProvider;

  private Provider<MobileJobManager> provideMobileJobManagerProvider;

  private Provider<MIMManager> mIMManagerProvider;

  private Provider<SCEPEnrollTask> sCEPEnrollTaskProvider;

  private Provider<DeviceTrustInfoStorage> deviceTrustInfoStorageProvider;

  private Provider<ExchangeListStorage> exchangeListStorageProvider;

  private Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider;

  private Provider<PostCheckInJobs> postCheckInJobsProvider;

  private Provider<AppLinkManager> appLinkManagerProvider;

  private Provider<CommandManager> commandManagerProvider;

  /**
   * Each private get method builds a new object on every call; only the Provider fields can hand
   * out a shared instance, and only if that provider caches. Moving a dependency between the two
   * changes whether callers share state.
   */
  private PinSettingsStorage getPinSettingsStorage() {
    return new PinSettingsStorage(getNamedCommonPreferences3());
  }

  private OpenPreferenceStorage getOpenPreferenceStorage() {
    return new OpenPreferenceStorage(getNamedCommonPreferences3());
  }

  private EnrollmentPermissionStorage getEnrollmentPermissionStorage() {
    // Uses the framework Clock. LocalKeyManager below takes the same-named Clock from the common
    // library, which is a different type.
    return new EnrollmentPermissionStorage(provideTimedCacheProvider.get(), new Clock());
  }

  private CustomUrlStorage getCustomUrlStorage() {
    return OktaModule_ProvideCustomUrlStorageFactory.provideCustomUrlStorage(
        oktaModule, getURLStorageImpl());
  }

  /**
   * The numbered getNamedCommonPreferences methods each come from a different provider. Two stores
   * of the same type are told apart only by which method is called, so swapping them compiles but
   * reads and writes the wrong store.
   */
  private com.okta.lib.android.common.data.CommonPreferences getNamedCommonPreferences6() {
    return SecurityModule_ProvideCommonPreferencesFactory.provideCommonPreferences(
        securityModule, context);
  }

  private CommonUtil getCommonUtil() {
    return new CommonUtil(context);
  }

  private KeyUtils getKeyUtils() {
    return new KeyUtils(getCommonUtil());
  }

  private PasswordGenerator getPasswordGenerator() {
    return new PasswordGenerator(getCommonUtil(), getKeyUtils());
  }

  /**
   * Building one LocalKeyManager creates four CommonUtil and two KeyUtils objects: two CommonUtil
   * come from getPasswordGenerator, one is passed directly, and one comes from getKeyUtils. None
   * of them are shared.
   */
  private LocalKeyManager getLocalKeyManager() {
    // Takes the common-library Clock, written out in full because the framework Clock is also in
    // scope under the same simple name.
    return new LocalKeyManager(
        getNamedCommonPreferences6(),
        context,
        getPasswordGenerator(),
        new com.okta.lib.android.common.utilities.Clock(),
        getCommonUtil(),
        getKeyUtils(),
        dbHandlerProvider.get());
  }

  private KeyManager getLocalKeystoreKeyManager() {
    return SecurityModule_ProvideLocalKeyManagerFactory.provideLocalKeyManager(
        securityModule, getLocalKeyManager());
  }

  /**
   * Reads from the device-trust module's preferences, not the security module's store in
   * getNamedCommonPreferences6, so key aliases live apart from the local key data.
   */
  private com.okta.lib.android.common.data.CommonPreferences getNamedCommonPreferences7() {
    return DeviceTrustModule_ProvideCommonPreferencesFactory.provideCommonPreferences(
        deviceTrustModule, getApplicationContextContext2());
  }

  private KeyAliasStorage getKeyAliasStorage() {
    return new KeyAliasStorage(getNamedCommonPreferences7());
  }

  /**
   * The four tasks are passed as Providers, not instances, so the manager can get a task only when
   * it runs one instead of building all four up front.
   */
  private AppRegistrationManager getAppRegistrationManager() {
    return new AppRegistrationManager(
        getLocalKeystoreKeyManager(),
        getKeyAliasStorage(),
        registrationTaskProvider,
        activationCheckTaskProvider,
        deactivationTaskProvider,
        updateRegistrationTaskProvider);
  }

  private GcmRegistrationStorage getGcmRegistrationStorage() {
    return new GcmRegistrationStorage(getNamedCommonPreferences3());
  }

  private CommonPreferences getNamedCommonPreferences8() {
    return OktaModule_ProvideCrossIntentPreferencesFactory.provideCrossIntentPreferences(
        oktaModule, getApplicationContextContext2());
  }

  private CrossIntentStorage getCrossIntentStorage() {
    return new CrossIntentStorage(getNamedCommonPreferences8());
  }

  private UiJobHandler getUiJobHandler() {
    return new UiJobHandler(new Clock());
  }

  private NotificationUtil getNotificationUtil() {
    return new NotificationUtil(
        getUiJobHandler(), getApplicationContextContext2(), activityLifecycleTrackerProvider.get());
  }

  /**
   * The constructor takes many arguments of repeated types, such as several preference and storage
   * objects. They are matched by position only, so keep this order in step with the
   * SignedInManager constructor.
   */
  private SignedInManager getSignedInManager() {
    // Every call builds a new SignedInManager with its own registration manager, notification util
    // and per-call storages. Only the Provider-backed arguments can be shared.
    return new SignedInManager(
        getEncryptedTokenStorage(),
        getTouchSettingStorage(),
        cachedApiTokenStorageProvider.get(),
        getDeviceIdentifierStorage(),
        getTokenClient(),
        getLogoManager(),
        appLinkManagerProvider.get(),
        mobileConfigStorageProvider.get(),
        getPINRetriesStorage(),
        getPinSettingsStorage(),
        sessionStorageProvider.get(),
        getOpenPreferenceStorage(),
        delAuthCredsCacheStorageProvider.get(),
        browserTabsStorageProvider.get(),
        sitesManagerProvider.get(),
        userManagerProvider.get(),
        getEnrollmentPermissionStorage(),
        provideTimedCacheProvider.get(),
        getBaseUrlStorage(),
        getCustomUrlStorage(),
        afwAccountManagerProvider.get(),
        getEnrollmentStateCollector(),
        getUserInfoStorage(),
        getOrgSettingsStorage(),
        getApplicationContextContext2(),
        getAppRegistrationManager(),
        getDeviceInfoCollector(),
        getGcmRegistrationStorage(),
        getOrgSettingsManager(),
        new ConcurrencyFactory(),
        getCommonUtil(),
        deviceTrustInfoStorageProvider.get(),
        getCrossIntentStorage(),
        provideMobileJobManagerProvider.get(),
        getNamedCommonPreferences2(),
        getNotificationUtil(),
        activityLifecycleTrackerProvider.get());
  }

  private ManagedAppsStorage getManagedAppsStorage() {
    return new ManagedAppsStorage(getNamedCommonPreferences3());
  }

  private PreferencesKeyMetadataStorage getPreferencesKeyMetadataStorage() {
    return new PreferencesKeyMetadataStorage(getNamedCommonPreferences4());
  }

  private KeyMetadataStorage getKeyMetadataStorage() {
    return OktaModule_ProvideKeyMetadataStorageFactory.provideKeyMetadataStorage(
        oktaModule, getPreferencesKeyMetadataStorage());
  }

  /**
   * Each call makes its own KeyStoreManager and Clock. getSCEPManager and getEnrollmentManager
   * therefore each hold a separate instance over the same key metadata storage.
   */
  private KeyStoreManager getKeyStoreManager() {
    return new KeyStoreManager(getKeyMetadataStorage(), new Clock(), getIOUtil());
  }

  /**
   * DoubleCheck.lazy wraps the provider so the enroll task is first created when the manager calls
   * get. That result is then cached for this manager, so it is created at most once here.
   */
  private SCEPManager getSCEPManager() {
    return new SCEPManager(
        getNamedDevicePolicyManager(),
        getApplicationContextContext2(),
        activityLifecycleTrackerProvider.get(),
        getEnrollmentStateCollector(),
        DoubleCheck.lazy(sCEPEnrollTaskProvider),
        getKeyStoreManager());
  }

  private CertificateAliasStorage getCertificateAliasStorage() {
    return new CertificateAliasStorage(getNamedCommonPreferences4());
  }

  /**
   * Also builds a new SCEPManager, and with it another KeyStoreManager, on every call.
   */
  private ExchangeManager getExchangeManager() {
    return new ExchangeManager(
        getSamsungApiHelper(),
        exchangeListStorageProvider.get(),
        getAfwManager(),
        getEnrollmentStateCollector(),
        getSCEPManager(),
        getConfigurationManager(),
        getCertificateAliasStorage(),
        provideMobileJobManagerProvider.get());
  }

  private WifiConfigStorage getWifiConfigStorage() {
    return new WifiConfigStorage(getNamedCommonPreferences3());
  }

  private CertificateManager getCertificateManager() {
    return OktaModule_ProvideCertificateManagerFactory.provideCertificateManager(
        oktaModule,
        getNamedDevicePolicyManager(),
        getApplicationContextContext2(),
        getEnrollmentStateCollector(),
        getSamsungApiHelper(),
        getIOUtil());
  }

  /**
   * Passed the component's context directly, while most other dependencies here get
   * getApplicationContextContext2().
   */
  private WifiManager getWifiManager() {
    return OktaModule_ProvideWifiManagerFactory.provideWifiManager(oktaModule, context);
  }

  private OMMWifiManager getOMMWifiManager() {
    return new OMMWifiManager(
        getWifiConfigStorage(),
        context,
        getIOUtil(),
        getCertificateManager(),
        getEnrollmentStateCollector(),
        delAuthCredsCacheManagerProvider.get(),
        postCheckInJobsProvider.get(),
        getWifiManager());
  }

  private CommonPreferences getNamedCommonPreferences9() {
    return OktaModule_ProvideCommandPreferencesFactory.provideCommandPreferences(
        oktaModule, getApplicationContextContext2());
  }

  private MIMEnrollmentInfo getMIMEnrollmentInfo() {
    return new MIMEnrollmentInfo(getNamedCommonPreferences3(), getEnrollmentStorage());
  }

  /**
   * Builds the whole SignedInManager, ExchangeManager and OMMWifiManager graphs again on each
   * call, so two EnrollmentManagers never share those objects.
   */
  private EnrollmentManager getEnrollmentManager() {
    return new EnrollmentManager(
        getSignedInManager(),
        getManagedAppsStorage(),
        getSamsungApiHelper(),
        getDeviceAdminHelper(),
        getExchangeManager(),
        getOMMWifiManager(),
        threadRunnerProvider.get(),
        DoubleCheck.lazy(mIMManagerProvider),
        getEnrollmentStateCollector(),
        getNamedCommonPreferences3(),
        getNamedCommonPreferences5(),
        getNamedCommonPreferences9(),
        enrollmentStateStorageProvider.get(),
        getKeyStoreManager(),
        getNotificationMessageHelper(),
        getMIMEnrollmentInfo());
  }

  /**
   * Token and session storage are wrapped in Lazy, so they are fetched from their providers only
   * when a request first needs them, then reused by this client.
   */
  private AppAssignmentClient getAppAssignmentClient() {
    return new AppAssignmentClient(
        getVolleyClient(),
        getUserAgentManager(),
        DoubleCheck.lazy(cachedApiTokenStorageProvider),
        DoubleCheck.lazy(sessionStorageProvider),
        getEnrollmentStorage(),
        getBaseUrlStorage(),
        getDeviceIdentifierStorage());
  }

  private AppAssignmentManager getAppAssignmentManager() {
    return new AppAssignmentManager(new Clock(), getAppAssignmentClient());
  }

  private AppRestrictionsManager getAppRestrictionsManager() {
    return new AppRestrictionsManager(context);
  }

  private DeviceTrustUtil getDeviceTrustUtil() {
    return new DeviceTrustUtil(
        getDeviceInfoCollector(),
        getAppRestrictionsManager(),
        getEnrollmentStateCollector(),
        getBaseUrlStorage(),
        getCommonUtil(),
        getUserInfoStorage(),
        getNamedCommonPreferences2());
  }

  private SiteFlowClient getSiteFlowClient() {
    return new SiteFlowClient(
        getVolleyClient(),
        getUserAgentManager(),
        DoubleCheck.lazy(cachedApiTokenStorageProvider),
        DoubleCheck.lazy(sessionStorageProvider),
        getEnrollmentStorage(),
        getBaseUrlStorage(),
        getDeviceIdentifierStorage(),
        getOktaHttpClient());
  }

  private SiteFlowManager getSiteFlowManager() {
    return new SiteFlowManager(getSiteFlowClient(), threadRunnerProvider.get());
  }

  private DeviceTrustJavascriptManager getDeviceTrustJavascriptManager() {
    return new DeviceTrustJavascriptManager(
        deviceTrustInfoStorageProvider.get(), browserTabsStorageProvider.get());
  }

  /**
   * Returned as Object and used only as an argument to the wrapper factory. Callers must not
   * assume its type here.
   */
  private Object getCheckinExecutor() {
    // Fetches a CommandManager from its provider when the executor is built, not when a check-in
    // runs.
    return CheckinExecutor_Factory.newInstance(commandManagerProvider.get());
  }

  /**
   * Wraps the executor together with the enrollment state storage, so each call yields a new
   * executor and a new wrapper.
   */
  private CheckinExecutorWrapper getCheckinExecutorWrapper() {
    return CheckinExecutorWrapper_Factory.newInstance(
        enrollmentStateStorageProvider.get(), getCheckinExecutor());
  }

  private CommandStorage getCommandStorage() {
    return new CommandStorage(getNamedCommonPreferences4());
  }

  private SessionClientImpl getSessionClientImpl() {
    return new SessionClientImpl(
        getVolleyClient(),
        getUserAgentManager(),
        DoubleCheck.lazy(cachedApiTokenStorageProvider),
        DoubleCheck.lazy(sessionStorageProvider),
        getEnrollmentStorage(),
        getBaseUrlStorage(),
        getDeviceIdentifierStorage());
  }

  /**
   * The module method decides which SessionClient is handed out. SessionClientImpl is only the
   * input it receives.
   */
  private SessionClient getSessionClient() {
    return OktaModule_ProvideSessionClientFactory.provideSessionClient(
        oktaModule, getSessionClientImpl());
  }

  /**
   * Passes both the DelAuthCreds storage and its manager from their providers. Any sharing between
   * them depends on those providers.
   */
  private SessionManager getSessionManager() {
    return new SessionManager(
        getSessionClient(),
        sessionStorageProvider.get(),
        getBaseUrlStorage(),
        getCustomUrlStorage(),
        delAuthCredsCacheStorageProvider.get(),
        delAuthCredsCacheManagerProvider.get(),
        context,
        deviceTrustInfoStorageProvider.get(),
        getDeviceInfoCollector());
  }

  private DeviceIdStorage getDeviceIdStorage() {
    return new DeviceIdStorage(getNamedCommonPreferences3());
  }

  private DeviceIdManager getDeviceIdManager() {
    return new DeviceIdManager(getApplicationContextContext2(), getDeviceIdStorage());
  }

  private AfwContentObserver getAfwContentObserver() {
    // The module receives a newly built DeviceIdManager, and with it a new DeviceIdStorage, on
    // every call.
    return OktaModule_ProvideAfwContentObserverFactory.provideAfwContentObserver(
        oktaModule, getDeviceIdManager());
  }

  private RxFingerprintUtil getRxFingerprintUtil() {
    return new RxFingerprintUtil(getEncryptedTokenStorage(), getTouchSettingStorage());
  }

  /**
   * Creates a new ServiceUtil for each DeviceStateUtil.
   */
  private DeviceStateUtil getDeviceStateUtil() {
    return new DeviceStateUtil(
        getEnrollmentStateCollector(), getDeviceInfoCollector(), new ServiceUtil(), getVersionManager());
  }
}
