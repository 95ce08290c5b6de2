package com.okta.android.mobile.oktamobile.dagger;
import android.content.Context;
import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.client.OktaAppUpgradeSettingsClient_Factory;
import com.okta.android.mobile.oktamobile.client.afw.AfwClient;
import com.okta.android.mobile.oktamobile.client.app.AppClient;
import com.okta.android.mobile.oktamobile.client.app.AppClient_Factory;
import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.client.command.CommandClient_Factory;
import com.okta.android.mobile.oktamobile.client.mfa.CheckMFAClient;
import com.okta.android.mobile.oktamobile.client.mfa.CheckMFAClient_Factory;
import com.okta.android.mobile.oktamobile.client.mim.DelAuthCredsCacheClient;
import com.okta.android.mobile.oktamobile.client.mim.DelAuthCredsCacheClient_Factory;
import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.client.mim.MIMClient;
import com.okta.android.mobile.oktamobile.client.mim.MIMClient_Factory;
import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo;
import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo_Factory;
import com.okta.android.mobile.oktamobile.client.session.SessionClientImpl_Factory;
import com.okta.android.mobile.oktamobile.client.token.OAuthClientImpl_Factory;
import com.okta.android.mobile.oktamobile.command.CommandManager;
import com.okta.android.mobile.oktamobile.command.CommandManager_Factory;
import com.okta.android.mobile.oktamobile.framework.Clock_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.PostCheckInJobs_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.UiJobHandler_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AfwAppRestrictionJob;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AfwAppRestrictionJob_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AppRegistrationJob;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AppRegistrationJob_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.CMRegistrationJob;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.CMRegistrationJob_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.UpgradeJob_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.AfwDeviceStatusSyncJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.AfwDeviceStatusSyncJob_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.CommandCheckInJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.CommandCheckInJob_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.DeviceStateSyncJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.DeviceStateSyncJob_Factory;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.DeviceTrustRegisterListenerJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.DeviceTrustRegisterListenerJob_Factory;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationManager;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationManager_Factory;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationStorage;
import com.okta.android.mobile.oktamobile.manager.AppLinkManager;
import com.okta.android.mobile.oktamobile.manager.AppManager;
import com.okta.android.mobile.oktamobile.manager.AppManager_Factory;
import com.okta.android.mobile.oktamobile.manager.AppStoreManager_Factory;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager_Factory;
import com.okta.android.mobile.oktamobile.manager.AuthManager;
import com.okta.android.mobile.oktamobile.manager.AuthManager_Factory;
import com.okta.android.mobile.oktamobile.manager.DTPasswordlessManager;
import com.okta.android.mobile.oktamobile.manager.DTPasswordlessManager_Factory;
import com.okta.android.mobile.oktamobile.manager.DelAuthCredsCacheManager;
import com.okta.android.mobile.oktamobile.manager.DelAuthCredsCacheManager_Factory;
import com.okta.android.mobile.oktamobile.manager.EnrollmentManager;
import com.okta.android.mobile.oktamobile.manager.EnrollmentManager_Factory;
import com.okta.android.mobile.oktamobile.manager.ExchangeManager;
import com.okta.android.mobile.oktamobile.manager.ExchangeManager_Factory;
import com.okta.android.mobile.oktamobile.manager.LogoManager;
import com.okta.android.mobile.oktamobile.manager.OMMWifiManager_Factory;
import com.okta.android.mobile.oktamobile.manager.PINManager_Factory;
import com.okta.android.mobile.oktamobile.manager.PINVerificationManager_Factory;
import com.okta.android.mobile.oktamobile.manager.SessionManager_Factory;
import com.okta.android.mobile.oktamobile.manager.SignedInManager_Factory;
import com.okta.android.mobile.oktamobile.manager.TokenManager_Factory;
import com.okta.android.mobile.oktamobile.manager.afw.AfwAccountManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwDeviceStatusUpdateManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwDeviceStatusUpdateManager_Factory;
import com.okta.android.mobile.oktamobile.manager.afw.ConfigurationManager;
import com.okta.android.mobile.oktamobile.manager.afw.ConfigurationManager_Factory;
import com.okta.android.mobile.oktamobile.manager.afw.DeviceIdManager;
import com.okta.android.mobile.oktamobile.manager.afw.DeviceIdManager_Factory;
import com.okta.android.mobile.oktamobile.manager.afw.NativeAfwManager_Factory;
import com.okta.android.mobile.oktamobile.manager.mim.MIMManager;
import com.okta.android.mobile.oktamobile.manager.mim.MIMManager_Factory;
import com.okta.android.mobile.oktamobile.manager.mim.MIMPermissionCheckerManager;
import com.okta.android.mobile.oktamobile.manager.mim.MIMPermissionCheckerManager_Factory;
import com.okta.android.mobile.oktamobile.security.KeyStoreManager;
import com.okta.android.mobile.oktamobile.security.KeyStoreManager_Factory;
import com.okta.android.mobile.oktamobile.security.PubKeyManager_Factory;
import com.okta.android.mobile.oktamobile.security.keystorage.PreferencesKeyMetadataStorage_Factory;
import com.okta.android.mobile.oktamobile.security.scep.SCEPEnrollTask_Factory;
import com.okta.android.mobile.oktamobile.security.scep.SCEPFactory_Factory;
import com.okta.android.mobile.oktamobile.security.scep.SCEPManager_Factory;
import com.okta.android.mobile.oktamobile.spydrsafe.push.PushCommandCheckin_Factory;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper_Factory;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutor_Factory;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CommandFactory_Factory;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper_Factory;
import com.okta.android.mobile.oktamobile.storage.AcceptableUseAgreementStorage;
import com.okta.android.mobile.oktamobile.storage.AcceptableUseAgreementStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.BrowserTabsStorage;
import com.okta.android.mobile.oktamobile.storage.CertificateAliasStorage;
import com.okta.android.mobile.oktamobile.storage.CertificateAliasStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.CommandStorage;
import com.okta.android.mobile.oktamobile.storage.CommandStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.CrossIntentStorage;
import com.okta.android.mobile.oktamobile.storage.CrossIntentStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.DelAuthCredsCacheStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceTrustInfoStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceTrustInfoStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentPermissionStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.ExchangeListStorage;
import com.okta.android.mobile.oktamobile.storage.ExchangeListStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.ManagedAppsStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.WifiConfigStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.afw.AppRestrictionStorage;
import com.okta.android.mobile.oktamobile.storage.afw.AppRestrictionStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.afw.DeviceComplianceStorage;
import com.okta.android.mobile.oktamobile.storage.afw.DeviceComplianceStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.afw.DeviceIdStorage;
import com.okta.android.mobile.oktamobile.storage.afw.DeviceIdStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.afw.HiddenAppStorage;
import com.okta.android.mobile.oktamobile.storage.afw.HiddenAppStorage_Factory;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker_Factory;
import com.okta.android.mobile.oktamobile.utilities.AppUpgradeUtil;
import com.okta.android.mobile.oktamobile.utilities.AppUpgradeUtil_Factory;
import com.okta.android.mobile.oktamobile.utilities.ConcurrencyFactory_Factory;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.DeviceStateUtil;
import com.okta.android.mobile.oktamobile.utilities.DeviceStateUtil_Factory;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;
import com.okta.android.mobile.oktamobile.utilities.NotificationUtil_Factory;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility_Factory;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil_Factory;
import com.okta.android.mobile.oktamobile.utilities.UserAuthUtil_Factory;
import com.okta.android.mobile.oktamobile.utilities.WebviewUtil_Factory;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModelFactory;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModelFactory_Factory;
import com.okta.android.security.SecurityModule;
import com.okta.lib.android.common.CommonModule;
import com.okta.lib.android.common.CommonModule_ProvideMobileJobManagerFactory;
import com.okta.lib.android.common.utilities.CommonUtil;
import com.okta.lib.android.networking.NetworkingModule;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.mobile.android.devicetrust.DeviceTrustModule;
import com.okta.mobile.android.devicetrust.clipboard.DeviceTrustManager;
import com.okta.mobile.android.devicetrust.registration.AppRegistrationManager;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Component holding one Provider per binding. A provider wrapped in DoubleCheck.provider builds
 * its object lazily on the first get() and returns that same instance afterwards, with thread-safe
 * initialisation. The others build a new object on every get(), so consumers of those do not share
 * an instance.
 */
