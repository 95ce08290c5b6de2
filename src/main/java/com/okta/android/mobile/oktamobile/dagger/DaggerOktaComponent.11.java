package com.okta.android.mobile.oktamobile.dagger;
import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.OktaApp_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.OktaActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.gcm.PlayServices;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.AuthManager;
import com.okta.android.mobile.oktamobile.manager.PINManager;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner;
import com.okta.android.mobile.oktamobile.manager.UserManager;
import com.okta.android.mobile.oktamobile.manager.mim.MIMPermissionCheckerManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SAFEActivationBroadcastReceiver;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SAFEActivationBroadcastReceiver_MembersInjector;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SAFEActivationState;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.ui.activities.SecureMyDeviceActivity;
import com.okta.android.mobile.oktamobile.ui.activities.SecureMyDeviceActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasscodeCompliantActivity;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasscodeCompliantActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasscodeCompliantFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasscodeCompliantFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasswordSyncFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasswordSyncFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.PasswordSyncDialogFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.PasswordSyncDialogFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.SettingsDrawerFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.SettingsDrawerFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.SettingsFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.SettingsFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.BaseVerifyUserActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.PinActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.PinForFingerprintActivity;
import com.okta.android.mobile.oktamobile.ui.login.PinForFingerprintActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.SplashActivity;
import com.okta.android.mobile.oktamobile.ui.login.SplashActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.TouchActivity;
import com.okta.android.mobile.oktamobile.ui.login.TouchActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.AppUpgradeUtil;
import com.okta.android.mobile.oktamobile.utilities.ClipboardWatcherStarter;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.android.mobile.oktamobile.utilities.UserAuthUtil;
import com.okta.android.mobile.oktamobile.webview.ScriptExecutor;
import com.okta.android.mobile.oktamobile.webview.ScriptExecutor_MembersInjector;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

/**
 * Holds the providers for the component's dependencies and the methods that
 * inject members into the app, activities, fragments and receivers.
 */
public final class DaggerOktaComponent implements OktaComponent {
  /**
   * Every inject method below calls get() on these provider fields, so each one must be assigned
   * before the first injection runs, or that call fails with a NullPointerException. Whether get()
   * returns a shared or a fresh object depends on the provider, not on these methods.
   */
  private Provider<ThreadRunner> threadRunnerProvider;

  private Provider<AppUpgradeUtil> appUpgradeUtilProvider;

  private Provider<MobileJobManager> provideMobileJobManagerProvider;

  private Provider<ClipboardWatcherStarter> clipboardWatcherStarterProvider;

  private Provider<SSLSocketFactory> provideSSLSocketFactoryProvider;

  private Provider<EnrollmentStateStorage> enrollmentStateStorageProvider;

  private Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider;

  private Provider<PinLockoutUtility> pinLockoutUtilityProvider;

  private Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private Provider<UserAuthUtil> userAuthUtilProvider;

  private Provider<AuthManager> authManagerProvider;

  private Provider<PINManager> pINManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<SessionStorage> sessionStorageProvider;

  private Provider<MIMPermissionCheckerManager> mIMPermissionCheckerManagerProvider;

  private Provider<SAFEActivationState> sAFEActivationStateProvider;

