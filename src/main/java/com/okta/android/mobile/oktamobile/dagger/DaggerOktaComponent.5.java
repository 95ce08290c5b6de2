package com.okta.android.mobile.oktamobile.dagger;

import android.app.admin.DevicePolicyManager;
import android.app.enterprise.EnterpriseDeviceManager;
import android.content.ClipboardManager;
import android.content.Context;
import com.google.common.base.Optional;
import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.afw.AfWUtil_Factory;
import com.okta.android.mobile.oktamobile.appstore.MobileConfigStorage;
import com.okta.android.mobile.oktamobile.appstore.MobileConfigStorage_Factory;
import com.okta.android.mobile.oktamobile.client.afw.AfwClient;
import com.okta.android.mobile.oktamobile.client.afw.AfwClient_Factory;
import com.okta.android.mobile.oktamobile.client.logo.LogoClient;
import com.okta.android.mobile.oktamobile.client.logo.LogoClient_Factory;
import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage_Factory;
import com.okta.android.mobile.oktamobile.client.sites.AuthSiteCredClient;
import com.okta.android.mobile.oktamobile.client.sites.AuthSiteCredClient_Factory;
import com.okta.android.mobile.oktamobile.client.sites.SitesClient_Factory;
import com.okta.android.mobile.oktamobile.client.token.TokenClient_Factory;
import com.okta.android.mobile.oktamobile.client.user.UserClient_Factory;
import com.okta.android.mobile.oktamobile.framework.Clock_Factory;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationStorage;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationStorage_Factory;
import com.okta.android.mobile.oktamobile.manager.AppLinkManager;
import com.okta.android.mobile.oktamobile.manager.AppLinkManager_Factory;
import com.okta.android.mobile.oktamobile.manager.AppRestrictionsManager;
import com.okta.android.mobile.oktamobile.manager.AppRestrictionsManager_Factory;
import com.okta.android.mobile.oktamobile.manager.LogoManager;
import com.okta.android.mobile.oktamobile.manager.LogoManager_Factory;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager_Factory;
import com.okta.android.mobile.oktamobile.manager.SitesManager_Factory;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner_Factory;
import com.okta.android.mobile.oktamobile.manager.UserManager_Factory;
import com.okta.android.mobile.oktamobile.manager.afw.AfwAccountManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwAccountManager_Factory;
import com.okta.android.mobile.oktamobile.security.SecureUtil_Factory;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SAFEActivationState_Factory;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SamsungApiHelper_Factory;
import com.okta.android.mobile.oktamobile.storage.BrowserTabsStorage;
import com.okta.android.mobile.oktamobile.storage.BrowserTabsStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.CustomUrlStorage;
import com.okta.android.mobile.oktamobile.storage.DelAuthCredsCacheStorage;
import com.okta.android.mobile.oktamobile.storage.DelAuthCredsCacheStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.EnrollmentPermissionStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentPermissionStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.OpenPreferenceStorage;
import com.okta.android.mobile.oktamobile.storage.OpenPreferenceStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.OrgSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.OrgSettingsStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.PINRetriesStorage;
import com.okta.android.mobile.oktamobile.storage.PINRetriesStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.SecureKeyStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.URLStorageImpl_Factory;
import com.okta.android.mobile.oktamobile.storage.UserInfoStorage_Factory;
import com.okta.android.mobile.oktamobile.utilities.ClipboardWatcherStarter;
import com.okta.android.mobile.oktamobile.utilities.ClipboardWatcherStarter_Factory;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector_Factory;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil_Factory;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector_Factory;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;
import com.okta.android.mobile.oktamobile.utilities.IOUtil_Factory;
import com.okta.android.mobile.oktamobile.utilities.PermissionUtil;
import com.okta.android.mobile.oktamobile.utilities.PermissionUtil_Factory;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil_Factory;
import com.okta.android.security.SecurityModule;
import com.okta.android.security.SecurityModule_ProvideCommonPreferencesFactory;
import com.okta.android.security.SecurityModule_ProvideKeyDbFactory;
import com.okta.android.security.SecurityModule_ProvideKeyMetadataDaoFactory;
import com.okta.android.security.SecurityModule_ProvideLocalKeyManagerFactory;
import com.okta.android.security.SecurityModule_ProvideSystemKeyManagerFactory;
import com.okta.android.security.keys.KeyManager;
import com.okta.android.security.keys.KeyUtils;
import com.okta.android.security.keys.KeyUtils_Factory;
import com.okta.android.security.keys.keystore.LocalKeyManager;
import com.okta.android.security.keys.keystore.LocalKeyManager_Factory;
import com.okta.android.security.keys.keystore.SystemKeyManager19_Factory;
import com.okta.android.security.keys.keystore.SystemKeyManager23_Factory;
import com.okta.android.security.keys.keystore.storage.DbHandler;
import com.okta.android.security.keys.keystore.storage.DbHandler_Factory;
import com.okta.android.security.keys.keystore.storage.KeyDatabase;
import com.okta.android.security.keys.keystore.storage.KeyMetadataDao;
import com.okta.android.security.keys.tool.PasswordGenerator;
import com.okta.android.security.keys.tool.PasswordGenerator_Factory;
import com.okta.android.security.networking.JwtManager;
import com.okta.android.security.networking.JwtManager_Factory;
import com.okta.lib.android.common.CommonModule;
import com.okta.lib.android.common.CommonModule_ProvideApplicationContextFactory;
import com.okta.lib.android.common.utilities.CommonUtil;
import com.okta.lib.android.common.utilities.CommonUtil_Factory;
import com.okta.lib.android.networking.NetworkingModule;
import com.okta.lib.android.networking.NetworkingModule_ProvideApplicationContextFactory;
import com.okta.lib.android.networking.NetworkingModule_ProvideHttpClientFactory;
import com.okta.lib.android.networking.NetworkingModule_ProvideNetworkClientFactory;
import com.okta.lib.android.networking.api.external.client.DeviceRegistrationClient;
import com.okta.lib.android.networking.api.external.client.DeviceRegistrationClient_Factory;
import com.okta.lib.android.networking.api.external.client.DeviceTrustOAuthClient;
import com.okta.lib.android.networking.api.external.client.DeviceTrustOAuthClient_Factory;
import com.okta.lib.android.networking.api.internal.client.FeatureClient;
import com.okta.lib.android.networking.api.internal.client.FeatureClient_Factory;
import com.okta.lib.android.networking.framework.client.api.VolleyClientImpl_Factory;
import com.okta.lib.android.networking.framework.client.http.OktaHttpClient;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage_Factory;
import com.okta.lib.android.networking.framework.storage.SessionStorage_Factory;
import com.okta.lib.android.networking.utility.UserAgentManager_Factory;
import com.okta.lib.android.networking.utility.VersionManager_Factory;
import com.okta.mobile.android.devicetrust.DeviceTrustModule;
import com.okta.mobile.android.devicetrust.DeviceTrustModule_ProvideClipboardManagerFactory;
import com.okta.mobile.android.devicetrust.DeviceTrustModule_ProvideCommonPreferencesFactory;
import com.okta.mobile.android.devicetrust.clipboard.DeviceTrustManager;
import com.okta.mobile.android.devicetrust.clipboard.DeviceTrustManager_Factory;
import com.okta.mobile.android.devicetrust.clipboard.DeviceTrustTask;
import com.okta.mobile.android.devicetrust.clipboard.DeviceTrustTask_Factory;
import com.okta.mobile.android.devicetrust.clipboard.SessionSyncTask_Factory;
import com.okta.mobile.android.devicetrust.helper.JwtHelper;
import com.okta.mobile.android.devicetrust.helper.JwtHelper_Factory;
import com.okta.mobile.android.devicetrust.registration.ActivationCheckTask;
import com.okta.mobile.android.devicetrust.registration.ActivationCheckTask_Factory;
import com.okta.mobile.android.devicetrust.registration.AppRegistrationManager;
import com.okta.mobile.android.devicetrust.registration.AppRegistrationManager_Factory;
import com.okta.mobile.android.devicetrust.registration.DeactivationTask;
import com.okta.mobile.android.devicetrust.registration.DeactivationTask_Factory;
import com.okta.mobile.android.devicetrust.registration.RegistrationTask_Factory;
import com.okta.mobile.android.devicetrust.registration.UpdateRegistrationTask_Factory;
import com.okta.mobile.android.devicetrust.storage.KeyAliasStorage;
import com.okta.mobile.android.devicetrust.storage.KeyAliasStorage_Factory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Wires the app's object graph. Every field holds a javax.inject Provider, and initialize fills
 * them in dependency order. Dagger factories keep the Provider references they are given in
 * create(), so a provider that is still null when passed in stays null inside that factory and
 * fails on its first get().
 */
