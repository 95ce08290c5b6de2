package com.okta.android.mobile.oktamobile.dagger;

import android.app.admin.DevicePolicyManager;
import android.app.enterprise.EnterpriseDeviceManager;
import android.content.ClipboardManager;
import android.content.Context;

import com.google.android.apps.work.dpcsupport.AndroidForWorkAccountSupport;
import com.google.common.base.Optional;
import com.google.firebase.iid.FirebaseInstanceId;
import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.appstore.MobileConfigStorage;
import com.okta.android.mobile.oktamobile.client.OktaAppUpgradeSettingsClient;
import com.okta.android.mobile.oktamobile.client.afw.AfwClient;
import com.okta.android.mobile.oktamobile.client.app.AppClient;
import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.client.logo.LogoClient;
import com.okta.android.mobile.oktamobile.client.mfa.CheckMFAClient;
import com.okta.android.mobile.oktamobile.client.mim.DelAuthCredsCacheClient;
import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.client.mim.MIMClient;
import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo;
import com.okta.android.mobile.oktamobile.client.session.SessionClient;
import com.okta.android.mobile.oktamobile.client.sites.AuthSiteCredClient;
import com.okta.android.mobile.oktamobile.client.token.OAuthClient;
import com.okta.android.mobile.oktamobile.client.token.OAuthClientImpl;
import com.okta.android.mobile.oktamobile.command.CommandManager;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.TimedCache;
import com.okta.android.mobile.oktamobile.framework.jobs.PostCheckInJobs;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AfwAppRestrictionJob;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AppRegistrationJob;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.CMRegistrationJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.AfwDeviceStatusSyncJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.CommandCheckInJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.DeviceStateSyncJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.DeviceTrustRegisterListenerJob;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationManager;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationStorage;
import com.okta.android.mobile.oktamobile.manager.AppLinkManager;
import com.okta.android.mobile.oktamobile.manager.AppManager;
import com.okta.android.mobile.oktamobile.manager.AppRestrictionsManager;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.AuthManager;
import com.okta.android.mobile.oktamobile.manager.DTPasswordlessManager;
import com.okta.android.mobile.oktamobile.manager.DelAuthCredsCacheManager;
import com.okta.android.mobile.oktamobile.manager.EnrollmentManager;
import com.okta.android.mobile.oktamobile.manager.ExchangeManager;
import com.okta.android.mobile.oktamobile.manager.LogoManager;
import com.okta.android.mobile.oktamobile.manager.OMMWifiManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.PINManager;
import com.okta.android.mobile.oktamobile.manager.PINVerificationManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwAccountManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwDeviceStatusUpdateManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.manager.afw.ConfigurationManager;
import com.okta.android.mobile.oktamobile.manager.afw.DeviceIdManager;
import com.okta.android.mobile.oktamobile.manager.afw.NativeAfwManager;
import com.okta.android.mobile.oktamobile.manager.mim.CertificateManager;
import com.okta.android.mobile.oktamobile.manager.mim.MIMManager;
import com.okta.android.mobile.oktamobile.manager.mim.MIMPermissionCheckerManager;
import com.okta.android.mobile.oktamobile.security.KeyStoreManager;
import com.okta.android.mobile.oktamobile.security.keystorage.KeyMetadataStorage;
import com.okta.android.mobile.oktamobile.security.keystorage.PreferencesKeyMetadataStorage;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.push.IPushCommand;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.storage.AcceptableUseAgreementStorage;
import com.okta.android.mobile.oktamobile.storage.BrowserTabsStorage;
import com.okta.android.mobile.oktamobile.storage.CertificateAliasStorage;
import com.okta.android.mobile.oktamobile.storage.CommandStorage;
import com.okta.android.mobile.oktamobile.storage.CrossIntentStorage;
import com.okta.android.mobile.oktamobile.storage.CustomUrlStorage;
import com.okta.android.mobile.oktamobile.storage.DelAuthCredsCacheStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceTrustInfoStorage;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentPermissionStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.storage.ExchangeListStorage;
import com.okta.android.mobile.oktamobile.storage.ManagedAppsStorage;
import com.okta.android.mobile.oktamobile.storage.OpenPreferenceStorage;
import com.okta.android.mobile.oktamobile.storage.OrgSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.PINRetriesStorage;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.afw.AppRestrictionStorage;
import com.okta.android.mobile.oktamobile.storage.afw.DeviceComplianceStorage;
import com.okta.android.mobile.oktamobile.storage.afw.DeviceIdStorage;
import com.okta.android.mobile.oktamobile.storage.afw.HiddenAppStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.AppUpgradeUtil;
import com.okta.android.mobile.oktamobile.utilities.ClipboardWatcherStarter;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.DeviceStateUtil;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;
import com.okta.android.mobile.oktamobile.utilities.NotificationUtil;
import com.okta.android.mobile.oktamobile.utilities.PermissionUtil;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModelFactory;
import com.okta.android.security.keys.KeyManager;
import com.okta.android.security.keys.KeyUtils;
import com.okta.android.security.keys.keystore.LocalKeyManager;
import com.okta.android.security.keys.keystore.storage.DbHandler;
import com.okta.android.security.keys.keystore.storage.KeyDatabase;
import com.okta.android.security.keys.keystore.storage.KeyMetadataDao;
import com.okta.android.security.keys.tool.PasswordGenerator;
import com.okta.android.security.networking.JwtManager;
import com.okta.lib.android.common.backgroundjob.JobParams;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.common.utilities.CommonUtil;
import com.okta.lib.android.networking.api.external.client.DeviceRegistrationClient;
import com.okta.lib.android.networking.api.external.client.DeviceTrustOAuthClient;
import com.okta.lib.android.networking.api.internal.client.FeatureClient;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.mobile.android.devicetrust.clipboard.DeviceTrustManager;
import com.okta.mobile.android.devicetrust.clipboard.DeviceTrustTask;
import com.okta.mobile.android.devicetrust.helper.JwtHelper;
import com.okta.mobile.android.devicetrust.registration.ActivationCheckTask;
import com.okta.mobile.android.devicetrust.registration.AppRegistrationManager;
import com.okta.mobile.android.devicetrust.registration.DeactivationTask;
import com.okta.mobile.android.devicetrust.storage.KeyAliasStorage;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Wires the application's dependencies and holds the providers for them.
 */