  /**
   * Fills the fields of an OktaApp that already exists. It never constructs one, so those fields
   * stay unset until this has run. It returns the same instance so the caller can use it directly.
   */
  private OktaApp injectOktaApp(OktaApp instance) {
    OktaApp_MembersInjector.injectGcmRegistrationManager(instance,
        getGcmRegistrationManager());
    OktaApp_MembersInjector.injectGcmRegistrationStorage(instance,
        getGcmRegistrationStorage());
    OktaApp_MembersInjector.injectProfileInflationStorage(instance,
        getProfileInflationStorage());
    OktaApp_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    OktaApp_MembersInjector.injectNotificationMessageHelper(instance,
        getNotificationMessageHelper());
    OktaApp_MembersInjector.injectLifecycle(instance, activityLifecycleTrackerProvider.get());
    OktaApp_MembersInjector.injectAppUtil(instance, appUpgradeUtilProvider.get());
    // A new PlayServices is built on each call, so the app's copy is never the same object as the
    // one SettingsFragment receives.
    OktaApp_MembersInjector.injectPlayServices(instance, new PlayServices());
    OktaApp_MembersInjector.injectMobileJobManager(instance,
        provideMobileJobManagerProvider.get());
    OktaApp_MembersInjector.injectMobileJobCreator(instance, getMobileJobCreator());
    OktaApp_MembersInjector.injectEnrollmentStateCollector(instance,
        getEnrollmentStateCollector());
    // ServiceUtil is constructed here rather than taken from a provider, so the app and every
    // activity each hold a separate instance.
    OktaApp_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
    OktaApp_MembersInjector.injectAfWUtil(instance, getAfWUtil());
    OktaApp_MembersInjector.injectSpydrsafeDeviceAdminReceiver(instance,
        getSpydrsafeDeviceAdminReceiver());
    OktaApp_MembersInjector.injectAfwPackageAddedReceiver(instance,
        getAfwPackageAddedReceiver());
    // This is the only socket factory handed out in this component. Any other consumer must read
    // it from the app or add its own provider call.
    OktaApp_MembersInjector.injectSslSocketFactory(instance, provideSSLSocketFactoryProvider.get());
    OktaApp_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    OktaApp_MembersInjector.injectClipboardWatcherStarter(instance,
        clipboardWatcherStarterProvider.get());
    return instance;
  }

  /**
   * Sets only the members PasscodeCompliantActivity declares. The activity must be passed in after
   * it has been created, and it is returned unchanged for chaining.
   */
  private PasscodeCompliantActivity injectPasscodeCompliantActivity(
      PasscodeCompliantActivity instance) {
    PasscodeCompliantActivity_MembersInjector.injectDeviceAdminHelper(instance,
        getDeviceAdminHelper());
    PasscodeCompliantActivity_MembersInjector.injectAfwManager(instance, getAfwManager());
    PasscodeCompliantActivity_MembersInjector.injectEnrollmentState(instance,
        getEnrollmentStateCollector());
    PasscodeCompliantActivity_MembersInjector.injectPasscodePolicyManager(instance,
        getPasscodePolicyManager());
    PasscodeCompliantActivity_MembersInjector.injectPasscodePolicyUtil(instance,
        getPasscodePolicyUtil());
    return instance;
  }

  /**
   * The fragment needs only the AfW utility. It gets it from a separate getAfWUtil() call, not
   * from the app's field.
   */
  private PasscodeCompliantFragment injectPasscodeCompliantFragment(
      PasscodeCompliantFragment instance) {
    PasscodeCompliantFragment_MembersInjector.injectAfWUtil(instance, getAfWUtil());
    return instance;
  }

  /**
   * The dialog variant also takes a user manager and keyboard manager. These are what the plain
   * PasswordSyncFragment injector does not set.
   */
  private PasswordSyncDialogFragment injectPasswordSyncDialogFragment(
      PasswordSyncDialogFragment instance) {
    PasswordSyncDialogFragment_MembersInjector.injectAuthManager(instance,
        authManagerProvider.get());
    PasswordSyncDialogFragment_MembersInjector.injectBaseURLStorage(instance,
        getBaseUrlStorage());
    PasswordSyncDialogFragment_MembersInjector.injectCustomURLStorage(instance,
        getCustomUrlStorage());
    PasswordSyncDialogFragment_MembersInjector.injectUserManager(instance,
        userManagerProvider.get());
    PasswordSyncDialogFragment_MembersInjector.injectKeyboardManager(instance,
        getKeyboardManager());
    return instance;
  }

