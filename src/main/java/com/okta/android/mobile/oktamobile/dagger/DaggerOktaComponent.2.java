package com.okta.android.mobile.oktamobile.dagger;

import android.app.admin.DevicePolicyManager;
import android.app.enterprise.EnterpriseDeviceManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import com.google.common.base.Optional;
import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.client.afw.AfwClient;
import com.okta.android.mobile.oktamobile.client.logo.LogoClient;
import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.client.session.SessionClientImpl;
import com.okta.android.mobile.oktamobile.client.sites.SitesClient;
import com.okta.android.mobile.oktamobile.client.token.TokenClient;
import com.okta.android.mobile.oktamobile.client.token.TokenClient_Factory;
import com.okta.android.mobile.oktamobile.client.user.UserClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.TimedCache;
import com.okta.android.mobile.oktamobile.framework.UiFuture;
import com.okta.android.mobile.oktamobile.framework.jobs.UiJobHandler;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.UpgradeJob;
import com.okta.android.mobile.oktamobile.manager.DelAuthCredsCacheManager;
import com.okta.android.mobile.oktamobile.manager.LogoManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.PasscodePolicyManager;
import com.okta.android.mobile.oktamobile.manager.SessionManager;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.manager.SitesManager;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner;
import com.okta.android.mobile.oktamobile.manager.TokenManager;
import com.okta.android.mobile.oktamobile.manager.UserManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.manager.afw.ConfigurationManager;
import com.okta.android.mobile.oktamobile.manager.afw.NativeAfwManager;
import com.okta.android.mobile.oktamobile.security.PubKeyManager;
import com.okta.android.mobile.oktamobile.security.SecureUtil;
import com.okta.android.mobile.oktamobile.security.scep.SCEPEnrollTask;
import com.okta.android.mobile.oktamobile.security.scep.SCEPManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SAFEActivationState;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SamsungApiHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.push.PushCommandCheckin;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper_Factory;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.android.mobile.oktamobile.storage.OrgSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.PINRetriesStorage;
import com.okta.android.mobile.oktamobile.storage.SecureKeyStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.android.mobile.oktamobile.storage.URLStorageImpl;
import com.okta.android.mobile.oktamobile.storage.UserInfoStorage;
import com.okta.android.mobile.oktamobile.storage.WifiConfigStorage;
import com.okta.android.mobile.oktamobile.storage.afw.AppRestrictionStorage;
import com.okta.android.mobile.oktamobile.storage.afw.DeviceComplianceStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;
import com.okta.android.mobile.oktamobile.utilities.OMMUtil;
import com.okta.android.mobile.oktamobile.utilities.PasscodePolicyUtil;
import com.okta.android.mobile.oktamobile.utilities.PermissionUtil;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.android.mobile.oktamobile.utilities.UserAuthUtil;
import com.okta.android.mobile.oktamobile.utilities.WebviewUtil;
import com.okta.android.security.SecurityModule;
import com.okta.android.security.keys.keystore.SystemKeyManager19;
import com.okta.android.security.keys.keystore.SystemKeyManager23;
import com.okta.lib.android.common.CommonModule;
import com.okta.lib.android.common.CommonModule_ProvideApplicationContextFactory;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.networking.NetworkingModule;
import com.okta.lib.android.networking.NetworkingModule_ProvideApplicationContextFactory;
import com.okta.lib.android.networking.NetworkingModule_ProvideHttpClientFactory;
import com.okta.lib.android.networking.NetworkingModule_ProvideNetworkClientFactory;
import com.okta.lib.android.networking.api.internal.client.FeatureClient;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.client.api.VolleyClientImpl;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.utility.UserAgentManager;
import com.okta.lib.android.networking.utility.VersionManager;
import com.okta.mobile.android.devicetrust.DeviceTrustModule;
import com.okta.mobile.android.devicetrust.clipboard.SessionSyncTask;
import com.okta.mobile.android.devicetrust.registration.RegistrationTask;
import com.okta.mobile.android.devicetrust.registration.UpdateRegistrationTask;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Dagger component for the Okta app. It holds the provider fields and the private getter
 * methods that build the networking, storage, device-admin, AFW and passcode-policy objects.
 */
public final class DaggerOktaComponent implements OktaComponent {
  private final Context context;

