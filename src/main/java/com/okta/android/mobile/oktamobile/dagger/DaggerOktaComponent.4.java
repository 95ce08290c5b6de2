package com.okta.android.mobile.oktamobile.dagger;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.okta.android.mobile.oktamobile.afw.AfwPackageAddedReceiver;
import com.okta.android.mobile.oktamobile.afw.AfwPackageAddedReceiver_Factory;
import com.okta.android.mobile.oktamobile.client.app.AppClient;
import com.okta.android.mobile.oktamobile.client.command.CommandClient;
import com.okta.android.mobile.oktamobile.client.mim.MIMClient;
import com.okta.android.mobile.oktamobile.client.token.OAuthClient;
import com.okta.android.mobile.oktamobile.client.token.OAuthClientImpl;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.jobs.MobileJobCreator;
import com.okta.android.mobile.oktamobile.framework.jobs.MobileJobCreator_Factory;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationManager;
import com.okta.android.mobile.oktamobile.manager.DelAuthCredsCacheManager;
import com.okta.android.mobile.oktamobile.manager.KeyboardManager;
import com.okta.android.mobile.oktamobile.manager.PinConfigurationManager;
import com.okta.android.mobile.oktamobile.manager.PinSettingsManager;
import com.okta.android.mobile.oktamobile.manager.TamperDetectionManager;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner;
import com.okta.android.mobile.oktamobile.manager.TokenManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwDeviceStatusUpdateManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver_Factory;
import com.okta.android.mobile.oktamobile.spydrsafe.push.IPushCommand;
import com.okta.android.mobile.oktamobile.spydrsafe.push.PushCommandFactory;
import com.okta.android.mobile.oktamobile.storage.AcceptableUseAgreementStorage;
import com.okta.android.mobile.oktamobile.storage.AcceptableUseAgreementStorage_Factory;
import com.okta.android.mobile.oktamobile.storage.afw.AfwManagementTypeStorage;
import com.okta.android.mobile.oktamobile.storage.afw.ProfileInflationStorage;
import com.okta.android.mobile.oktamobile.utilities.AnalyticsUtil;
import com.okta.android.mobile.oktamobile.utilities.ConcurrencyFactory;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.networking.NetworkingModule;
import com.okta.lib.android.networking.NetworkingModule_ProvideGsonFactory;
import com.okta.lib.android.networking.api.external.client.OrganizationClient;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Builds the app's object graph. Each private get method creates a new instance on every call;
 * only values taken from the Provider fields can be shared, depending on how those providers are
 * bound.
 */
public final class DaggerOktaComponent implements OktaComponent {
  private Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider;

  private Provider<ThreadRunner> threadRunnerProvider;

  private Provider<IPushCommand> provideIPushCommandProvider;

  private Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private Provider<SessionStorage> sessionStorageProvider;

  private Provider<MobileJobManager> provideMobileJobManagerProvider;

  private final NetworkingModule networkingModule;

  private final OktaModule oktaModule;

  /**
   * Token and session storage are handed over as Lazy wrappers, so neither is fetched until the
   * client first reads it, and each wrapper then keeps the value it got. Clients built by separate
   * calls get separate wrappers.
   */
  private MIMClient getMIMClient() {
    return new MIMClient(
        getVolleyClient(),
        getUserAgentManager(),
        DoubleCheck.lazy(cachedApiTokenStorageProvider),
        DoubleCheck.lazy(sessionStorageProvider),
        getEnrollmentStorage(),
        getBaseUrlStorage(),
        getDeviceIdentifierStorage(),
        getDeviceInfoCollector(),
        getGcmRegistrationStorage(),
        getDeviceStateUtil(),
        getOrgSettingsManager(),
        getEnrollmentStateCollector(),
        getOktaHttpClient(),
        getEnrollmentManager());
  }

  /**
   * Builds a new MIMClient, with its whole dependency chain, on every call, while the job manager
   * comes from its provider.
   */
  private GcmRegistrationManager getGcmRegistrationManager() {
    return new GcmRegistrationManager(
        getMIMEnrollmentInfo(),
        getMIMClient(),
        getGcmRegistrationStorage(),
        provideMobileJobManagerProvider.get(),
        getAppRegistrationManager(),
        getDeviceTrustUtil(),
        getOrgSettingsManager(),
        new ConcurrencyFactory());
  }

  private AcceptableUseAgreementStorage getAcceptableUseAgreementStorage() {
    return AcceptableUseAgreementStorage_Factory.newInstance(getNamedCommonPreferences3());
  }

  private AfwManagementTypeStorage getAfwManagementTypeStorage() {
    return new AfwManagementTypeStorage(getNamedCommonPreferences4());
  }