public final class DaggerOktaComponent implements OktaComponent {
  private Provider<AcceptableUseAgreementStorage> acceptableUseAgreementStorageProvider;

  private Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private Provider<AfwAccountManager> afwAccountManagerProvider;

  private Provider<AfWUtil> afWUtilProvider;

  private Provider<AfwAppRestrictionJob> afwAppRestrictionJobProvider;

  private Provider<AfwClient> afwClientProvider;

  private Provider<AfwDeviceStatusSyncJob> afwDeviceStatusSyncJobProvider;

  private Provider<AfwDeviceStatusUpdateManager> afwDeviceStatusUpdateManagerProvider;

  private Provider<AppClient> appClientProvider;

  private Provider<AppLinkManager> appLinkManagerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<AppRegistrationJob> appRegistrationJobProvider;

  private Provider<AppRegistrationManager> appRegistrationManagerProvider;

  private Provider<AppRestrictionStorage> appRestrictionStorageProvider;

  private Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider;

  private Provider<AppUpgradeUtil> appUpgradeUtilProvider;

  private Provider<AuthManager> authManagerProvider;

  private Provider<BrowserTabsStorage> browserTabsStorageProvider;

  private Provider<CMRegistrationJob> cMRegistrationJobProvider;

  private Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private Provider<CertificateAliasStorage> certificateAliasStorageProvider;