  private final NetworkingModule networkingModule;

  private final OktaNetworkModule oktaNetworkModule;

  private Provider<VolleyClientImpl> volleyClientImplProvider;

  private Provider<VersionManager> versionManagerProvider;

  private Provider<UserAgentManager> userAgentManagerProvider;

  private Provider<PubKeyManager> pubKeyManagerProvider;

  private Provider<SSLSocketFactory> provideSSLSocketFactoryProvider;

  private final CommonModule commonModule;

  private final OktaModule oktaModule;

  private final SecurityModule securityModule;

  private final DeviceTrustModule deviceTrustModule;

  private Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  private Provider<URLStorageImpl> uRLStorageImplProvider;

  private Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private Provider<SessionStorage> sessionStorageProvider;

  private Provider<UserInfoStorage> userInfoStorageProvider;

  private Provider<NativeAfwManager> nativeAfwManagerProvider;

  private Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider;

  private Provider<SCEPEnrollTask> sCEPEnrollTaskProvider;

  private Provider<SCEPManager> sCEPManagerProvider;

  private Provider<WifiConfigStorage> wifiConfigStorageProvider;

  private Provider<SessionSyncTask> sessionSyncTaskProvider;

  private Provider<RegistrationTask> registrationTaskProvider;

  private Provider<UpdateRegistrationTask> updateRegistrationTaskProvider;

  private Provider<SecureKeyStorage> secureKeyStorageProvider;

  private Provider<SystemKeyManager19> systemKeyManager19Provider;

  private Provider<SystemKeyManager23> systemKeyManager23Provider;

  private Provider<SAFEActivationState> sAFEActivationStateProvider;

  private Provider<SamsungApiHelper> samsungApiHelperProvider;

  private Provider<PushCommandCheckin> pushCommandCheckinProvider;

  private Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;

  private Provider<SitesClient> sitesClientProvider;

  private Provider<WifiManager> provideWifiManagerProvider;

  private Provider<WebviewUtil> webviewUtilProvider;

  private Provider<UserAuthUtil> userAuthUtilProvider;

  private Provider<ThreadRunner> threadRunnerProvider;

  private Provider<TokenClient> tokenClientProvider;

  private Provider<SessionClientImpl> sessionClientImplProvider;

  private Provider<TokenManager> tokenManagerProvider;

  private Provider<SecureUtil> secureUtilProvider;

  private Provider<UserClient> userClientProvider;

  private Provider<SitesManager> sitesManagerProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<SignedInManager> signedInManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<TouchSettingStorage> touchSettingStorageProvider;

  private Provider<TimedCache> provideTimedCacheProvider;

  private Provider<UpgradeJob> upgradeJobProvider;

  private Provider<UiJobHandler> uiJobHandlerProvider;

  private Provider<UiFuture<Boolean>> provideUiFutureBooleanProvider;

  private DaggerOktaComponent(OktaModule oktaModuleParam,
      NetworkingModule networkingModuleParam, OktaNetworkModule oktaNetworkModuleParam,
      SecurityModule securityModuleParam, DeviceTrustModule deviceTrustModuleParam,
      CommonModule commonModuleParam, Context contextParam) {
    this.context = contextParam;
    this.networkingModule = networkingModuleParam;
    this.oktaNetworkModule = oktaNetworkModuleParam;
    this.commonModule = commonModuleParam;
    this.oktaModule = oktaModuleParam;
    this.securityModule = securityModuleParam;
    this.deviceTrustModule = deviceTrustModuleParam;
    initialize(oktaModuleParam, networkingModuleParam, oktaNetworkModuleParam, securityModuleParam, deviceTrustModuleParam, commonModuleParam, contextParam);
    // The module and context fields are assigned before either initialize call because the private
    // getters read them. A provider that calls back into a getter while being set up would
    // otherwise find a null module. initialize runs before initialize2, so anything set up in the
    // second pass can use providers from the first.
    initialize2(oktaModuleParam, networkingModuleParam, oktaNetworkModuleParam, securityModuleParam, deviceTrustModuleParam, commonModuleParam, contextParam);
  }

  /**
   * The constructor is private, so the component can only be built through this Factory.
   */
  public static OktaComponent.Factory factory() {
    return new Factory();
  }