public final class DaggerOktaComponent implements OktaComponent {
  /**
   * None of these provider fields is final or set where it is declared, so each starts as null.
   * Calling get() on one before it has been assigned throws NullPointerException.
   */
  private Provider<CommonPreferences> provideCommonPreferencesProvider;

  /**
   * This CommonPreferences comes from the common data library. It is a different type from the
   * framework CommonPreferences in provideCommonPreferencesProvider, and neither can stand in for
   * the other.
   */
  private Provider<com.okta.lib.android.common.data.CommonPreferences>
      provideCommonPreferencesProvider2;

  private Provider<AcceptableUseAgreementStorage> acceptableUseAgreementStorageProvider;

  /**
   * Three fields provide Context: contextProvider and the two application-context providers below.
   * They share one type, so which Context a dependency receives depends on which field is passed,
   * not on the type.
   */
  private Provider<Context> contextProvider;

  private Provider<BrowserTabsStorage> browserTabsStorageProvider;

  private Provider<Context> provideApplicationContextProvider;

  /**
   * This is a second application-context provider alongside provideApplicationContextProvider. The
   * two are distinct fields even though both are typed as Context.
   */
  private Provider<Context> provideApplicationContextProvider2;

  private Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider;

  private Provider<OktaHttpClient> provideHttpClientProvider;

  private Provider<CommonUtil> commonUtilProvider;

  /**
   * This has the same library CommonPreferences type as provideCommonPreferencesProvider2 but is a
   * separate field, so the two can hold different bindings. Swapping them still compiles but wires
   * up the wrong preferences.
   */
  private Provider<com.okta.lib.android.common.data.CommonPreferences>
      provideCommonPreferencesProvider3;