public final class DaggerOktaComponent implements OktaComponent {
  private Provider<Context> provideApplicationContextProvider;

  private Provider<Context> provideApplicationContextProvider2;

  private Provider<CommonPreferences> provideCommonPreferencesProvider;

  private Provider<Optional<OkHttpClient>> optionalOfOkHttpClientProvider;

  private Provider<Optional<SSLSocketFactory>> optionalOfSSLSocketFactoryProvider;

  private Provider<Optional<X509TrustManager>> optionalOfX509TrustManagerProvider;

  private Provider<CustomUrlStorage> provideCustomUrlStorageProvider;

  private Provider<BaseUrlStorage> provideBaseUrlStorageProvider;

  private Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private Provider<EncryptedTokenStorage> encryptedTokenStorageProvider;

  private Provider<AuthSiteCredClient> authSiteCredClientProvider;

  private Provider<FeatureClient> featureClientProvider;

  private Provider<OrgSettingsManager> orgSettingsManagerProvider;

  private Provider<CommonPreferences> provideIStoragePreferencesProvider;

  private Provider<OrgSettingsStorage> orgSettingsStorageProvider;

  private Provider<AppRestrictionsManager> appRestrictionsManagerProvider;

  private Provider<ClipboardWatcherStarter> clipboardWatcherStarterProvider;