  /**
   * This context comes from NetworkingModule and is used only by the networking classes.
   * getApplicationContextContext2 takes it from CommonModule instead. Keep each caller on the
   * module it uses now.
   */
  private Context getApplicationContextContext() {
    return NetworkingModule_ProvideApplicationContextFactory.provideApplicationContext(networkingModule, context);
  }

  private VolleyClientImpl getVolleyClientImpl() {
    return new VolleyClientImpl(getApplicationContextContext());
  }

  private VolleyClient getVolleyClient() {
    return NetworkingModule_ProvideNetworkClientFactory.provideNetworkClient(networkingModule, getVolleyClientImpl());
  }

  private VersionManager getVersionManager() {
    return new VersionManager(getApplicationContextContext());
  }

  private UserAgentManager getUserAgentManager() {
    return new UserAgentManager(getVersionManager());
  }

  private OkHttpClient getOkHttpClient() {
    // The OkHttpClient is configured from a DeviceInfoCollector, so building it also reads the
    // persistent, developer-settings and policy-manager sources below.
    return OktaNetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(oktaNetworkModule, getDeviceInfoCollector());
  }

  private X509TrustManager getX509TrustManager() {
    // The trust manager is derived from the PubKeyManager supplied by its provider.
    return OktaNetworkModule_ProvideTrustManagerFactory.provideTrustManager(oktaNetworkModule, pubKeyManagerProvider.get());
  }

  private OktaHttpClient getOktaHttpClient() {
    // Guava's Optional.of throws NullPointerException on a null argument. The SSL socket factory,
    // trust manager and OkHttpClient therefore must all be non-null, or building the HTTP client
    // fails. The trust manager and OkHttpClient are requested anew on every call.
    return NetworkingModule_ProvideHttpClientFactory.provideHttpClient(networkingModule, Optional.of(provideSSLSocketFactoryProvider.get()), Optional.of(getX509TrustManager()), Optional.of(getOkHttpClient()));
  }

  private Context getApplicationContextContext2() {
    return CommonModule_ProvideApplicationContextFactory.provideApplicationContext(commonModule, context);
  }

  /**
   * Each CommonPreferences getter comes from a different named provider: persistent, developer
   * settings, common, MDM and IStorage. They are not interchangeable even though the type is the
   * same.
   */
  private CommonPreferences getNamedCommonPreferences() {
    return OktaModule_ProvidePersistentPreferencesFactory.providePersistentPreferences(oktaModule, getApplicationContextContext2());
  }

  private CommonPreferences getNamedCommonPreferences2() {
    return OktaModule_ProvideDeveloperSettingsPreferencesFactory.provideDeveloperSettingsPreferences(oktaModule, getApplicationContextContext2());
  }

  /**
   * This is provided from the raw context alone, not from the application context used by most
   * other getters.
   */
  private DevicePolicyManager getNamedDevicePolicyManager() {
    return OktaModule_ProvideContextPolicyManagerFactory.provideContextPolicyManager(oktaModule, context);
  }

  private DeviceInfoCollector getDeviceInfoCollector() {
    // This is not held in a provider field, so every getter that needs a DeviceInfoCollector asks
    // for a fresh one. For example, one FeatureClient build asks for it once through the
    // OkHttpClient. getAfwClient asks three times: directly, through the OkHttpClient and through
    // getBaseUrlStorage? No, through getOktaHttpClient only, so twice.
    return new DeviceInfoCollector(getNamedCommonPreferences(), permissionUtilProvider.get(), getApplicationContextContext2(), getNamedCommonPreferences2(), getNamedDevicePolicyManager());
  }

  private CommonPreferences getNamedCommonPreferences3() {
    return OktaModule_ProvideCommonPreferencesFactory.provideCommonPreferences(oktaModule, getApplicationContextContext2());
  }

  private URLStorageImpl getURLStorageImpl() {
    return new URLStorageImpl(getNamedCommonPreferences3(), context);
  }

  private BaseUrlStorage getBaseUrlStorage() {
    return OktaModule_ProvideBaseUrlStorageFactory.provideBaseUrlStorage(oktaModule, getURLStorageImpl());
  }