  private Provider<AuthManager> authManagerProvider;

  private Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;

  private Provider<EnrollmentStateStorage> enrollmentStateStorageProvider;

  private Provider<DeviceStateUtil> deviceStateUtilProvider;

  private Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private Provider<DeviceStateSyncJob> deviceStateSyncJobProvider;

  private Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider;

  /**
   * This provider holds the concrete OAuthClientImpl type; provideOAuthClientProvider exposes the
   * OAuthClient interface separately.
   */
  private Provider<OAuthClientImpl> oAuthClientImplProvider;

  private Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private Provider<CrossIntentStorage> crossIntentStorageProvider;

  /**
   * Many fields share the framework CommonPreferences type: cross-intent, MDM, developer settings,
   * hidden app, IStorage, persistent, timed cache and command. Only the field name tells them
   * apart, so the compiler cannot catch a mix-up.
   */
  private Provider<CommonPreferences> provideCrossIntentPreferencesProvider;

  private Provider<AfwClient> afwClientProvider;

  private Provider<ManagedAppsStorage> managedAppsStorageProvider;

  private Provider<DeviceTrustTask> deviceTrustTaskProvider;

  private Provider<DeactivationTask> deactivationTaskProvider;

  private Provider<ActivationCheckTask> activationCheckTaskProvider;

  private Provider<DeviceTrustInfoStorage> deviceTrustInfoStorageProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  private Provider<EnrollmentPermissionStorage> enrollmentPermissionStorageProvider;

  private Provider<AppRegistrationJob> appRegistrationJobProvider;

  private Provider<AppLinkManager> appLinkManagerProvider;

  private Provider<NotificationUtil> notificationUtilProvider;

  private Provider<AppRegistrationManager> appRegistrationManagerProvider;

  private Provider<DeviceTrustManager> deviceTrustManagerProvider;

  private Provider<MobileJobManager> provideMobileJobManagerProvider;

  private Provider<DeviceRegistrationClient> deviceRegistrationClientProvider;

  private Provider<DeviceTrustOAuthClient> deviceTrustOAuthClientProvider;

  private Provider<SessionClient> provideSessionClientProvider;

  private Provider<FeatureClient> featureClientProvider;

  private Provider<ClipboardManager> provideClipboardManagerProvider;

  private Provider<JwtManager> jwtManagerProvider;

  private Provider<PinSettingsStorage> pinSettingsStorageProvider;

  private Provider<AppRestrictionsManager> appRestrictionsManagerProvider;

  private Provider<OrgSettingsStorage> orgSettingsStorageProvider;

  private Provider<OrgSettingsManager> orgSettingsManagerProvider;

  private Provider<OpenPreferenceStorage> openPreferenceStorageProvider;

  private Provider<AuthSiteCredClient> authSiteCredClientProvider;

  private Provider<ExchangeListStorage> exchangeListStorageProvider;

  private Provider<ExchangeManager> exchangeManagerProvider;

  private Provider<MIMClient> mIMClientProvider;

  private Provider<CertificateAliasStorage> certificateAliasStorageProvider;

  private Provider<DTPasswordlessManager> dTPasswordlessManagerProvider;

  private Provider<TimedCache> provideTimedCacheProvider;

  private Provider<DelAuthCredsCacheClient> delAuthCredsCacheClientProvider;

  private Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider;

  private Provider<SSLSocketFactory> provideSSLSocketFactoryProvider;

  private Provider<X509TrustManager> provideTrustManagerProvider;

  /**
   * Guava Optional holds either a value or nothing, never null. Users of this provider check
   * isPresent() before calling get() rather than testing for null.
   */
  private Provider<Optional<SSLSocketFactory>> optionalOfSSLSocketFactoryProvider;

  /**
   * Like the SSLSocketFactory provider above, an absent Optional is a valid result here and must
   * be handled rather than unwrapped blindly.
   */
  private Provider<Optional<X509TrustManager>> optionalOfX509TrustManagerProvider;

