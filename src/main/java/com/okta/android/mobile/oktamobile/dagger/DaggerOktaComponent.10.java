package com.okta.android.mobile.oktamobile.dagger;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.OktaActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.jobs.MobileJobCreator;
import com.okta.android.mobile.oktamobile.framework.jobs.MobileJobCreator_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AfwAppRestrictionJob;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AppRegistrationJob;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.CMRegistrationJob;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.UpgradeJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.AfwDeviceStatusSyncJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.CommandCheckInJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.DeviceStateSyncJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.DeviceTrustRegisterListenerJob;
import com.okta.android.mobile.oktamobile.gcm.MyFcmListenerService;
import com.okta.android.mobile.oktamobile.gcm.MyFcmListenerService_MembersInjector;
import com.okta.android.mobile.oktamobile.gcm.PlayServices;
import com.okta.android.mobile.oktamobile.manager.AppStoreManager;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.AuthManager;
import com.okta.android.mobile.oktamobile.manager.PINManager;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner;
import com.okta.android.mobile.oktamobile.manager.mim.MIMPermissionCheckerManager;
import com.okta.android.mobile.oktamobile.security.PubKeyManager;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.ui.activities.MainTabHostActivity;
import com.okta.android.mobile.oktamobile.ui.activities.MainTabHostActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.LoginActivity;
import com.okta.android.mobile.oktamobile.ui.login.LoginActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.MFAActivity;
import com.okta.android.mobile.oktamobile.ui.login.MFAActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.NewPinActivity;
import com.okta.android.mobile.oktamobile.ui.login.NewPinActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.PinActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.SignInActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.widget.LogoView;
import com.okta.android.mobile.oktamobile.ui.widget.LogoView_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.widget.MFAWebView;
import com.okta.android.mobile.oktamobile.ui.widget.MFAWebView_MembersInjector;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.ClipboardWatcherStarter;
import com.okta.android.mobile.oktamobile.utilities.IMEVisibilityManager;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.PinVerificationUtil;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.android.mobile.oktamobile.utilities.UserAuthUtil;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModelFactory;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.mobile.android.devicetrust.clipboard.DeviceTrustManager;

import javax.inject.Provider;

/**
 * Component that fills the injectable members of activities, views, the FCM listener service and
 * the job creator. Bindings held as Provider fields are fetched with get() at injection time; the
 * rest come from get...() helpers or plain new instances. Every Provider field must be assigned
 * before any inject method runs, or its get() throws NullPointerException partway through
 * injection.
 */
public final class DaggerOktaComponent implements OktaComponent {
  private Provider<AfwDeviceStatusSyncJob> afwDeviceStatusSyncJobProvider;

  private Provider<DeviceStateSyncJob> deviceStateSyncJobProvider;

  private Provider<CommandCheckInJob> commandCheckInJobProvider;

  private Provider<AppRegistrationJob> appRegistrationJobProvider;

  private Provider<DeviceTrustRegisterListenerJob> deviceTrustRegisterListenerJobProvider;

  private Provider<CMRegistrationJob> cMRegistrationJobProvider;

  private Provider<AfwAppRestrictionJob> afwAppRestrictionJobProvider;

  private Provider<UpgradeJob> upgradeJobProvider;

  private Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private Provider<EnrollmentStateStorage> enrollmentStateStorageProvider;

  private Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider;

  private Provider<AuthManager> authManagerProvider;

  private Provider<UserAuthUtil> userAuthUtilProvider;

  private Provider<PINManager> pINManagerProvider;

  private Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private Provider<MIMPermissionCheckerManager> mIMPermissionCheckerManagerProvider;

  private Provider<MobileJobManager> provideMobileJobManagerProvider;

  private Provider<DeviceTrustManager> deviceTrustManagerProvider;

  private Provider<DeviceTrustViewModelFactory> deviceTrustViewModelFactoryProvider;

  private Provider<ThreadRunner> threadRunnerProvider;

  private Provider<ClipboardWatcherStarter> clipboardWatcherStarterProvider;

  private Provider<PinLockoutUtility> pinLockoutUtilityProvider;

  private Provider<SessionStorage> sessionStorageProvider;

  private Provider<PubKeyManager> pubKeyManagerProvider;