  /**
   * The fragment shares the auth manager and URL storages with the dialog variant, but it takes a
   * UserAuthUtil instead of a user manager.
   */
  private PasswordSyncFragment injectPasswordSyncFragment(PasswordSyncFragment instance) {
    PasswordSyncFragment_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    PasswordSyncFragment_MembersInjector.injectBaseURLStorage(instance, getBaseUrlStorage());
    PasswordSyncFragment_MembersInjector.injectCustomURLStorage(instance,
        getCustomUrlStorage());
    PasswordSyncFragment_MembersInjector.injectUserAuthUtil(instance, userAuthUtilProvider.get());
    return instance;
  }

  /**
   * Injection runs in layers. First the OktaActivity members, then PinActivity's, then
   * BaseVerifyUserActivity's, and PinForFingerprintActivity's own field comes last.
   */
  private PinForFingerprintActivity injectPinForFingerprintActivity(
      PinForFingerprintActivity instance) {
    // This OktaActivity block is repeated in the splash and touch injectors. If a member is added
    // to or removed from OktaActivity, all three copies must change together.
    OktaActivity_MembersInjector.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
    OktaActivity_MembersInjector.injectUiJobHandler(instance, getUiJobHandler());
    OktaActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    OktaActivity_MembersInjector.injectNotificationMessageHelper(instance,
        getNotificationMessageHelper());
    OktaActivity_MembersInjector.injectActivityLifecycleTracker(instance,
        activityLifecycleTrackerProvider.get());
    OktaActivity_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
    OktaActivity_MembersInjector.injectCheckinExecutorWrapper(instance,
        getCheckinExecutorWrapper());
    OktaActivity_MembersInjector.injectEnrollmentStateStorage(instance,
        enrollmentStateStorageProvider.get());
    OktaActivity_MembersInjector.injectCommandStorage(instance, getCommandStorage());
    OktaActivity_MembersInjector.injectOrgSettingsManager(instance, getOrgSettingsManager());
    OktaActivity_MembersInjector.injectSessionManager(instance, getSessionManager());
    OktaActivity_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(instance,
        appUpgradeSettingsManagerProvider.get());
    // Each activity gets its own Clock. Two activities never share one through this component.
    OktaActivity_MembersInjector.injectClock(instance, new Clock());
    // The prefs member is always filled from getNamedCommonPreferences3(), in all three activity
    // injectors.
    OktaActivity_MembersInjector.injectPrefs(instance, getNamedCommonPreferences3());
    OktaActivity_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    // PinActivity's members are set only for this activity in the code here. The splash and touch
    // activities skip this block.
    PinActivity_MembersInjector.injectPinManager(instance, pINManagerProvider.get());
    PinActivity_MembersInjector.injectNotificationUtil(instance, getNotificationUtil());
    BaseVerifyUserActivity_MembersInjector.injectRxFingerprintUtil(instance,
        getRxFingerprintUtil());
    BaseVerifyUserActivity_MembersInjector.injectTouchSettingStorage(instance,
        getTouchSettingStorage());
    BaseVerifyUserActivity_MembersInjector.injectPinSettingsStorage(instance,
        getPinSettingsStorage());
    BaseVerifyUserActivity_MembersInjector.injectEncryptedTokenStorage(instance,
        getEncryptedTokenStorage());
    // The pin configuration manager is the last member set, after all inherited members, and is
    // specific to this activity.
    PinForFingerprintActivity_MembersInjector.injectPinConfigurationManager(instance,
        getPinConfigurationManager());
    return instance;
  }

  /**
   * The receiver needs only the activation state. The provider's get() is called once for each
   * receiver that is injected.
   */
  private SAFEActivationBroadcastReceiver injectSAFEActivationBroadcastReceiver(
      SAFEActivationBroadcastReceiver instance) {
    SAFEActivationBroadcastReceiver_MembersInjector.injectSafeActivationState(instance,
        sAFEActivationStateProvider.get());
    return instance;
  }

  /**
   * Only the IO utility is set, and it is taken from a new getIOUtil() call each time.
   */
  private ScriptExecutor injectScriptExecutor(ScriptExecutor instance) {
    ScriptExecutor_MembersInjector.injectIoUtil(instance, getIOUtil());
    return instance;
  }