  private Provider<CheckMFAClient> checkMFAClientProvider;

  /**
   * Declared as a raw Provider with no type argument, so the compiler does not check what it
   * yields. CheckinExecutorWrapper_Factory receives it unchecked.
   */
  private Provider checkinExecutorProvider;

  private Provider<CheckinExecutorWrapper> checkinExecutorWrapperProvider;

  private Provider<CommandCheckInJob> commandCheckInJobProvider;

  private Provider<CommandClient> commandClientProvider;

  private Provider<CommandManager> commandManagerProvider;

  private Provider<CommandStorage> commandStorageProvider;

  private Provider<CommonUtil> commonUtilProvider;

  private Provider<ConfigurationManager> configurationManagerProvider;

  private Provider<Context> contextProvider;

  private Provider<CrossIntentStorage> crossIntentStorageProvider;

  private Provider<DTPasswordlessManager> dTPasswordlessManagerProvider;

  private Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider;

  private Provider<DelAuthCredsCacheClient> delAuthCredsCacheClientProvider;

  private Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider;

  private Provider<DeviceComplianceStorage> deviceComplianceStorageProvider;

  private Provider<DeviceIdManager> deviceIdManagerProvider;

  private Provider<DeviceIdStorage> deviceIdStorageProvider;

  private Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private Provider<DeviceStateSyncJob> deviceStateSyncJobProvider;

  private Provider<DeviceStateUtil> deviceStateUtilProvider;

  private Provider<DeviceTrustInfoStorage> deviceTrustInfoStorageProvider;

  private Provider<DeviceTrustManager> deviceTrustManagerProvider;

  private Provider<DeviceTrustRegisterListenerJob> deviceTrustRegisterListenerJobProvider;

  private Provider<DeviceTrustUtil> deviceTrustUtilProvider;

  private Provider<DeviceTrustViewModelFactory> deviceTrustViewModelFactoryProvider;

  private Provider<EncryptedTokenStorage> encryptedTokenStorageProvider;

  private Provider<EnrollmentManager> enrollmentManagerProvider;

  private Provider<EnrollmentPermissionStorage> enrollmentPermissionStorageProvider;

  private Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;

  private Provider<EnrollmentStateStorage> enrollmentStateStorageProvider;

  private Provider<EnrollmentStorage> enrollmentStorageProvider;

  private Provider<ExchangeListStorage> exchangeListStorageProvider;

  private Provider<ExchangeManager> exchangeManagerProvider;

  private Provider<GcmRegistrationManager> gcmRegistrationManagerProvider;

  private Provider<GcmRegistrationStorage> gcmRegistrationStorageProvider;

  private Provider<HiddenAppStorage> hiddenAppStorageProvider;

  private Provider<IOUtil> iOUtilProvider;

  private Provider<KeyStoreManager> keyStoreManagerProvider;

  private Provider<LogoManager> logoManagerProvider;

  private Provider<MIMClient> mIMClientProvider;

  private Provider<MIMEnrollmentInfo> mIMEnrollmentInfoProvider;

  private Provider<MIMManager> mIMManagerProvider;

  private Provider<MIMPermissionCheckerManager> mIMPermissionCheckerManagerProvider;