  /**
   * An absent Optional is a legal value for this client. provideOkHttpClientProvider, by contrast,
   * hands out an OkHttpClient directly.
   */
  private Provider<Optional<OkHttpClient>> optionalOfOkHttpClientProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<PinLockoutUtility> pinLockoutUtilityProvider;

  private Provider<PINVerificationManager> pINVerificationManagerProvider;

  private Provider<LogoClient> logoClientProvider;

  private Provider<LogoManager> logoManagerProvider;

  private Provider<PINRetriesStorage> pINRetriesStorageProvider;

  private Provider<PINManager> pINManagerProvider;

  private Provider<OMMWifiManager> oMMWifiManagerProvider;

  private Provider<KeyUtils> keyUtilsProvider;

  private Provider<PasswordGenerator> passwordGeneratorProvider;

  private Provider<KeyDatabase> provideKeyDbProvider;

  private Provider<KeyMetadataDao> provideKeyMetadataDaoProvider;

  private Provider<PreferencesKeyMetadataStorage> preferencesKeyMetadataStorageProvider;

  private Provider<DbHandler> dbHandlerProvider;

  /**
   * The local and system key managers share the KeyManager type, so only the field name tells them
   * apart. localKeyManagerProvider holds the separate concrete LocalKeyManager type.
   */
  private Provider<KeyManager> provideLocalKeyManagerProvider;

  /**
   * This field is typed as the KeyMetadataStorage abstraction, while
   * preferencesKeyMetadataStorageProvider holds the concrete preferences-backed type. Both fields
   * exist side by side.
   */
  private Provider<KeyMetadataStorage> provideKeyMetadataStorageProvider;

  /**
   * This is the second KeyManager provider. Passing it where provideLocalKeyManagerProvider is
   * expected compiles without complaint.
   */
  private Provider<KeyManager> provideSystemKeyManagerProvider;

  private Provider<LocalKeyManager> localKeyManagerProvider;

  private Provider<KeyStoreManager> keyStoreManagerProvider;

  private Provider<KeyAliasStorage> keyAliasStorageProvider;

  private Provider<NotificationMessageHelper> notificationMessageHelperProvider;

  private Provider<CheckinExecutorWrapper> checkinExecutorWrapperProvider;

  private Provider<PostCheckInJobs> postCheckInJobsProvider;

  private Provider<CommandCheckInJob> commandCheckInJobProvider;

  private Provider<AfWUtil> afWUtilProvider;

  private Provider<DeviceTrustUtil> deviceTrustUtilProvider;

  private Provider<DeviceTrustRegisterListenerJob> deviceTrustRegisterListenerJobProvider;

  private Provider<IOUtil> iOUtilProvider;

  private Provider<DeviceComplianceStorage> deviceComplianceStorageProvider;

  private Provider<CertificateManager> provideCertificateManagerProvider;

  private Provider<EnrollmentStorage> enrollmentStorageProvider;

  private Provider<MIMPermissionCheckerManager> mIMPermissionCheckerManagerProvider;

  private Provider<EncryptedTokenStorage> encryptedTokenStorageProvider;

  private Provider<VolleyClient> provideNetworkClientProvider;

  private Provider<JwtHelper> jwtHelperProvider;

  private Provider<MIMEnrollmentInfo> mIMEnrollmentInfoProvider;

  private Provider<JobParams> provideJobParamsProvider;

  /**
   * MDM preferences use the framework CommonPreferences type shared with several other fields, so
   * the name is the only guard against wiring the wrong store.
   */
  private Provider<CommonPreferences> provideMDMPreferencesProvider;

  private Provider<MIMManager> mIMManagerProvider;

  private Provider<AfwManager> provideAfwManagerProvider;

  private Provider<DeviceAdminHelper> provideDeviceAdminHelperProvider;

  private Provider<CommandStorage> commandStorageProvider;

  private Provider<ConfigurationManager> configurationManagerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<AfwAccountManager> afwAccountManagerProvider;

  private Provider<DeviceIdManager> deviceIdManagerProvider;

  private Provider<CommandManager> commandManagerProvider;

  private Provider<AndroidForWorkAccountSupport> provideAfwAccountSupportProvider;