  /**
   * Injects superclass members first (OktaActivity, then SignInActivity), then LoginActivity's
   * own. SignedInManager, ServiceUtil and DeviceInfoCollector are set at more than one level, so
   * each level gets its own call to the helper or its own new object. If a get() throws, the
   * activity is left with only the members set before it.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    OktaActivity_MembersInjector.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
    OktaActivity_MembersInjector.injectUiJobHandler(instance, getUiJobHandler());
    OktaActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    OktaActivity_MembersInjector.injectNotificationMessageHelper(instance, getNotificationMessageHelper());
    OktaActivity_MembersInjector.injectActivityLifecycleTracker(instance, activityLifecycleTrackerProvider.get());
    // Creates a new ServiceUtil each time, so this object is never the same as the one injected
    // into LoginActivity's own field below.
    OktaActivity_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
    OktaActivity_MembersInjector.injectCheckinExecutorWrapper(instance, getCheckinExecutorWrapper());
    OktaActivity_MembersInjector.injectEnrollmentStateStorage(instance, enrollmentStateStorageProvider.get());
    OktaActivity_MembersInjector.injectCommandStorage(instance, getCommandStorage());
    OktaActivity_MembersInjector.injectOrgSettingsManager(instance, getOrgSettingsManager());
    OktaActivity_MembersInjector.injectSessionManager(instance, getSessionManager());
    OktaActivity_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(instance, appUpgradeSettingsManagerProvider.get());
    // Each activity gets its own Clock object.
    OktaActivity_MembersInjector.injectClock(instance, new Clock());
    OktaActivity_MembersInjector.injectPrefs(instance, getNamedCommonPreferences3());
    OktaActivity_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    SignInActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    SignInActivity_MembersInjector.injectPlayServices(instance, new PlayServices());
    SignInActivity_MembersInjector.injectVersionManager(instance, getVersionManager());
    SignInActivity_MembersInjector.injectUserAuthUtil(instance, userAuthUtilProvider.get());
    SignInActivity_MembersInjector.injectPinSettingsManager(instance, getPinSettingsManager());
    LoginActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    // A second, separate ServiceUtil for LoginActivity's own field.
    LoginActivity_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
    LoginActivity_MembersInjector.injectImeVisibilityManager(instance, new IMEVisibilityManager());
    LoginActivity_MembersInjector.injectAppRestrictionsManager(instance, getAppRestrictionsManager());
    LoginActivity_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    LoginActivity_MembersInjector.injectNotificationUtil(instance, getNotificationUtil());
    LoginActivity_MembersInjector.injectCrossIntentStorage(instance, getCrossIntentStorage());
    LoginActivity_MembersInjector.injectOrganizationClient(instance, getOrganizationClient());
    LoginActivity_MembersInjector.injectPubKeyManager(instance, pubKeyManagerProvider.get());
    return instance;
  }

  /**
   * Views receive only their own members; there is no shared superclass block as the activities
   * have.
   */
  private LogoView injectLogoView(LogoView instance) {
    LogoView_MembersInjector.injectLogoManager(instance, getLogoManager());
    return instance;
  }

  /**
   * The sixteen OktaActivity lines here match those in the other activity methods. A member added
   * to OktaActivity must be injected in every one of them, or that activity is left with the field
   * unset.
   */
  private MFAActivity injectMFAActivity(MFAActivity instance) {
    OktaActivity_MembersInjector.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
    OktaActivity_MembersInjector.injectUiJobHandler(instance, getUiJobHandler());
    OktaActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    OktaActivity_MembersInjector.injectNotificationMessageHelper(instance, getNotificationMessageHelper());
    OktaActivity_MembersInjector.injectActivityLifecycleTracker(instance, activityLifecycleTrackerProvider.get());
    OktaActivity_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
    OktaActivity_MembersInjector.injectCheckinExecutorWrapper(instance, getCheckinExecutorWrapper());
    OktaActivity_MembersInjector.injectEnrollmentStateStorage(instance, enrollmentStateStorageProvider.get());
    OktaActivity_MembersInjector.injectCommandStorage(instance, getCommandStorage());
    OktaActivity_MembersInjector.injectOrgSettingsManager(instance, getOrgSettingsManager());
    OktaActivity_MembersInjector.injectSessionManager(instance, getSessionManager());
    OktaActivity_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(instance, appUpgradeSettingsManagerProvider.get());
    OktaActivity_MembersInjector.injectClock(instance, new Clock());
    OktaActivity_MembersInjector.injectPrefs(instance, getNamedCommonPreferences3());
    OktaActivity_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    // SignedInManager and DeviceInfoCollector are injected again for MFAActivity's own fields,
    // each with a separate helper call.
    MFAActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    MFAActivity_MembersInjector.injectSessionStorage(instance, sessionStorageProvider.get());
    MFAActivity_MembersInjector.injectDeviceIdentifierStorage(instance, getDeviceIdentifierStorage());
    MFAActivity_MembersInjector.injectTokenManager(instance, getTokenManager());
    MFAActivity_MembersInjector.injectBaseURLStorage(instance, getBaseUrlStorage());
    MFAActivity_MembersInjector.injectPinSettingsManager(instance, getPinSettingsManager());
    MFAActivity_MembersInjector.injectKeyboardManager(instance, getKeyboardManager());
    MFAActivity_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    return instance;
  }