  // Wires further providers; cyclic dependencies go through DelegateFactory and are set once their targets exist.
  private void initialize2(final OktaModule oktaModule, final NetworkingModule networkingModule,
      final OktaNetworkModule oktaNetworkModule, final SecurityModule securityModule,
      final DeviceTrustModule deviceTrustModule, final CommonModule commonModule,
      Context contextParam) {
    // Every *_Factory.create call stores the provider references it receives. Each argument field
    // must therefore already be assigned when the call runs, because a field that is still null
    // here is kept as null inside the factory. Fields assigned in this method therefore come
    // before their users: deviceTrustInfoStorageProvider, for example, is assigned here ahead of
    // SignedInManager and SessionManager. Only DelegateFactory placeholders may be passed before
    // their target exists.
    this.deviceTrustInfoStorageProvider = DoubleCheck.provider(DeviceTrustInfoStorage_Factory.create(provideTimedCacheProvider, Clock_Factory.create(), deviceTrustManagerProvider, deviceTrustUtilProvider, sessionStorageProvider));
    // The assignment inside the call stores the preferences provider in its own field and passes
    // the same object on, so both refer to one factory. The same pattern is used below for
    // hidden-app preferences, key metadata storage, the session client and push check-in.
    this.crossIntentStorageProvider = CrossIntentStorage_Factory.create(provideCrossIntentPreferencesProvider = OktaModule_ProvideCrossIntentPreferencesFactory.create(oktaModule, provideApplicationContextProvider));
    // This uses the common library's Clock_Factory, written in full because the simple name
    // Clock_Factory is imported from the framework package; the two are different classes. Scoped,
    // so one job manager is shared by ExchangeManager, OMMWifiManager's module peers, MIMManager,
    // PushCommandCheckin and GcmRegistrationManager.
    this.provideMobileJobManagerProvider = DoubleCheck.provider(CommonModule_ProvideMobileJobManagerFactory.create(commonModule, contextProvider, com.okta.lib.android.common.utilities.Clock_Factory.create()));
    this.uiJobHandlerProvider = UiJobHandler_Factory.create(Clock_Factory.create());
    // Scoped so that NotificationUtil, SignedInManager, PubKeyManager and SCEPManager all hold the
    // same tracker. Unscoped, each consumer would get a separate instance.
    this.activityLifecycleTrackerProvider = DoubleCheck.provider(ActivityLifecycleTracker_Factory.create());
    this.notificationUtilProvider = NotificationUtil_Factory.create(uiJobHandlerProvider, provideApplicationContextProvider, activityLifecycleTrackerProvider);
    // Unscoped, so each get() builds a fresh SignedInManager. The scoped PubKeyManager keeps the
    // instance from its own first get(), while every EnrollmentManager built gets a separate one.
    // Arguments are positional and must follow the parameter order of
    // SignedInManager_Factory.create.
    this.signedInManagerProvider = SignedInManager_Factory.create(encryptedTokenStorageProvider, touchSettingStorageProvider, cachedApiTokenStorageProvider, deviceIdentifierStorageProvider, tokenClientProvider, logoManagerProvider, appLinkManagerProvider, mobileConfigStorageProvider, pINRetriesStorageProvider, pinSettingsStorageProvider, sessionStorageProvider, openPreferenceStorageProvider, delAuthCredsCacheStorageProvider, browserTabsStorageProvider, sitesManagerProvider, userManagerProvider, enrollmentPermissionStorageProvider, provideTimedCacheProvider, provideBaseUrlStorageProvider, provideCustomUrlStorageProvider, afwAccountManagerProvider, enrollmentStateCollectorProvider, userInfoStorageProvider, orgSettingsStorageProvider, provideApplicationContextProvider, appRegistrationManagerProvider, deviceInfoCollectorProvider, gcmRegistrationStorageProvider, orgSettingsManagerProvider, ConcurrencyFactory_Factory.create(), commonUtilProvider, deviceTrustInfoStorageProvider, crossIntentStorageProvider, provideMobileJobManagerProvider, provideDeveloperSettingsPreferencesProvider, notificationUtilProvider, activityLifecycleTrackerProvider);
    this.oktaAppUpgradeSettingsClientProvider = OktaAppUpgradeSettingsClient_Factory.create(provideNetworkClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider);
    // Scoped. It is assigned before the PubKeyManager delegate is set, because that factory keeps
    // this field's value.
    this.appUpgradeSettingsManagerProvider = DoubleCheck.provider(AppUpgradeSettingsManager_Factory.create(oktaAppUpgradeSettingsClientProvider, deviceInfoCollectorProvider, versionManagerProvider, contextProvider, Clock_Factory.create(), provideCommonPreferencesProvider));
    // pubKeyManagerProvider is filled here, not assigned. setDelegate requires the field to
    // already hold a DelegateFactory with no delegate yet, and it throws if called twice.
    // Consumers wired earlier to that placeholder get the scoped PubKeyManager from now on. Its
    // arguments must already be assigned, which is why this line follows signedInManagerProvider
    // and appUpgradeSettingsManagerProvider.
    DelegateFactory.setDelegate(pubKeyManagerProvider, DoubleCheck.provider(PubKeyManager_Factory.create(signedInManagerProvider, deviceInfoCollectorProvider, activityLifecycleTrackerProvider, appUpgradeSettingsManagerProvider)));
    // The SSL socket factory reads pubKeyManagerProvider, so this placeholder is filled only after
    // that one. A get() on provideSSLSocketFactoryProvider before this line runs throws
    // IllegalStateException.
    DelegateFactory.setDelegate(this.provideSSLSocketFactoryProvider, DoubleCheck.provider(OktaNetworkModule_ProvideSSLSocketFactoryFactory.create(oktaNetworkModule, pubKeyManagerProvider)));
    this.hiddenAppStorageProvider = HiddenAppStorage_Factory.create(provideHiddenAppPreferencesProvider = OktaModule_ProvideHiddenAppPreferencesFactory.create(oktaModule, provideApplicationContextProvider));
    this.provideAfwAccountSupportProvider = OktaModule_ProvideAfwAccountSupportFactory.create(oktaModule, provideApplicationContextProvider);
    this.nativeAfwManagerProvider = NativeAfwManager_Factory.create(secureUtilProvider, iOUtilProvider, provideBaseUrlStorageProvider, sessionStorageProvider, deviceInfoCollectorProvider, hiddenAppStorageProvider, delAuthCredsCacheStorageProvider, provideAfwAccountSupportProvider, AppStoreManager_Factory.create(), provideContextPolicyManagerProvider, permissionUtilProvider, afWUtilProvider, touchSettingStorageProvider, pinSettingsStorageProvider, orgSettingsStorageProvider, contextProvider, providePersistentPreferencesProvider);
    this.delAuthCredsCacheClientProvider = DelAuthCredsCacheClient_Factory.create(provideNetworkClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider, provideBaseUrlStorageProvider, deviceIdentifierStorageProvider, deviceInfoCollectorProvider);
    // Scoped: ConfigurationManager, OMMWifiManager, MIMManager and SessionManager share one
    // DelAuthCredsCacheManager.
    this.delAuthCredsCacheManagerProvider = DoubleCheck.provider(DelAuthCredsCacheManager_Factory.create(Clock_Factory.create(), delAuthCredsCacheStorageProvider, delAuthCredsCacheClientProvider));
    this.exchangeListStorageProvider = DoubleCheck.provider(ExchangeListStorage_Factory.create(provideCommonPreferencesProvider));
    this.sCEPEnrollTaskProvider = SCEPEnrollTask_Factory.create(SCEPFactory_Factory.create());
    // Scoped, so the PostCheckInJobs handed to OMMWifiManager is a single instance for the whole
    // component.
    this.postCheckInJobsProvider = DoubleCheck.provider(PostCheckInJobs_Factory.create());
    this.deviceStateUtilProvider = DeviceStateUtil_Factory.create(enrollmentStateCollectorProvider, deviceInfoCollectorProvider, ServiceUtil_Factory.create(), versionManagerProvider);
    this.managedAppsStorageProvider = ManagedAppsStorage_Factory.create(provideCommonPreferencesProvider);
    // This needs nativeAfwManagerProvider and afWUtilProvider to be assigned first. The result is
    // unscoped, so the OktaModule provider method runs on every get().
    this.provideAfwManagerProvider = OktaModule_ProvideAfwManagerFactory.create(oktaModule, provideApplicationContextProvider, afWUtilProvider, nativeAfwManagerProvider);
    // The nested assignments set preferencesKeyMetadataStorageProvider and
    // provideKeyMetadataStorageProvider as side effects. KeyStoreManager is unscoped, so
    // EnrollmentManager, SCEPManager and CommandManager each receive their own instance.
    this.keyStoreManagerProvider = KeyStoreManager_Factory.create(provideKeyMetadataStorageProvider = OktaModule_ProvideKeyMetadataStorageFactory.create(oktaModule, preferencesKeyMetadataStorageProvider = PreferencesKeyMetadataStorage_Factory.create(provideMDMPreferencesProvider)), Clock_Factory.create(), iOUtilProvider);
    this.sCEPManagerProvider = SCEPManager_Factory.create(provideContextPolicyManagerProvider, provideApplicationContextProvider, activityLifecycleTrackerProvider, enrollmentStateCollectorProvider, sCEPEnrollTaskProvider, keyStoreManagerProvider);
    this.appRestrictionStorageProvider = AppRestrictionStorage_Factory.create(provideCommonPreferencesProvider);
    this.configurationManagerProvider = ConfigurationManager_Factory.create(Clock_Factory.create(), provideAfwManagerProvider, appRestrictionStorageProvider, afwClientProvider, afWUtilProvider, delAuthCredsCacheManagerProvider);
    this.certificateAliasStorageProvider = CertificateAliasStorage_Factory.create(provideMDMPreferencesProvider);
    // This depends on sCEPManagerProvider and configurationManagerProvider, so it must come after
    // both.
    this.exchangeManagerProvider = ExchangeManager_Factory.create(samsungApiHelperProvider, exchangeListStorageProvider, provideAfwManagerProvider, enrollmentStateCollectorProvider, sCEPManagerProvider, configurationManagerProvider, certificateAliasStorageProvider, provideMobileJobManagerProvider);
    this.wifiConfigStorageProvider = WifiConfigStorage_Factory.create(provideCommonPreferencesProvider);
    this.provideCertificateManagerProvider = OktaModule_ProvideCertificateManagerFactory.create(oktaModule, provideContextPolicyManagerProvider, provideApplicationContextProvider, enrollmentStateCollectorProvider, samsungApiHelperProvider, iOUtilProvider);
    this.provideWifiManagerProvider = OktaModule_ProvideWifiManagerFactory.create(oktaModule, contextProvider);
    // Each OMMWifiManager gets the shared DelAuthCredsCacheManager, PostCheckInJobs and job
    // manager, but its own new WifiConfigStorage.
    this.oMMWifiManagerProvider = OMMWifiManager_Factory.create(wifiConfigStorageProvider, contextProvider, iOUtilProvider, provideCertificateManagerProvider, enrollmentStateCollectorProvider, delAuthCredsCacheManagerProvider, postCheckInJobsProvider, provideWifiManagerProvider);
    // Placeholder that breaks the cycle MIMManager → MIMClient → EnrollmentManager → MIMManager.
    // EnrollmentManager is wired to it before the real provider exists. A get() on it before the
    // setDelegate call further down throws IllegalStateException, and setting its delegate a
    // second time also throws.
    this.mIMManagerProvider = new DelegateFactory<>();
    this.provideCommandPreferencesProvider = OktaModule_ProvideCommandPreferencesFactory.create(oktaModule, provideApplicationContextProvider);
    // Scoped and shared by EnrollmentManager, MIMManager and CheckinExecutorWrapper.
    this.enrollmentStateStorageProvider = DoubleCheck.provider(EnrollmentStateStorage_Factory.create(enrollmentStateCollectorProvider));
    this.notificationMessageHelperProvider = NotificationMessageHelper_Factory.create(contextProvider, deviceInfoCollectorProvider);
    this.mIMEnrollmentInfoProvider = MIMEnrollmentInfo_Factory.create(provideCommonPreferencesProvider, enrollmentStorageProvider);
    // This is wired to the MIMManager placeholder, so nothing should request an EnrollmentManager
    // until that placeholder is filled a few lines below.
    this.enrollmentManagerProvider = EnrollmentManager_Factory.create(signedInManagerProvider, managedAppsStorageProvider, samsungApiHelperProvider, provideDeviceAdminHelperProvider, exchangeManagerProvider, oMMWifiManagerProvider, threadRunnerProvider, mIMManagerProvider, enrollmentStateCollectorProvider, provideCommonPreferencesProvider, provideIStoragePreferencesProvider, provideCommandPreferencesProvider, enrollmentStateStorageProvider, keyStoreManagerProvider, notificationMessageHelperProvider, mIMEnrollmentInfoProvider);
    // Depending on enrollmentManagerProvider closes the MIMManager cycle. This works only because
    // EnrollmentManager was handed the placeholder rather than a finished MIMManager provider.
    this.mIMClientProvider = MIMClient_Factory.create(provideNetworkClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider, provideBaseUrlStorageProvider, deviceIdentifierStorageProvider, deviceInfoCollectorProvider, gcmRegistrationStorageProvider, deviceStateUtilProvider, orgSettingsManagerProvider, enrollmentStateCollectorProvider, provideHttpClientProvider, enrollmentManagerProvider);
    // Fills the placeholder created above. The DoubleCheck wrapper makes every consumer reached
    // through it share one MIMManager: EnrollmentManager, DeviceStateSyncJob and UpgradeJob. This
    // line must follow the mIMClientProvider assignment, because the factory keeps the provider
    // reference it is given at create time.
    DelegateFactory.setDelegate(mIMManagerProvider, DoubleCheck.provider(MIMManager_Factory.create(Clock_Factory.create(), mIMClientProvider, mIMEnrollmentInfoProvider, delAuthCredsCacheManagerProvider, provideMobileJobManagerProvider, enrollmentStateStorageProvider, enrollmentStateCollectorProvider, provideCommonPreferencesProvider, provideApplicationContextProvider)));
    this.deviceTrustViewModelFactoryProvider = DoubleCheck.provider(DeviceTrustViewModelFactory_Factory.create(contextProvider));
    this.appClientProvider = AppClient_Factory.create(provideNetworkClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider, provideBaseUrlStorageProvider, deviceIdentifierStorageProvider, deviceInfoCollectorProvider);
    this.appManagerProvider = DoubleCheck.provider(AppManager_Factory.create(Clock_Factory.create(), appClientProvider, mobileConfigStorageProvider));
    this.pinLockoutUtilityProvider = DoubleCheck.provider(PinLockoutUtility_Factory.create(pinSettingsStorageProvider));
    this.commandClientProvider = CommandClient_Factory.create(provideNetworkClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider, provideBaseUrlStorageProvider, deviceIdentifierStorageProvider, enrollmentManagerProvider);
    this.commandStorageProvider = CommandStorage_Factory.create(provideMDMPreferencesProvider);
    // Scoped: CheckinExecutor and CommandCheckInJob both reach this one CommandManager instance.
    this.commandManagerProvider = DoubleCheck.provider(CommandManager_Factory.create(Clock_Factory.create(), commandClientProvider, CommandFactory_Factory.create(), keyStoreManagerProvider, contextProvider, orgSettingsManagerProvider, threadRunnerProvider, commandStorageProvider));
    this.provideUiFutureBooleanProvider = OktaModule_ProvideUiFutureBooleanFactory.create(oktaModule, ConcurrencyFactory_Factory.create());
    this.dTPasswordlessManagerProvider = DoubleCheck.provider(DTPasswordlessManager_Factory.create(provideUiFutureBooleanProvider));
    // OktaModule exposes the session client through a provider method wrapping SessionClientImpl.
    // Both are unscoped, so each SessionManager gets its own client.
    this.provideSessionClientProvider = OktaModule_ProvideSessionClientFactory.create(oktaModule, sessionClientImplProvider = SessionClientImpl_Factory.create(provideNetworkClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider, provideBaseUrlStorageProvider, deviceIdentifierStorageProvider));
    this.sessionManagerProvider = SessionManager_Factory.create(provideSessionClientProvider, sessionStorageProvider, provideBaseUrlStorageProvider, provideCustomUrlStorageProvider, delAuthCredsCacheStorageProvider, delAuthCredsCacheManagerProvider, contextProvider, deviceTrustInfoStorageProvider, deviceInfoCollectorProvider);
    this.checkMFAClientProvider = CheckMFAClient_Factory.create(provideNetworkClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider, provideBaseUrlStorageProvider, deviceIdentifierStorageProvider, provideHttpClientProvider);
    this.pINVerificationManagerProvider = DoubleCheck.provider(PINVerificationManager_Factory.create(secureUtilProvider, threadRunnerProvider));
    // PINManager is scoped, but SessionManager and CheckMFAClient are not. The PINManager
    // therefore keeps the SessionManager built at its own first get(), separate from the one
    // AuthManager receives.
    this.pINManagerProvider = DoubleCheck.provider(PINManager_Factory.create(Clock_Factory.create(), cachedApiTokenStorageProvider, sessionManagerProvider, checkMFAClientProvider, pINRetriesStorageProvider, pINVerificationManagerProvider));
    this.acceptableUseAgreementStorageProvider = AcceptableUseAgreementStorage_Factory.create(provideCommonPreferencesProvider);
    this.mIMPermissionCheckerManagerProvider = DoubleCheck.provider(MIMPermissionCheckerManager_Factory.create(Clock_Factory.create(), mIMClientProvider, samsungApiHelperProvider, secureKeyStorageProvider, acceptableUseAgreementStorageProvider, enrollmentPermissionStorageProvider, afWUtilProvider, provideApplicationContextProvider, enrollmentStateCollectorProvider));
    this.oAuthClientImplProvider = OAuthClientImpl_Factory.create(provideNetworkClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider, provideBaseUrlStorageProvider, deviceIdentifierStorageProvider, provideHttpClientProvider);
    this.provideOAuthClientProvider = OktaModule_ProvideOAuthClientFactory.create(oktaModule, oAuthClientImplProvider);
    this.tokenManagerProvider = TokenManager_Factory.create(Clock_Factory.create(), provideOAuthClientProvider, cachedApiTokenStorageProvider);
    // Same pattern: the scoped AuthManager holds the TokenManager and SessionManager created at
    // its first get().
    this.authManagerProvider = DoubleCheck.provider(AuthManager_Factory.create(Clock_Factory.create(), tokenManagerProvider, sessionManagerProvider, sessionStorageProvider, deviceIdentifierStorageProvider));
    this.userAuthUtilProvider = DoubleCheck.provider(UserAuthUtil_Factory.create());
    this.provideIPushCommandProvider = OktaModule_ProvideIPushCommandFactory.create(oktaModule, pushCommandCheckinProvider = PushCommandCheckin_Factory.create(provideMobileJobManagerProvider));
    this.appUpgradeUtilProvider = DoubleCheck.provider(AppUpgradeUtil_Factory.create(enrollmentStateCollectorProvider, deviceInfoCollectorProvider, provideAfwManagerProvider, providePersistentPreferencesProvider, provideApplicationContextProvider));
    this.deviceIdStorageProvider = DeviceIdStorage_Factory.create(provideCommonPreferencesProvider);
    this.deviceIdManagerProvider = DeviceIdManager_Factory.create(provideApplicationContextProvider, deviceIdStorageProvider);
    this.deviceComplianceStorageProvider = DeviceComplianceStorage_Factory.create(provideCommonPreferencesProvider);
    this.afwDeviceStatusUpdateManagerProvider = AfwDeviceStatusUpdateManager_Factory.create(deviceComplianceStorageProvider, afwClientProvider, provideDeviceAdminHelperProvider, deviceIdManagerProvider);
    this.afwDeviceStatusSyncJobProvider = AfwDeviceStatusSyncJob_Factory.create(deviceIdManagerProvider, afwDeviceStatusUpdateManagerProvider, provideCommonPreferencesProvider);
    // This takes the MIMManager placeholder directly. It is already filled at this point, so gets
    // return the shared MIMManager.
    this.deviceStateSyncJobProvider = DeviceStateSyncJob_Factory.create(mIMClientProvider, mIMManagerProvider);
    // CheckinExecutor is unscoped, but every instance is built over the shared CommandManager.
    this.checkinExecutorProvider = CheckinExecutor_Factory.create(commandManagerProvider);
    this.checkinExecutorWrapperProvider = CheckinExecutorWrapper_Factory.create(enrollmentStateStorageProvider, checkinExecutorProvider);
    this.provideJobParamsProvider = OktaModule_ProvideJobParamsFactory.create(oktaModule);
    // This takes commandManagerProvider both directly and through the wrapper; both paths yield
    // the same scoped instance.
    this.commandCheckInJobProvider = CommandCheckInJob_Factory.create(checkinExecutorWrapperProvider, provideJobParamsProvider, enrollmentStateCollectorProvider, commandManagerProvider);
    this.appRegistrationJobProvider = AppRegistrationJob_Factory.create(appRegistrationManagerProvider, deviceInfoCollectorProvider, userInfoStorageProvider, provideBaseUrlStorageProvider, gcmRegistrationStorageProvider, userManagerProvider, commonUtilProvider, sessionStorageProvider);
    this.deviceTrustRegisterListenerJobProvider = DeviceTrustRegisterListenerJob_Factory.create(provideApplicationContextProvider);
    this.gcmRegistrationManagerProvider = GcmRegistrationManager_Factory.create(mIMEnrollmentInfoProvider, mIMClientProvider, gcmRegistrationStorageProvider, provideMobileJobManagerProvider, appRegistrationManagerProvider, deviceTrustUtilProvider, orgSettingsManagerProvider, ConcurrencyFactory_Factory.create());
    this.provideFirebaseInstanceIdProvider = OktaModule_ProvideFirebaseInstanceIdFactory.create(oktaModule);
    this.cMRegistrationJobProvider = CMRegistrationJob_Factory.create(deviceInfoCollectorProvider, gcmRegistrationManagerProvider, provideFirebaseInstanceIdProvider);
    this.afwAppRestrictionJobProvider = AfwAppRestrictionJob_Factory.create(configurationManagerProvider, enrollmentStateCollectorProvider);
    // This uses the filled MIMManager placeholder as well, and shares the scoped AppUpgradeUtil
    // with the rest of the component.
    this.upgradeJobProvider = UpgradeJob_Factory.create(appUpgradeUtilProvider, mIMManagerProvider, provideCommonPreferencesProvider, provideAfwManagerProvider, providePersistentPreferencesProvider);
    this.webviewUtilProvider = DoubleCheck.provider(WebviewUtil_Factory.create());
  }
}