  private Provider<AppLinkManager> appLinkManagerProvider;

  private Provider<MobileConfigStorage> mobileConfigStorageProvider;

  private Provider<LogoClient> logoClientProvider;

  private Provider<LogoManager> logoManagerProvider;

  private Provider<EnrollmentStorage> enrollmentStorageProvider;

  private Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider;

  private Provider<PINRetriesStorage> pINRetriesStorageProvider;

  private Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  private Provider<OpenPreferenceStorage> openPreferenceStorageProvider;

  private Provider<BrowserTabsStorage> browserTabsStorageProvider;

  private Provider<OktaHttpClient> provideHttpClientProvider;

  private Provider<IOUtil> iOUtilProvider;

  private Provider<KeyUtils> keyUtilsProvider;

  private Provider<CommonUtil> commonUtilProvider;

  private Provider<PasswordGenerator> passwordGeneratorProvider;

  private Provider<PinSettingsStorage> pinSettingsStorageProvider;

  private Provider<AfWUtil> afWUtilProvider;

  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private Provider<GcmRegistrationStorage> gcmRegistrationStorageProvider;

  private Provider<EnterpriseDeviceManager> provideEnterpriseDeviceManagerProvider;

  private Provider<DevicePolicyManager> provideDevicePolicyManagerProvider;

  private Provider<DevicePolicyManager> provideContextPolicyManagerProvider;

  private Provider<DeviceAdminHelper> provideDeviceAdminHelperProvider;

  private Provider<AfwClient> afwClientProvider;

  private Provider<AfwAccountManager> afwAccountManagerProvider;

  private Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;

  private Provider<EnrollmentPermissionStorage> enrollmentPermissionStorageProvider;

  private Provider<PermissionUtil> permissionUtilProvider;

  private Provider<Context> contextProvider;

  private Provider<CommonPreferences> provideDeveloperSettingsPreferencesProvider;

  private Provider<com.okta.lib.android.common.data.CommonPreferences> provideCommonPreferencesProvider2;

  private Provider<KeyDatabase> provideKeyDbProvider;

  private Provider<KeyMetadataDao> provideKeyMetadataDaoProvider;

  private Provider<DbHandler> dbHandlerProvider;

  private Provider<LocalKeyManager> localKeyManagerProvider;

  private Provider<KeyManager> provideLocalKeyManagerProvider;

  private Provider<AppRegistrationManager> appRegistrationManagerProvider;

  private Provider<DeactivationTask> deactivationTaskProvider;

  private Provider<DeviceTrustOAuthClient> deviceTrustOAuthClientProvider;

  private Provider<DeviceTrustTask> deviceTrustTaskProvider;

  private Provider<DeviceTrustUtil> deviceTrustUtilProvider;

  private Provider<KeyAliasStorage> keyAliasStorageProvider;

  private Provider<DeviceRegistrationClient> deviceRegistrationClientProvider;

  private Provider<JwtManager> jwtManagerProvider;

  private Provider<JwtHelper> jwtHelperProvider;

  private Provider<ActivationCheckTask> activationCheckTaskProvider;

  private Provider<com.okta.lib.android.common.data.CommonPreferences> provideCommonPreferencesProvider3;

  private Provider<DeviceTrustManager> deviceTrustManagerProvider;

  private Provider<ClipboardManager> provideClipboardManagerProvider;