  /**
   * Only the user agent and device info are injected.
   */
  private MFAWebView injectMFAWebView(MFAWebView instance) {
    MFAWebView_MembersInjector.injectUserAgentManager(instance, getUserAgentManager());
    MFAWebView_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    return instance;
  }

  /**
   * After the shared OktaActivity block, MainTabHostActivity takes the most dependencies of any
   * type here. Several are also used by NewPinActivity (RxFingerprintUtil, TouchSettingStorage,
   * EncryptedTokenStorage, CachedApiTokenStorage, PinSettingsStorage).
   */
  private MainTabHostActivity injectMainTabHostActivity(MainTabHostActivity instance) {
    OktaActivity_MembersInjector.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
    OktaActivity_MembersInjector.injectUiJobHandler(instance, getUiJobHandler());
    OktaActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    OktaActivity_MembersInjector.injectNotificationMessageHelper(instance, getNotificationMessageHelper());
    OktaActivity_MembersInjector.injectActivityLifecycleTracker(instance, activityLifecycleTrackerProvider.get());
    OktaActivity_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
    OktaActivity_MembersInjector.injectCheckinExecutorWrapper(instance, getCheckinExecutorWrapper());
    OktaActivity_MembersInjector.injectEnrollmentStateStorage(instance, enrollmentStateStorageProvider.get());
    OktaActivity_MembersInjector.injectCommandStorage(instance, getCommandStorage());
    OktaActivity_MembersInjector.injectOrgSettingsManager(instance, getOrgSettingsManager());
    OktaActivity_MembersInjector.injectSessionManager(instance, getSessionManager());
    OktaActivity_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(instance, appUpgradeSettingsManagerProvider.get());
    OktaActivity_MembersInjector.injectClock(instance, new Clock());
    OktaActivity_MembersInjector.injectPrefs(instance, getNamedCommonPreferences3());
    OktaActivity_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    MainTabHostActivity_MembersInjector.injectRxFingerprintUtil(instance, getRxFingerprintUtil());
    MainTabHostActivity_MembersInjector.injectCachedApiTokenStorage(instance, cachedApiTokenStorageProvider.get());
    MainTabHostActivity_MembersInjector.injectMimEnrollmentInfo(instance, getMIMEnrollmentInfo());
    MainTabHostActivity_MembersInjector.injectDeviceAdminHelper(instance, getDeviceAdminHelper());
    MainTabHostActivity_MembersInjector.injectMimPermissionCheckerManager(instance, mIMPermissionCheckerManagerProvider.get());
    // A new AppStoreManager for every activity instance.
    MainTabHostActivity_MembersInjector.injectAppStoreManager(instance, new AppStoreManager());
    MainTabHostActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    MainTabHostActivity_MembersInjector.injectEnrollmentState(instance, getEnrollmentStateCollector());
    // getMetricTracker() is called a second time here, for the tracker field, in addition to the
    // metricTracker set in the OktaActivity block.
    MainTabHostActivity_MembersInjector.injectTracker(instance, getMetricTracker());
    MainTabHostActivity_MembersInjector.injectOmmUtil(instance, getOMMUtil());
    MainTabHostActivity_MembersInjector.injectTouchSettingStorage(instance, getTouchSettingStorage());
    MainTabHostActivity_MembersInjector.injectEncryptedTokenStorage(instance, getEncryptedTokenStorage());
    // The job manager object is fetched here; the activity does not receive the Provider itself.
    MainTabHostActivity_MembersInjector.injectMobileJobManager(instance, provideMobileJobManagerProvider.get());
    MainTabHostActivity_MembersInjector.injectDeviceTrustManager(instance, deviceTrustManagerProvider.get());
    MainTabHostActivity_MembersInjector.injectPinSettingsManager(instance, getPinSettingsManager());
    MainTabHostActivity_MembersInjector.injectPinSettingsStorage(instance, getPinSettingsStorage());
    MainTabHostActivity_MembersInjector.injectDeviceTrustViewModelFactory(instance, deviceTrustViewModelFactoryProvider.get());
    MainTabHostActivity_MembersInjector.injectThreadRunner(instance, threadRunnerProvider.get());
    return instance;
  }