  private FeatureClient getFeatureClient() {
    // DoubleCheck.lazy defers the token and session storages until the client first calls get().
    // After that, each Lazy keeps returning the value it got the first time. The same wrapping is
    // used in every API client below.
    return new FeatureClient(getVolleyClient(), getUserAgentManager(), DoubleCheck.lazy(cachedApiTokenStorageProvider), DoubleCheck.lazy(sessionStorageProvider), getOktaHttpClient(), getBaseUrlStorage());
  }

  private OrgSettingsStorage getOrgSettingsStorage() {
    // A new Clock is created for each storage and manager. No single clock instance is shared
    // between them.
    return new OrgSettingsStorage(getNamedCommonPreferences3(), new Clock(), getDeviceInfoCollector());
  }

  private OrgSettingsManager getOrgSettingsManager() {
    // The feature client and storage passed here each build their own DeviceInfoCollector.
    return new OrgSettingsManager(new Clock(), getFeatureClient(), getOrgSettingsStorage());
  }

  private MetricTracker getMetricTracker() {
    return OktaModule_ProvideMetricTrackerFactory.provideMetricTracker(oktaModule, getApplicationContextContext2(), getDeviceInfoCollector());
  }

  private CommonPreferences getNamedCommonPreferences4() {
    return OktaModule_ProvideMDMPreferencesFactory.provideMDMPreferences(oktaModule, getApplicationContextContext2());
  }

  private CommonPreferences getNamedCommonPreferences5() {
    return OktaModule_ProvideIStoragePreferencesFactory.provideIStoragePreferences(oktaModule, getApplicationContextContext2());
  }

  private UserInfoStorage getUserInfoStorage() {
    return new UserInfoStorage(getNamedCommonPreferences4(), getNamedCommonPreferences5());
  }

  private OMMUtil getOMMUtil() {
    return new OMMUtil(getUserInfoStorage());
  }

  private AfWUtil getAfWUtil() {
    return new AfWUtil(context, getNamedDevicePolicyManager());
  }

  private AfwManager getAfwManager() {
    // The native AFW manager is passed lazily, so it is only created if the AfwManager asks for
    // it.
    return oktaModule.provideAfwManager(getApplicationContextContext2(), getAfWUtil(), DoubleCheck.lazy(nativeAfwManagerProvider));
  }

  private AppRestrictionStorage getAppRestrictionStorage() {
    return new AppRestrictionStorage(getNamedCommonPreferences3());
  }

  private EnrollmentStorage getEnrollmentStorage() {
    return new EnrollmentStorage(getNamedCommonPreferences3());
  }

  private DeviceIdentifierStorage getDeviceIdentifierStorage() {
    return new DeviceIdentifierStorage(getNamedCommonPreferences3());
  }

  private AfwClient getAfwClient() {
    // This also passes a DeviceInfoCollector and the OktaHttpClient, which the token and logo
    // clients do not take.
    return new AfwClient(getVolleyClient(), getUserAgentManager(), DoubleCheck.lazy(cachedApiTokenStorageProvider), DoubleCheck.lazy(sessionStorageProvider), getEnrollmentStorage(), getBaseUrlStorage(), getDeviceIdentifierStorage(), getDeviceInfoCollector(), getOktaHttpClient());
  }

  private ConfigurationManager getConfigurationManager() {
    // The delegated-auth credentials cache comes from a held provider. Everything else is
    // requested anew on each call.
    return new ConfigurationManager(new Clock(), getAfwManager(), getAppRestrictionStorage(), getAfwClient(), getAfWUtil(), delAuthCredsCacheManagerProvider.get());
  }

  /**
   * Unlike getNamedDevicePolicyManager, this one is provided with AfWUtil as well as the context.
   */
  private DevicePolicyManager getNamedDevicePolicyManager2() {
    return OktaModule_ProvideDevicePolicyManagerFactory.provideDevicePolicyManager(oktaModule, context, getAfWUtil());
  }

  private DeviceAdminHelper getDeviceAdminHelper() {
    // The EnrollmentStateCollector is passed as a Lazy because getEnrollmentStateCollector itself
    // calls getDeviceAdminHelper, both directly and through getSamsungApiHelper. Passing it
    // directly would make the two getters call each other without end. The collector is only built
    // when the helper first calls get() on the Lazy.
    return OktaModule_ProvideDeviceAdminHelperFactory.provideDeviceAdminHelper(oktaModule, getNamedCommonPreferences5(), getAfWUtil(), context, getNamedDevicePolicyManager(), getNamedDevicePolicyManager2(), new ServiceUtil(), DoubleCheck.lazy(enrollmentStateCollectorProvider));
  }