  /**
   * Builds every provider in dependency order and creates no objects. Factories only store their
   * providers, so nothing is constructed until someone calls get(). Dependency cycles are broken
   * with DelegateFactory placeholders that are filled in later in this method.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final OktaModule oktaModuleParam,
      final NetworkingModule networkingModuleParam,
      final OktaNetworkModule oktaNetworkModuleParam,
      final SecurityModule securityModuleParam,
      final DeviceTrustModule deviceTrustModuleParam, final CommonModule commonModuleParam, 
      final Context contextParam) {
    // DoubleCheck memoizes its factory with double-checked locking. The first get() builds the
    // instance and every later get() returns that same object, from any thread. Without it, each
    // consumer would get its own token storage, and state held in one instance would not be seen
    // by the others.
    this.cachedApiTokenStorageProvider = DoubleCheck
        .provider(CachedApiTokenStorage_Factory.create());
    // Shared session storage. Every network client built below receives this same memoized
    // provider.
    this.sessionStorageProvider = DoubleCheck
        .provider(SessionStorage_Factory.create());
    // Wraps the caller's context so it can be injected. InstanceFactory.create rejects a null
    // instance, so contextParam must be non-null. Every get() returns that same object.
    this.contextProvider = InstanceFactory.create(contextParam);
    // Application context as bound by the common module. A separate binding from the networking
    // module's context at provideApplicationContextProvider2, although both start from
    // contextProvider.
    this.provideApplicationContextProvider = CommonModule_ProvideApplicationContextFactory
        .create(commonModuleParam, contextProvider);
    // Not memoized, so each get() calls the module's provide method again.
    this.provideCommonPreferencesProvider = OktaModule_ProvideCommonPreferencesFactory
        .create(oktaModuleParam, provideApplicationContextProvider);
    this.providePersistentPreferencesProvider = OktaModule_ProvidePersistentPreferencesFactory
        .create(oktaModuleParam, provideApplicationContextProvider);
    // Memoized: every consumer of PermissionUtil shares a single instance.
    this.permissionUtilProvider = DoubleCheck.provider(
        PermissionUtil_Factory.create(provideApplicationContextProvider));
    this.provideDeveloperSettingsPreferencesProvider = OktaModule_ProvideDeveloperSettingsPreferencesFactory
        .create(oktaModuleParam, provideApplicationContextProvider);
    this.provideContextPolicyManagerProvider = OktaModule_ProvideContextPolicyManagerFactory
        .create(oktaModuleParam, contextProvider);
    // Unscoped, yet injected into many classes below. Each get() builds a fresh collector from the
    // five providers listed here.
    this.deviceInfoCollectorProvider = DeviceInfoCollector_Factory
        .create(providePersistentPreferencesProvider, permissionUtilProvider, 
            provideApplicationContextProvider, provideDeveloperSettingsPreferencesProvider, 
            provideContextPolicyManagerProvider);
    this.iOUtilProvider = IOUtil_Factory
        .create(contextProvider, deviceInfoCollectorProvider);
    // Clock_Factory.create() is passed inline here and in many places below. Clock is unscoped, so
    // each consumer gets its own clock instance on every get().
    this.secureUtilProvider = SecureUtil_Factory
        .create(provideCommonPreferencesProvider, iOUtilProvider, deviceInfoCollectorProvider, 
            Clock_Factory.create());
    this.encryptedTokenStorageProvider = EncryptedTokenStorage_Factory
        .create(secureUtilProvider, provideCommonPreferencesProvider);
    this.touchSettingStorageProvider = TouchSettingStorage_Factory
        .create(provideCommonPreferencesProvider);
    this.deviceIdentifierStorageProvider = DeviceIdentifierStorage_Factory
        .create(provideCommonPreferencesProvider);
    // Second application-context binding, owned by the networking module. Only the networking
    // classes below (Volley client, version manager) use it.
    this.provideApplicationContextProvider2 = NetworkingModule_ProvideApplicationContextFactory
        .create(networkingModuleParam, contextProvider);
    this.volleyClientImplProvider = VolleyClientImpl_Factory
        .create(provideApplicationContextProvider2);
    this.provideNetworkClientProvider = NetworkingModule_ProvideNetworkClientFactory
        .create(networkingModuleParam, volleyClientImplProvider);
    this.versionManagerProvider = VersionManager_Factory
        .create(provideApplicationContextProvider2);
    this.userAgentManagerProvider = UserAgentManager_Factory
        .create(versionManagerProvider);
    this.enrollmentStorageProvider = EnrollmentStorage_Factory
        .create(provideCommonPreferencesProvider);
    // URLStorageImpl backs two bindings: the base URL storage here and the custom URL storage
    // further down. Both are built from this one provider.
    this.uRLStorageImplProvider = URLStorageImpl_Factory
        .create(provideCommonPreferencesProvider, contextProvider);
    this.provideBaseUrlStorageProvider = OktaModule_ProvideBaseUrlStorageFactory
        .create(oktaModuleParam, uRLStorageImplProvider);
    // The REST clients (token, logo, user, sites, auth-site-cred, afw) take the same seven
    // providers, in the same order. The memoized ones give all clients shared token and session
    // storage.
    this.tokenClientProvider = TokenClient_Factory.create(
        provideNetworkClientProvider, userAgentManagerProvider,
        cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider,
        provideBaseUrlStorageProvider, deviceIdentifierStorageProvider);
    this.logoClientProvider = LogoClient_Factory.create(
        provideNetworkClientProvider, userAgentManagerProvider,
        cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider,
        provideBaseUrlStorageProvider, deviceIdentifierStorageProvider);
    this.provideTimedCachePreferencesProvider = OktaModule_ProvideTimedCachePreferencesFactory
        .create(oktaModuleParam, provideApplicationContextProvider);
    this.threadRunnerProvider = DoubleCheck.provider(ThreadRunner_Factory.create());
    // Timed cache is memoized, so the logo manager and enrollment permission storage read and
    // write the same cache. It also uses the memoized thread runner.
    this.provideTimedCacheProvider = DoubleCheck.provider(
        OktaModule_ProvideTimedCacheFactory.create(oktaModuleParam, provideApplicationContextProvider,
            Clock_Factory.create(), provideTimedCachePreferencesProvider, threadRunnerProvider));
    this.logoManagerProvider = LogoManager_Factory.create(Clock_Factory.create(),
        logoClientProvider, provideTimedCacheProvider, deviceInfoCollectorProvider, 
        provideCommonPreferencesProvider, contextProvider);
    this.userClientProvider = UserClient_Factory.create(
        provideNetworkClientProvider, userAgentManagerProvider, 
        cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider,
        provideBaseUrlStorageProvider, deviceIdentifierStorageProvider);
    // Placeholder provider for the SSL socket factory. A DelegateFactory throws
    // IllegalStateException on get() until setDelegate has been called on it.
    this.provideSSLSocketFactoryProvider = new DelegateFactory<>();
    // Each of the three transport parts (SSL socket factory, trust manager, OkHttp client) reaches
    // the HTTP client factory wrapped as a provider of a Guava Optional.
    this.optionalOfSSLSocketFactoryProvider = PresentGuavaOptionalInstanceProvider
        .<SSLSocketFactory>of(provideSSLSocketFactoryProvider);
    // Placeholder provider for the public-key manager that the trust manager factory below reads.
    // The same DelegateFactory rule applies: get() throws IllegalStateException until a delegate
    // is set.
    this.pubKeyManagerProvider = new DelegateFactory<>();
    this.provideTrustManagerProvider = OktaNetworkModule_ProvideTrustManagerFactory
        .create(oktaNetworkModuleParam, pubKeyManagerProvider);
    this.optionalOfX509TrustManagerProvider = PresentGuavaOptionalInstanceProvider
        .<X509TrustManager>of(provideTrustManagerProvider);
    // The OkHttp client is built by the app's network module from the device info collector.
    this.provideOkHttpClientProvider = OktaNetworkModule_ProvideOkHttpClientFactory
        .create(oktaNetworkModuleParam, deviceInfoCollectorProvider);
    this.optionalOfOkHttpClientProvider = PresentGuavaOptionalInstanceProvider
        .<OkHttpClient>of(provideOkHttpClientProvider);
    // The HTTP client receives all three Optional providers. The feature, afw, device-registration
    // and device-trust OAuth clients share this binding.
    this.provideHttpClientProvider = NetworkingModule_ProvideHttpClientFactory
        .create(networkingModuleParam, optionalOfSSLSocketFactoryProvider,
            optionalOfX509TrustManagerProvider, optionalOfOkHttpClientProvider);
    // Unlike the clients above, the feature client gets the HTTP client and no enrollment or
    // device-identifier storage.
    this.featureClientProvider = FeatureClient_Factory.create(
        provideNetworkClientProvider, userAgentManagerProvider, 
        cachedApiTokenStorageProvider, sessionStorageProvider, 
        provideHttpClientProvider, provideBaseUrlStorageProvider);
    this.orgSettingsStorageProvider = OrgSettingsStorage_Factory
        .create(provideCommonPreferencesProvider, Clock_Factory.create(), deviceInfoCollectorProvider);
    // The org settings manager reads the feature client through the org settings storage wired
    // just above.
    this.orgSettingsManagerProvider = OrgSettingsManager_Factory.create(Clock_Factory.create(), 
        featureClientProvider, orgSettingsStorageProvider);
    // Memoized, so the app link manager and anything else that asks share one watcher starter.
    this.clipboardWatcherStarterProvider = DoubleCheck.provider(
        ClipboardWatcherStarter_Factory.create(orgSettingsManagerProvider, provideApplicationContextProvider));
    // Memoized. The mobile config storage below keeps this one manager instance.
    this.appLinkManagerProvider = DoubleCheck.provider(AppLinkManager_Factory
        .create(Clock_Factory.create(), userClientProvider, clipboardWatcherStarterProvider));
    this.mobileConfigStorageProvider = DoubleCheck.provider(MobileConfigStorage_Factory
        .create(appLinkManagerProvider, provideCommonPreferencesProvider));
    this.pINRetriesStorageProvider = PINRetriesStorage_Factory
        .create(provideCommonPreferencesProvider);
    this.pinSettingsStorageProvider = PinSettingsStorage_Factory
        .create(provideCommonPreferencesProvider);
    this.openPreferenceStorageProvider = OpenPreferenceStorage_Factory
        .create(provideCommonPreferencesProvider);
    // Memoized, so cached delegated-auth credentials live in one object for the whole graph.
    this.delAuthCredsCacheStorageProvider = DoubleCheck
        .provider(DelAuthCredsCacheStorage_Factory.create(secureUtilProvider));
    // Memoized, with no dependencies. One tab storage is shared by all consumers.
    this.browserTabsStorageProvider = DoubleCheck
        .provider(BrowserTabsStorage_Factory.create());
    this.sitesClientProvider = SitesClient_Factory.create(
        provideNetworkClientProvider, userAgentManagerProvider, 
        cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider,
        provideBaseUrlStorageProvider, deviceIdentifierStorageProvider);
    this.authSiteCredClientProvider = AuthSiteCredClient_Factory.create(
        provideNetworkClientProvider, userAgentManagerProvider, 
        cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider,
        provideBaseUrlStorageProvider, deviceIdentifierStorageProvider);
    this.sitesManagerProvider = DoubleCheck.provider(SitesManager_Factory
        .create(Clock_Factory.create(), sitesClientProvider, authSiteCredClientProvider));
    // User info storage reads two preference sets, MDM and IStorage. Both are unscoped module
    // bindings.
    this.provideMDMPreferencesProvider = OktaModule_ProvideMDMPreferencesFactory
        .create(oktaModuleParam, provideApplicationContextProvider);
    this.provideIStoragePreferencesProvider = OktaModule_ProvideIStoragePreferencesFactory
        .create(oktaModuleParam, provideApplicationContextProvider);
    this.userInfoStorageProvider = UserInfoStorage_Factory
        .create(provideMDMPreferencesProvider, provideIStoragePreferencesProvider);
    this.userManagerProvider = DoubleCheck.provider(UserManager_Factory
        .create(userClientProvider, userInfoStorageProvider));
    this.enrollmentPermissionStorageProvider = EnrollmentPermissionStorage_Factory
        .create(provideTimedCacheProvider, Clock_Factory.create());
    this.provideCustomUrlStorageProvider = OktaModule_ProvideCustomUrlStorageFactory
        .create(oktaModuleParam, uRLStorageImplProvider);
    this.afwClientProvider = AfwClient_Factory.create(
        provideNetworkClientProvider, userAgentManagerProvider, 
        cachedApiTokenStorageProvider, sessionStorageProvider, enrollmentStorageProvider,
        provideBaseUrlStorageProvider, deviceIdentifierStorageProvider, 
        deviceInfoCollectorProvider, provideHttpClientProvider);
    // Memoized account manager; the afw client it wraps is unscoped.
    this.afwAccountManagerProvider = DoubleCheck.provider(
        AfwAccountManager_Factory.create(Clock_Factory.create(), afwClientProvider));
    this.afWUtilProvider = AfWUtil_Factory.create(
        contextProvider, provideContextPolicyManagerProvider);
    // Memoized, so every reader of the SAFE activation state sees the same object.
    this.sAFEActivationStateProvider = DoubleCheck.provider(SAFEActivationState_Factory
        .create(provideIStoragePreferencesProvider));
    this.provideDevicePolicyManagerProvider = OktaModule_ProvideDevicePolicyManagerFactory
        .create(oktaModuleParam, contextProvider, afWUtilProvider);
    // Placeholder for a cycle. The device admin helper needs the enrollment state collector, which
    // needs the Samsung API helper, which needs the device admin helper. The collector's provider
    // must exist before the helper's factory is created. Its real factory is attached further
    // down.
    this.enrollmentStateCollectorProvider = new DelegateFactory<EnrollmentStateCollector>();
    // Receives the placeholder, not a built collector. It only reaches the real collector through
    // get() after setDelegate has run.
    this.provideDeviceAdminHelperProvider = OktaModule_ProvideDeviceAdminHelperFactory.create(
        oktaModuleParam, provideIStoragePreferencesProvider,
        afWUtilProvider, contextProvider, provideContextPolicyManagerProvider,
        provideDevicePolicyManagerProvider, ServiceUtil_Factory.create(),
        enrollmentStateCollectorProvider);
    this.secureKeyStorageProvider = SecureKeyStorage_Factory
        .create(provideCommonPreferencesProvider);
    this.provideEnterpriseDeviceManagerProvider = OktaModule_ProvideEnterpriseDeviceManagerFactory
        .create(oktaModuleParam, contextProvider);
    // Takes the device admin helper provider, which in turn holds the collector placeholder. This
    // closes the loop without building anything.
    this.samsungApiHelperProvider = SamsungApiHelper_Factory
        .create(sAFEActivationStateProvider, provideDeviceAdminHelperProvider,
            secureKeyStorageProvider, provideEnterpriseDeviceManagerProvider,
            contextProvider, iOUtilProvider);
    // Closes the cycle. It must come after samsungApiHelperProvider is assigned, or the collector
    // factory would capture null. A second setDelegate on the same DelegateFactory throws
    // IllegalStateException.
    DelegateFactory.setDelegate(
        enrollmentStateCollectorProvider,
        EnrollmentStateCollector_Factory.create(afWUtilProvider, samsungApiHelperProvider, 
            provideDeviceAdminHelperProvider));
    // This is the common.data CommonPreferences type from the security module. It is distinct from
    // the framework CommonPreferences bound by the app module and is used only by the local key
    // manager.
    this.provideCommonPreferencesProvider2 = SecurityModule_ProvideCommonPreferencesFactory
        .create(securityModuleParam, contextProvider);
    this.commonUtilProvider = CommonUtil_Factory
        .create(contextProvider);
    this.keyUtilsProvider = KeyUtils_Factory
        .create(commonUtilProvider);
    this.passwordGeneratorProvider = PasswordGenerator_Factory.create(
        commonUtilProvider, keyUtilsProvider);
    // Memoized, so one key database instance backs the DAO and everything built from it.
    this.provideKeyDbProvider = DoubleCheck.provider(SecurityModule_ProvideKeyDbFactory
        .create(securityModuleParam, contextProvider));
    // Unscoped DAO binding. Every get() comes from the same memoized database.
    this.provideKeyMetadataDaoProvider = SecurityModule_ProvideKeyMetadataDaoFactory
        .create(securityModuleParam, provideKeyDbProvider);
    // Memoized handler shared by the local key manager and both system key managers.
    this.dbHandlerProvider = DoubleCheck.provider(
        DbHandler_Factory.create(provideKeyMetadataDaoProvider));
    // This Clock is the common.utilities type, a different class from the framework Clock used
    // above. Keep the two separate when rewiring.
    this.localKeyManagerProvider = LocalKeyManager_Factory.create(
        provideCommonPreferencesProvider2, contextProvider, passwordGeneratorProvider,
        com.okta.lib.android.common.utilities.Clock_Factory.create(), commonUtilProvider, 
        keyUtilsProvider, dbHandlerProvider);
    // The security module exposes the local key manager under the KeyManager interface.
    // Registration, deactivation and JWT code depend on this binding, not on
    // localKeyManagerProvider directly.
    this.provideLocalKeyManagerProvider = SecurityModule_ProvideLocalKeyManagerFactory.create(
        securityModuleParam, localKeyManagerProvider);
    // Third CommonPreferences binding, owned by the device trust module. It feeds only the key
    // alias storage.
    this.provideCommonPreferencesProvider3 = DeviceTrustModule_ProvideCommonPreferencesFactory
        .create(deviceTrustModuleParam, provideApplicationContextProvider);
    this.keyAliasStorageProvider = KeyAliasStorage_Factory
        .create(provideCommonPreferencesProvider3);
    this.deviceRegistrationClientProvider = DeviceRegistrationClient_Factory.create(
        provideNetworkClientProvider, userAgentManagerProvider, cachedApiTokenStorageProvider,
        sessionStorageProvider, provideHttpClientProvider);
    this.registrationTaskProvider = RegistrationTask_Factory.create(
        deviceRegistrationClientProvider, provideLocalKeyManagerProvider, keyAliasStorageProvider,
        keyUtilsProvider);
    this.activationCheckTaskProvider = ActivationCheckTask_Factory
        .create(deviceRegistrationClientProvider);
    // System key manager factories 19 and 23 are both built. Nothing is constructed until the
    // module's provider calls get() on one of them.
    this.systemKeyManager19Provider = SystemKeyManager19_Factory
        .create(contextProvider, keyUtilsProvider, 
            com.okta.lib.android.common.utilities.Clock_Factory.create(), 
            commonUtilProvider, dbHandlerProvider);
    this.systemKeyManager23Provider = SystemKeyManager23_Factory
        .create(keyUtilsProvider, com.okta.lib.android.common.utilities.Clock_Factory.create(), 
            commonUtilProvider, dbHandlerProvider);
    // Both system key manager providers and the common utility go to the module, and the choice
    // between them is made there.
    this.provideSystemKeyManagerProvider = SecurityModule_ProvideSystemKeyManagerFactory.create(
        securityModuleParam, commonUtilProvider,
        systemKeyManager19Provider, systemKeyManager23Provider);
    this.jwtManagerProvider = JwtManager_Factory.create(
        provideLocalKeyManagerProvider, provideSystemKeyManagerProvider,
        com.okta.lib.android.common.utilities.Clock_Factory.create());
    // Second cycle. The app registration manager needs the deactivation and update-registration
    // tasks, which need the JWT helper, which needs the app registration manager. The placeholder
    // must exist before the JWT helper factory is created.
    this.appRegistrationManagerProvider = new DelegateFactory<AppRegistrationManager>();
    this.jwtHelperProvider = JwtHelper_Factory.create(jwtManagerProvider, 
        appRegistrationManagerProvider);
    this.deactivationTaskProvider = DeactivationTask_Factory.create(
        deviceRegistrationClientProvider, keyAliasStorageProvider, provideLocalKeyManagerProvider,
        jwtHelperProvider);
    this.updateRegistrationTaskProvider = UpdateRegistrationTask_Factory.create(
        deviceRegistrationClientProvider, jwtHelperProvider);
    // Attaches the real app registration manager factory. It must come after both tasks' providers
    // are assigned. Until this line runs, a get() through the JWT helper would throw
    // IllegalStateException.
    DelegateFactory.setDelegate(
        appRegistrationManagerProvider,
        AppRegistrationManager_Factory.create(
            provideLocalKeyManagerProvider, keyAliasStorageProvider, 
            registrationTaskProvider, activationCheckTaskProvider, deactivationTaskProvider, 
            updateRegistrationTaskProvider));
    this.gcmRegistrationStorageProvider = GcmRegistrationStorage_Factory
        .create(provideCommonPreferencesProvider);
    // Same shape as the device registration client: no enrollment or device-identifier storage,
    // plus the shared HTTP client.
    this.deviceTrustOAuthClientProvider = DeviceTrustOAuthClient_Factory.create(
        provideNetworkClientProvider, userAgentManagerProvider, 
        cachedApiTokenStorageProvider, sessionStorageProvider, 
        provideHttpClientProvider);
    this.deviceTrustTaskProvider = DeviceTrustTask_Factory
        .create(deviceTrustOAuthClientProvider, jwtHelperProvider);
    // Reuses the memoized session storage, so the sync task works on the same session object as
    // the REST clients.
    this.sessionSyncTaskProvider = SessionSyncTask_Factory
        .create(sessionStorageProvider, deviceTrustOAuthClientProvider);
    this.provideClipboardManagerProvider = DeviceTrustModule_ProvideClipboardManagerFactory
        .create(deviceTrustModuleParam, provideApplicationContextProvider);
    // The manager is memoized but its two task providers are not. Each get() it makes on them
    // yields a new task.
    this.deviceTrustManagerProvider = DoubleCheck.provider(DeviceTrustManager_Factory
        .create(deviceTrustTaskProvider, sessionSyncTaskProvider, provideClipboardManagerProvider));
    this.appRestrictionsManagerProvider = 
        AppRestrictionsManager_Factory.create(contextProvider);
    // Receives the enrollment state collector placeholder, which already has its delegate from the
    // setDelegate call above. Its get() therefore works once the graph is built.
    this.deviceTrustUtilProvider = DeviceTrustUtil_Factory.create(deviceInfoCollectorProvider, 
        appRestrictionsManagerProvider, enrollmentStateCollectorProvider, 
        provideBaseUrlStorageProvider, commonUtilProvider, userInfoStorageProvider, 
        provideDeveloperSettingsPreferencesProvider);
  }

}