  /**
   * The metric tracker is set under the name tracker here. Each call takes it from
   * getMetricTracker(), like the activities and the settings fragment.
   */
  private SecureMyDeviceActivity injectSecureMyDeviceActivity(
      SecureMyDeviceActivity instance) {
    SecureMyDeviceActivity_MembersInjector.injectTracker(instance, getMetricTracker());
    SecureMyDeviceActivity_MembersInjector.injectOmmUtil(instance, getOMMUtil());
    SecureMyDeviceActivity_MembersInjector.injectEnrollmentPermissionStorage(instance,
        getEnrollmentPermissionStorage());
    return instance;
  }

  /**
   * The enrollment state is read through getEnrollmentStateCollector(). This is the same source
   * the app and the other enrollment screens use.
   */
  private SettingsDrawerFragment injectSettingsDrawerFragment(
      SettingsDrawerFragment instance) {
    SettingsDrawerFragment_MembersInjector.injectMimEnrollmentInfo(instance,
        getMIMEnrollmentInfo());
    SettingsDrawerFragment_MembersInjector.injectVersionManager(instance, getVersionManager());
    SettingsDrawerFragment_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    SettingsDrawerFragment_MembersInjector.injectEnrollmentState(instance,
        getEnrollmentStateCollector());
    return instance;
  }