  private Provider<IPushCommand> provideIPushCommandProvider;

  /**
   * Developer settings preferences share the framework CommonPreferences type with the other
   * preference providers and are told apart only by name.
   */
  private Provider<CommonPreferences> provideDeveloperSettingsPreferencesProvider;

  private Provider<GcmRegistrationStorage> gcmRegistrationStorageProvider;

  private Provider<FirebaseInstanceId> provideFirebaseInstanceIdProvider;

  private Provider<GcmRegistrationManager> gcmRegistrationManagerProvider;

  /**
   * This provider has no type argument, so get() returns Object and each caller must cast it to
   * the executor type it expects. A wrong cast still compiles and only fails at run time with
   * ClassCastException.
   */
  private Provider checkinExecutorProvider;

  private Provider<CheckMFAClient> checkMFAClientProvider;

  private Provider<CommandClient> commandClientProvider;

  private Provider<OktaAppUpgradeSettingsClient> oktaAppUpgradeSettingsClientProvider;

  private Provider<DeviceIdStorage> deviceIdStorageProvider;

  private Provider<NativeAfwManager> nativeAfwManagerProvider;

  private Provider<HiddenAppStorage> hiddenAppStorageProvider;

  private Provider<AppRestrictionStorage> appRestrictionStorageProvider;

  private Provider<AfwAppRestrictionJob> afwAppRestrictionJobProvider;

  private Provider<CustomUrlStorage> provideCustomUrlStorageProvider;

  private Provider<AppClient> appClientProvider;

  private Provider<EnrollmentManager> enrollmentManagerProvider;

  private Provider<ClipboardWatcherStarter> clipboardWatcherStarterProvider;

  /**
   * Two DevicePolicyManager providers exist, this one and provideDevicePolicyManagerProvider. They
   * are separate fields, and neither replaces the other just because the type matches.
   */
  private Provider<DevicePolicyManager> provideContextPolicyManagerProvider;

  private Provider<CMRegistrationJob> cMRegistrationJobProvider;

  private Provider<AfwDeviceStatusUpdateManager> afwDeviceStatusUpdateManagerProvider;

  private Provider<AfwDeviceStatusSyncJob> afwDeviceStatusSyncJobProvider;

  private Provider<MobileConfigStorage> mobileConfigStorageProvider;

  private Provider<BaseUrlStorage> provideBaseUrlStorageProvider;

  private Provider<EnterpriseDeviceManager> provideEnterpriseDeviceManagerProvider;

  private Provider<DevicePolicyManager> provideDevicePolicyManagerProvider;

  /**
   * Hidden-app preferences share the framework CommonPreferences type; hiddenAppStorageProvider is
   * a separate field with its own type.
   */
  private Provider<CommonPreferences> provideHiddenAppPreferencesProvider;

  /**
   * IStorage preferences share the framework CommonPreferences type with the other preference
   * providers.
   */
  private Provider<CommonPreferences> provideIStoragePreferencesProvider;

  private Provider<AppUpgradeUtil> appUpgradeUtilProvider;

  private Provider<DeviceTrustViewModelFactory> deviceTrustViewModelFactoryProvider;

  /**
   * Persistent preferences share the framework CommonPreferences type with the other preference
   * providers and are told apart only by name.
   */
  private Provider<CommonPreferences> providePersistentPreferencesProvider;

  /**
   * This field is typed as the OAuthClient interface, while oAuthClientImplProvider holds the
   * concrete OAuthClientImpl. Code that needs only the interface should depend on this field.
   */
  private Provider<OAuthClient> provideOAuthClientProvider;

  /**
   * Timed-cache preferences are separate from provideTimedCacheProvider, which supplies the
   * TimedCache itself rather than its preferences.
   */
  private Provider<CommonPreferences> provideTimedCachePreferencesProvider;

  /**
   * Command preferences share the framework CommonPreferences type; commandStorageProvider is a
   * separate field with its own type.
   */
  private Provider<CommonPreferences> provideCommandPreferencesProvider;
}