  private AfwDeviceStatusUpdateManager getAfwDeviceStatusUpdateManager() {
    return new AfwDeviceStatusUpdateManager(
        getDeviceComplianceStorage(),
        getAfwClient(),
        getDeviceAdminHelper(),
        getDeviceIdManager());
  }

  /**
   * Reads the same preferences source as AcceptableUseAgreementStorage, while
   * AfwManagementTypeStorage uses a different one.
   */
  private ProfileInflationStorage getProfileInflationStorage() {
    return new ProfileInflationStorage(getNamedCommonPreferences3());
  }

  /**
   * The receiver is created empty and only becomes usable after injectSpydrsafeDeviceAdminReceiver
   * has set its fields.
   */
  private SpydrsafeDeviceAdminReceiver getSpydrsafeDeviceAdminReceiver() {
    return injectSpydrsafeDeviceAdminReceiver(SpydrsafeDeviceAdminReceiver_Factory.newInstance());
  }

  private PinSettingsManager getPinSettingsManager() {
    return new PinSettingsManager(getOrgSettingsManager(), getPinSettingsStorage());
  }

  /**
   * Gson comes from the networking module on each call, so this client and others may not share
   * one Gson instance.
   */
  private OrganizationClient getOrganizationClient() {
    return new OrganizationClient(
        getOktaHttpClient(),
        getUserAgentManager(),
        NetworkingModule_ProvideGsonFactory.provideGson(networkingModule));
  }

  private OAuthClientImpl getOAuthClientImpl() {
    return new OAuthClientImpl(
        getVolleyClient(),
        getUserAgentManager(),
        DoubleCheck.lazy(cachedApiTokenStorageProvider),
        DoubleCheck.lazy(sessionStorageProvider),
        getEnrollmentStorage(),
        getBaseUrlStorage(),
        getDeviceIdentifierStorage(),
        getOktaHttpClient());
  }

  /**
   * The module decides which OAuthClient is exposed; OAuthClientImpl is only its input.
   */
  private OAuthClient getOAuthClient() {
    return OktaModule_ProvideOAuthClientFactory.provideOAuthClient(oktaModule, getOAuthClientImpl());
  }

  /**
   * Unlike the API clients, TokenManager takes the token storage directly, so that provider is
   * resolved as soon as this manager is built.
   */
  private TokenManager getTokenManager() {
    return new TokenManager(
        new Clock(),
        getOAuthClient(),
        cachedApiTokenStorageProvider.get());
  }

  private KeyboardManager getKeyboardManager() {
    return new KeyboardManager(getApplicationContextContext2());
  }

  /**
   * The provider itself is passed, not an instance, so the factory can call get() each time it
   * needs a command.
   */
  private PushCommandFactory getPushCommandFactory() {
    return new PushCommandFactory(provideIPushCommandProvider);
  }

  /**
   * All three providers are resolved here at construction, not on first use.
   */
  private PinConfigurationManager getPinConfigurationManager() {
    return new PinConfigurationManager(
        new Clock(),
        threadRunnerProvider.get(),
        delAuthCredsCacheManagerProvider.get(),
        cachedApiTokenStorageProvider.get(),
        getEncryptedTokenStorage());
  }

  /**
   * The creator is built empty and then member-injected; it must not be used before
   * injectMobileJobCreator returns.
   */
  private MobileJobCreator getMobileJobCreator() {
    return injectMobileJobCreator(MobileJobCreator_Factory.newInstance());
  }

  private AfwPackageAddedReceiver getAfwPackageAddedReceiver() {
    return injectAfwPackageAddedReceiver(AfwPackageAddedReceiver_Factory.newInstance());
  }

  private FirebaseAnalytics getFirebaseAnalytics() {
    return OktaModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(
        oktaModule,
        getApplicationContextContext2());
  }

  private AnalyticsUtil getAnalyticsUtil() {
    return new AnalyticsUtil(getFirebaseAnalytics());
  }

  private TamperDetectionManager getTamperDetectionManager() {
    return new TamperDetectionManager(getApplicationContextContext2());
  }

  private CommandClient getCommandClient() {
    return new CommandClient(
        getVolleyClient(),
        getUserAgentManager(),
        DoubleCheck.lazy(cachedApiTokenStorageProvider),
        DoubleCheck.lazy(sessionStorageProvider),
        getEnrollmentStorage(),
        getBaseUrlStorage(),
        getDeviceIdentifierStorage(),
        getEnrollmentManager());
  }

  private AppClient getAppClient() {
    return new AppClient(
        getVolleyClient(),
        getUserAgentManager(),
        DoubleCheck.lazy(cachedApiTokenStorageProvider),
        DoubleCheck.lazy(sessionStorageProvider),
        getEnrollmentStorage(),
        getBaseUrlStorage(),
        getDeviceIdentifierStorage(),
        getDeviceInfoCollector());
  }
}