  /**
   * This is the largest fragment injection. It mixes provider-backed members (thread runner,
   * cached token storage, permission checker) with members built by getter methods.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectRxFingerprintUtil(instance, getRxFingerprintUtil());
    SettingsFragment_MembersInjector.injectMimEnrollmentInfo(instance, getMIMEnrollmentInfo());
    SettingsFragment_MembersInjector.injectMimPermissionCheckerManager(instance,
        mIMPermissionCheckerManagerProvider.get());
    SettingsFragment_MembersInjector.injectEnrollmentManager(instance, getEnrollmentManager());
    SettingsFragment_MembersInjector.injectEnrollmentState(instance,
        getEnrollmentStateCollector());
    SettingsFragment_MembersInjector.injectEnrollmentStateStorage(instance,
        enrollmentStateStorageProvider.get());
    SettingsFragment_MembersInjector.injectTouchSettingStorage(instance,
        getTouchSettingStorage());
    SettingsFragment_MembersInjector.injectOrgSettingsManager(instance, getOrgSettingsManager());
    SettingsFragment_MembersInjector.injectEncryptedTokenStorage(instance,
        getEncryptedTokenStorage());
    SettingsFragment_MembersInjector.injectCachedApiTokenStorage(instance,
        cachedApiTokenStorageProvider.get());
    SettingsFragment_MembersInjector.injectThreadRunner(instance, threadRunnerProvider.get());
    SettingsFragment_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    SettingsFragment_MembersInjector.injectOmmUtil(instance, getOMMUtil());
    SettingsFragment_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    SettingsFragment_MembersInjector.injectAnalyticsUtil(instance, getAnalyticsUtil());
    // PlayServices is constructed directly here as well, so this is a different object from the
    // one held by OktaApp.
    SettingsFragment_MembersInjector.injectPlayServices(instance, new PlayServices());
    return instance;
  }

  /**
   * The base OktaActivity members are set first, then SplashActivity's own members.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    OktaActivity_MembersInjector.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
    OktaActivity_MembersInjector.injectUiJobHandler(instance, getUiJobHandler());
    OktaActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    OktaActivity_MembersInjector.injectNotificationMessageHelper(instance,
        getNotificationMessageHelper());
    OktaActivity_MembersInjector.injectActivityLifecycleTracker(instance,
        activityLifecycleTrackerProvider.get());
    OktaActivity_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
    OktaActivity_MembersInjector.injectCheckinExecutorWrapper(instance,
        getCheckinExecutorWrapper());
    OktaActivity_MembersInjector.injectEnrollmentStateStorage(instance,
        enrollmentStateStorageProvider.get());
    OktaActivity_MembersInjector.injectCommandStorage(instance, getCommandStorage());
    OktaActivity_MembersInjector.injectOrgSettingsManager(instance, getOrgSettingsManager());
    OktaActivity_MembersInjector.injectSessionManager(instance, getSessionManager());
    OktaActivity_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(instance,
        appUpgradeSettingsManagerProvider.get());
    OktaActivity_MembersInjector.injectClock(instance, new Clock());
    OktaActivity_MembersInjector.injectPrefs(instance, getNamedCommonPreferences3());
    OktaActivity_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    // SplashActivity has its own signed-in manager field, separate from the OktaActivity one set
    // above. Each is filled by its own getSignedInManager() call.
    SplashActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    SplashActivity_MembersInjector.injectKeyStoreManager(instance, getKeyStoreManager());
    SplashActivity_MembersInjector.injectTamperDetectionManager(instance,
        getTamperDetectionManager());
    SplashActivity_MembersInjector.injectTracker(instance, getMetricTracker());
    SplashActivity_MembersInjector.injectOmmUtil(instance, getOMMUtil());
    return instance;
  }

  /**
   * This follows the same layering as the splash activity: the shared OktaActivity members first,
   * then the touch-specific ones.
   */
  private TouchActivity injectTouchActivity(TouchActivity instance) {
    OktaActivity_MembersInjector.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
    OktaActivity_MembersInjector.injectUiJobHandler(instance, getUiJobHandler());
    OktaActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    OktaActivity_MembersInjector.injectNotificationMessageHelper(instance,
        getNotificationMessageHelper());
    OktaActivity_MembersInjector.injectActivityLifecycleTracker(instance,
        activityLifecycleTrackerProvider.get());
    OktaActivity_MembersInjector.injectServiceUtil(instance, new ServiceUtil());
    OktaActivity_MembersInjector.injectCheckinExecutorWrapper(instance,
        getCheckinExecutorWrapper());
    OktaActivity_MembersInjector.injectEnrollmentStateStorage(instance,
        enrollmentStateStorageProvider.get());
    OktaActivity_MembersInjector.injectCommandStorage(instance, getCommandStorage());
    OktaActivity_MembersInjector.injectOrgSettingsManager(instance, getOrgSettingsManager());
    OktaActivity_MembersInjector.injectSessionManager(instance, getSessionManager());
    OktaActivity_MembersInjector.injectMetricTracker(instance, getMetricTracker());
    OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(instance,
        appUpgradeSettingsManagerProvider.get());
    OktaActivity_MembersInjector.injectClock(instance, new Clock());
    OktaActivity_MembersInjector.injectPrefs(instance, getNamedCommonPreferences3());
    OktaActivity_MembersInjector.injectDeviceInfoCollector(instance, getDeviceInfoCollector());
    // The signed-in manager is again filled twice from separate getter calls: once for
    // OktaActivity's field and once for TouchActivity's.
    TouchActivity_MembersInjector.injectSignedInManager(instance, getSignedInManager());
    TouchActivity_MembersInjector.injectTouchSettingStorage(instance, getTouchSettingStorage());
    // The session storage provider is read only here among the methods shown.
    TouchActivity_MembersInjector.injectSessionStorage(instance, sessionStorageProvider.get());
    TouchActivity_MembersInjector.injectRxFingerprintUtil(instance, getRxFingerprintUtil());
    TouchActivity_MembersInjector.injectEncryptedTokenStorage(instance,
        getEncryptedTokenStorage());
    TouchActivity_MembersInjector.injectCachedApiTokenStorage(instance,
        cachedApiTokenStorageProvider.get());
    TouchActivity_MembersInjector.injectPinManager(instance, pINManagerProvider.get());
    TouchActivity_MembersInjector.injectThreadRunner(instance, threadRunnerProvider.get());
    return instance;
  }
}