  /**
   * Only three members. The clipboard watcher starter comes from a Provider field, while the
   * command factory and GCM registration manager come from helpers.
   */
  private MyFcmListenerService injectMyFcmListenerService(MyFcmListenerService instance) {
    MyFcmListenerService_MembersInjector.injectPushCommandFactory(instance, getPushCommandFactory());
    MyFcmListenerService_MembersInjector.injectGcmRegistrationManager(instance, getGcmRegistrationManager());
    MyFcmListenerService_MembersInjector.injectClipboardWatcherStarter(instance, clipboardWatcherStarterProvider.get());
    return instance;
  }

  /**
   * Injection runs in three layers: OktaActivity, PinActivity, then NewPinActivity. PinActivity's
   * members are set between the other two.
   */
  private NewPinActivity injectNewPinActivity(NewPinActivity instance) {
    OktaActivity_MembersInjector.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
    OktaActivity_MembersInjector.injectUiJobHandler(instance, getUiJobHandler());
    OktaActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    OktaActivity_MembersInjector.injectNotificationMessageHelper(instance, getNotificationMessageHelper());
    OktaActivity_MembersInjector.injectActivityLifecycleTracker(instance, activityLifecycleTrackerProvider.get());
    OktaActivity_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
    OktaActivity_MembersInjector.injectCheckinExecutorWrapper(instance, getCheckinExecutorWrapper());
    OktaActivity_MembersInjector.injectEnrollmentStateStorage(instance, enrollmentStateStorageProvider.get());
    OktaActivity_MembersInjector.injectCommandStorage(instance, getCommandStorage());
    OktaActivity_MembersInjector.injectOrgSettingsManager(instance, getOrgSettingsManager());
    OktaActivity_MembersInjector.injectSessionManager(instance, getSessionManager());
    OktaActivity_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(instance, appUpgradeSettingsManagerProvider.get());
    OktaActivity_MembersInjector.injectClock(instance, new Clock());
    OktaActivity_MembersInjector.injectPrefs(instance, getNamedCommonPreferences3());
    OktaActivity_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    PinActivity_MembersInjector.injectPinManager(instance, pINManagerProvider.get());
    PinActivity_MembersInjector.injectNotificationUtil(instance, getNotificationUtil());
    NewPinActivity_MembersInjector.injectPinConfigurationManager(instance, getPinConfigurationManager());
    NewPinActivity_MembersInjector.injectPinRetriesStorage(instance, getPINRetriesStorage());
    NewPinActivity_MembersInjector.injectRxFingerprintUtil(instance, getRxFingerprintUtil());
    NewPinActivity_MembersInjector.injectTouchSettingStorage(instance, getTouchSettingStorage());
    NewPinActivity_MembersInjector.injectCachedApiTokenStorage(instance, cachedApiTokenStorageProvider.get());
    NewPinActivity_MembersInjector.injectEncryptedTokenStorage(instance, getEncryptedTokenStorage());
    NewPinActivity_MembersInjector.injectPinSettingsStorage(instance, getPinSettingsStorage());
    // A new PinVerificationUtil for every activity instance.
    NewPinActivity_MembersInjector.injectPinVerificationUtil(instance, new PinVerificationUtil());
    return instance;
  }

  /**
   * Passes the Provider objects themselves rather than calling get(), so no job is created during
   * injection. A job is built only when the creator calls get() on the matching Provider, and it
   * then gets whatever dependencies that Provider supplies at that moment. These providers must
   * already be assigned when this runs; a null here would only fail later, when a job is
   * requested.
   */
  private MobileJobCreator injectMobileJobCreator(MobileJobCreator instance) {
    MobileJobCreator_MembersInjector.injectDeviceStatusJobProvider(instance, afwDeviceStatusSyncJobProvider);
    MobileJobCreator_MembersInjector.injectDeviceStateJobProvider(instance, deviceStateSyncJobProvider);
    MobileJobCreator_MembersInjector.injectCommandCheckInJobProvider(instance, commandCheckInJobProvider);
    MobileJobCreator_MembersInjector.injectAppRegistrationJobProvider(instance, appRegistrationJobProvider);
    MobileJobCreator_MembersInjector.injectDeviceTrustListenerJobProvider(instance, deviceTrustRegisterListenerJobProvider);
    MobileJobCreator_MembersInjector.injectCmRegistrationJobProvider(instance, cMRegistrationJobProvider);
    MobileJobCreator_MembersInjector.injectAfwAppRestrictionJobProvider(instance, afwAppRestrictionJobProvider);
    MobileJobCreator_MembersInjector.injectUpgradeJobProvider(instance, upgradeJobProvider);
    return instance;
  }
}