  private SecureKeyStorage getSecureKeyStorage() {
    return new SecureKeyStorage(getNamedCommonPreferences3());
  }

  private EnterpriseDeviceManager getEnterpriseDeviceManager() {
    return oktaModule.provideEnterpriseDeviceManager(context);
  }

  private IOUtil getIOUtil() {
    return new IOUtil(context, getDeviceInfoCollector());
  }

  private SamsungApiHelper getSamsungApiHelper() {
    // The activation state comes from a held provider, unlike the helper, key storage and IO
    // objects, which are requested anew on each call.
    return new SamsungApiHelper(sAFEActivationStateProvider.get(), getDeviceAdminHelper(), getSecureKeyStorage(), getEnterpriseDeviceManager(), context, getIOUtil());
  }

  private EnrollmentStateCollector getEnrollmentStateCollector() {
    return new EnrollmentStateCollector(getAfWUtil(), getSamsungApiHelper(), getDeviceAdminHelper());
  }

  private DeviceComplianceStorage getDeviceComplianceStorage() {
    return new DeviceComplianceStorage(getNamedCommonPreferences3());
  }

  private NotificationMessageHelper getNotificationMessageHelper() {
    // The instance is created first and its members are injected afterwards. Code in its
    // constructor cannot rely on injected fields.
    return injectNotificationMessageHelper(NotificationMessageHelper_Factory.newInstance(context));
  }

  private PasscodePolicyUtil getPasscodePolicyUtil() {
    // The activity lifecycle tracker comes from a held provider, while the other arguments are
    // requested per call.
    return new PasscodePolicyUtil(getDeviceAdminHelper(), getAfWUtil(), getNotificationMessageHelper(), activityLifecycleTrackerProvider.get(), getApplicationContextContext2());
  }

  private PasscodePolicyManager getPasscodePolicyManager() {
    // getPasscodePolicyUtil asks for its own DeviceAdminHelper and AfWUtil. This manager therefore
    // receives them twice, once directly and once inside the util.
    return new PasscodePolicyManager(getAfWUtil(), getDeviceComplianceStorage(), getAfwManager(), getDeviceAdminHelper(), getPasscodePolicyUtil());
  }

  private SecureUtil getSecureUtil() {
    return new SecureUtil(getNamedCommonPreferences3(), getIOUtil(), getDeviceInfoCollector(), new Clock());
  }

  private EncryptedTokenStorage getEncryptedTokenStorage() {
    // The SecureUtil passed here is built anew for this storage, with its own IO util, collector
    // and clock.
    return new EncryptedTokenStorage(getSecureUtil(), getNamedCommonPreferences3());
  }

  private TouchSettingStorage getTouchSettingStorage() {
    return new TouchSettingStorage(getNamedCommonPreferences3());
  }

  private TokenClient getTokenClient() {
    // This takes the same seven arguments as LogoClient but is built through its factory. Unlike
    // FeatureClient and AfwClient, it gets no OktaHttpClient.
    return TokenClient_Factory.newInstance(getVolleyClient(), getUserAgentManager(), DoubleCheck.lazy(cachedApiTokenStorageProvider), DoubleCheck.lazy(sessionStorageProvider), getEnrollmentStorage(), getBaseUrlStorage(), getDeviceIdentifierStorage());
  }

  private LogoClient getLogoClient() {
    return new LogoClient(getVolleyClient(), getUserAgentManager(), DoubleCheck.lazy(cachedApiTokenStorageProvider), DoubleCheck.lazy(sessionStorageProvider), getEnrollmentStorage(), getBaseUrlStorage(), getDeviceIdentifierStorage());
  }

  private LogoManager getLogoManager() {
    // The TimedCache comes from a held provider rather than a per-call getter.
    return new LogoManager(new Clock(), getLogoClient(), provideTimedCacheProvider.get(), getDeviceInfoCollector(), getNamedCommonPreferences3(), context);
  }

  private PINRetriesStorage getPINRetriesStorage() {
    return new PINRetriesStorage(getNamedCommonPreferences3());
  }
}
