/*
 * Dagger MembersInjector for MainTabHostActivity. It holds 34 providers, one per injected field,
 * and injectMembers copies one value from each into the activity. The first 16 values go through
 * the static setters of OktaActivity_MembersInjector. The remaining 18 go through this class's own
 * static setters, which assign non-private fields of MainTabHostActivity directly. The constructor
 * relies on its parameter order, and injectMembers must run before the activity reads any of these
 * fields, or they are still null.
 */
package com.okta.android.mobile.oktamobile.ui.activities;

import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.OktaActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.jobs.UiJobHandler;
import com.okta.android.mobile.oktamobile.manager.AppStoreManager;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.PinSettingsManager;
import com.okta.android.mobile.oktamobile.manager.SessionManager;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner;
import com.okta.android.mobile.oktamobile.manager.mim.MIMPermissionCheckerManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.storage.CommandStorage;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.OMMUtil;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.RxFingerprintUtil;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModelFactory;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.mobile.android.devicetrust.clipboard.DeviceTrustManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class MainTabHostActivity_MembersInjector implements MembersInjector<MainTabHostActivity> {
  // Providers are stored but not queried, so nothing is obtained until injectMembers calls get.
  // The fields from here through deviceInfoCollectorProvider feed OktaActivity_MembersInjector
  // setters.
  private Provider<PinLockoutUtility> pinLockoutUtilityProvider;

  private Provider<UiJobHandler> uiJobHandlerProvider;

  // This feeds OktaActivity_MembersInjector.injectSignedInManager. A second SignedInManager
  // provider, signedInManagerAltProvider, feeds this class's own setter, so the two must not be
  // swapped.
  private Provider<SignedInManager> signedInManagerProvider;

  private Provider<NotificationMessageHelper> notificationMessageHelperProvider;

  private Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private Provider<ServiceUtil> serviceUtilProvider;

  private Provider<CheckinExecutorWrapper> checkinExecutorWrapperProvider;

  private Provider<EnrollmentStateStorage> enrollmentStateStorageProvider;

  private Provider<CommandStorage> commandStorageProvider;

  private Provider<OrgSettingsManager> orgSettingsManagerProvider;

  private Provider<SessionManager> sessionManagerProvider;

  // One of two MetricTracker providers. This one goes to
  // OktaActivity_MembersInjector.injectMetricTracker, while trackerProvider fills the tracker
  // field through this class's injectTracker.
  private Provider<MetricTracker> metricTrackerProvider;

  private Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider;

  private Provider<Clock> clockProvider;

  private Provider<CommonPreferences> prefsProvider;

  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  // From here on, each provider feeds a setter declared in this class rather than in
  // OktaActivity_MembersInjector.
  private Provider<RxFingerprintUtil> rxFingerprintUtilProvider;

  private Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private Provider<MIMEnrollmentInfo> mimEnrollmentInfoProvider;

  private Provider<DeviceAdminHelper> deviceAdminHelperProvider;

  private Provider<MIMPermissionCheckerManager> mimPermissionCheckerManagerProvider;

  private Provider<AppStoreManager> appStoreManagerProvider;

  // The second SignedInManager source, passed to this class's injectSignedInManager after the
  // OktaActivity setter has already run with signedInManagerProvider.
  private Provider<SignedInManager> signedInManagerAltProvider;

  private Provider<EnrollmentStateCollector> enrollmentStateProvider;

  // The second MetricTracker source, written to the tracker field.
  private Provider<MetricTracker> trackerProvider;

  private Provider<OMMUtil> ommUtilProvider;

  private Provider<TouchSettingStorage> touchSettingStorageProvider;

  private Provider<EncryptedTokenStorage> encryptedTokenStorageProvider;

  private Provider<MobileJobManager> mobileJobManagerProvider;

  private Provider<DeviceTrustManager> deviceTrustManagerProvider;

  private Provider<PinSettingsManager> pinSettingsManagerProvider;

  private Provider<PinSettingsStorage> pinSettingsStorageProvider;

  private Provider<DeviceTrustViewModelFactory> deviceTrustViewModelFactoryProvider;

  // The last provider. threadRunner is the final field that injectMembers sets.
  private Provider<ThreadRunner> threadRunnerProvider;

  // Arguments are matched by position and Java only checks their types. SignedInManager and
  // MetricTracker each appear twice, so passing either pair in the wrong order still compiles and
  // sends each value to the other field. A null provider is accepted here and only fails, with a
  // NullPointerException, when injectMembers calls its get.
  public MainTabHostActivity_MembersInjector(
      Provider<PinLockoutUtility> pinLockoutUtilityProvider,
      Provider<UiJobHandler> uiJobHandlerProvider,
      Provider<SignedInManager> signedInManagerProvider,
      Provider<NotificationMessageHelper> notificationMessageHelperProvider,
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<ServiceUtil> serviceUtilProvider,
      Provider<CheckinExecutorWrapper> checkinExecutorWrapperProvider,
      Provider<EnrollmentStateStorage> enrollmentStateStorageProvider,
      Provider<CommandStorage> commandStorageProvider,
      Provider<OrgSettingsManager> orgSettingsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<MetricTracker> metricTrackerProvider,
      Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider,
      Provider<Clock> clockProvider,
      Provider<CommonPreferences> prefsProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<RxFingerprintUtil> rxFingerprintUtilProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<MIMEnrollmentInfo> mimEnrollmentInfoProvider,
      Provider<DeviceAdminHelper> deviceAdminHelperProvider,
      Provider<MIMPermissionCheckerManager> mimPermissionCheckerManagerProvider,
      Provider<AppStoreManager> appStoreManagerProvider,
      Provider<SignedInManager> signedInManagerAltProvider,
      Provider<EnrollmentStateCollector> enrollmentStateProvider,
      Provider<MetricTracker> trackerProvider,
      Provider<OMMUtil> ommUtilProvider,
      Provider<TouchSettingStorage> touchSettingStorageProvider,
      Provider<EncryptedTokenStorage> encryptedTokenStorageProvider,
      Provider<MobileJobManager> mobileJobManagerProvider,
      Provider<DeviceTrustManager> deviceTrustManagerProvider,
      Provider<PinSettingsManager> pinSettingsManagerProvider,
      Provider<PinSettingsStorage> pinSettingsStorageProvider,
      Provider<DeviceTrustViewModelFactory> deviceTrustViewModelFactoryProvider,
      Provider<ThreadRunner> threadRunnerProvider) {
    // These lines only store references. No provider is asked for a value while the injector is
    // built.
    this.pinLockoutUtilityProvider = pinLockoutUtilityProvider;
    this.uiJobHandlerProvider = uiJobHandlerProvider;
    this.signedInManagerProvider = signedInManagerProvider;
    this.notificationMessageHelperProvider = notificationMessageHelperProvider;
    this.activityLifecycleTrackerProvider = activityLifecycleTrackerProvider;
    this.serviceUtilProvider = serviceUtilProvider;
    this.checkinExecutorWrapperProvider = checkinExecutorWrapperProvider;
    this.enrollmentStateStorageProvider = enrollmentStateStorageProvider;
    this.commandStorageProvider = commandStorageProvider;
    this.orgSettingsManagerProvider = orgSettingsManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.metricTrackerProvider = metricTrackerProvider;
    this.appUpgradeSettingsManagerProvider = appUpgradeSettingsManagerProvider;
    this.clockProvider = clockProvider;
    this.prefsProvider = prefsProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    this.rxFingerprintUtilProvider = rxFingerprintUtilProvider;
    this.cachedApiTokenStorageProvider = cachedApiTokenStorageProvider;
    this.mimEnrollmentInfoProvider = mimEnrollmentInfoProvider;
    this.deviceAdminHelperProvider = deviceAdminHelperProvider;
    this.mimPermissionCheckerManagerProvider = mimPermissionCheckerManagerProvider;
    this.appStoreManagerProvider = appStoreManagerProvider;
    this.signedInManagerAltProvider = signedInManagerAltProvider;
    this.enrollmentStateProvider = enrollmentStateProvider;
    this.trackerProvider = trackerProvider;
    this.ommUtilProvider = ommUtilProvider;
    this.touchSettingStorageProvider = touchSettingStorageProvider;
    this.encryptedTokenStorageProvider = encryptedTokenStorageProvider;
    this.mobileJobManagerProvider = mobileJobManagerProvider;
    this.deviceTrustManagerProvider = deviceTrustManagerProvider;
    this.pinSettingsManagerProvider = pinSettingsManagerProvider;
    this.pinSettingsStorageProvider = pinSettingsStorageProvider;
    this.deviceTrustViewModelFactoryProvider = deviceTrustViewModelFactoryProvider;
    this.threadRunnerProvider = threadRunnerProvider;
  }

  // Calls get on every provider once per invocation, so injecting another activity asks each
  // provider again. Whether that returns a new object or a shared one depends on how the provider
  // was bound, not on this code. Calls run top to bottom, OktaActivity_MembersInjector's setters
  // first. If any get throws, the fields after it stay unset.
  @Override
  public void injectMembers(MainTabHostActivity instance) {
    OktaActivity_MembersInjector.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
    OktaActivity_MembersInjector.injectUiJobHandler(instance, uiJobHandlerProvider.get());
    OktaActivity_MembersInjector.injectSignedInManager(instance, signedInManagerProvider.get());
    OktaActivity_MembersInjector.injectNotificationMessageHelper(instance, notificationMessageHelperProvider.get());
    OktaActivity_MembersInjector.injectActivityLifecycleTracker(instance, activityLifecycleTrackerProvider.get());
    OktaActivity_MembersInjector.injectServiceUtil(instance, serviceUtilProvider.get());
    OktaActivity_MembersInjector.injectCheckinExecutorWrapper(instance, checkinExecutorWrapperProvider.get());
    OktaActivity_MembersInjector.injectEnrollmentStateStorage(instance, enrollmentStateStorageProvider.get());
    OktaActivity_MembersInjector.injectCommandStorage(instance, commandStorageProvider.get());
    OktaActivity_MembersInjector.injectOrgSettingsManager(instance, orgSettingsManagerProvider.get());
    OktaActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    OktaActivity_MembersInjector.injectMetricTracker(instance, metricTrackerProvider.get());
    OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(instance, appUpgradeSettingsManagerProvider.get());
    OktaActivity_MembersInjector.injectClock(instance, clockProvider.get());
    OktaActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    OktaActivity_MembersInjector.injectDeviceInfoCollector(instance, deviceInfoCollectorProvider.get());
    // From this call on, the setters are the static methods declared below in this class.
    injectRxFingerprintUtil(instance, rxFingerprintUtilProvider.get());
    injectCachedApiTokenStorage(instance, cachedApiTokenStorageProvider.get());
    injectMimEnrollmentInfo(instance, mimEnrollmentInfoProvider.get());
    injectDeviceAdminHelper(instance, deviceAdminHelperProvider.get());
    injectMimPermissionCheckerManager(instance, mimPermissionCheckerManagerProvider.get());
    injectAppStoreManager(instance, appStoreManagerProvider.get());
    // Uses signedInManagerAltProvider, not signedInManagerProvider, which was already used above
    // for the OktaActivity setter.
    injectSignedInManager(instance, signedInManagerAltProvider.get());
    injectEnrollmentState(instance, enrollmentStateProvider.get());
    // trackerProvider is separate from metricTrackerProvider, which went to
    // OktaActivity_MembersInjector.injectMetricTracker.
    injectTracker(instance, trackerProvider.get());
    injectOmmUtil(instance, ommUtilProvider.get());
    injectTouchSettingStorage(instance, touchSettingStorageProvider.get());
    injectEncryptedTokenStorage(instance, encryptedTokenStorageProvider.get());
    injectMobileJobManager(instance, mobileJobManagerProvider.get());
    injectDeviceTrustManager(instance, deviceTrustManagerProvider.get());
    injectPinSettingsManager(instance, pinSettingsManagerProvider.get());
    injectPinSettingsStorage(instance, pinSettingsStorageProvider.get());
    injectDeviceTrustViewModelFactory(instance, deviceTrustViewModelFactoryProvider.get());
    injectThreadRunner(instance, threadRunnerProvider.get());
  }

  // Each setter assigns one field directly with no null check, so a null argument leaves that
  // field null. Being public and static, a setter can be called alone to set a single field on an
  // existing instance without building the full set of providers.
  public static void injectRxFingerprintUtil(
      MainTabHostActivity instance, RxFingerprintUtil rxFingerprintUtil) {
    instance.rxFingerprintUtil = rxFingerprintUtil;
  }

  public static void injectCachedApiTokenStorage(
      MainTabHostActivity instance, CachedApiTokenStorage cachedApiTokenStorage) {
    instance.cachedApiTokenStorage = cachedApiTokenStorage;
  }

  public static void injectMimEnrollmentInfo(
      MainTabHostActivity instance, MIMEnrollmentInfo mimEnrollmentInfo) {
    instance.mimEnrollmentInfo = mimEnrollmentInfo;
  }

  public static void injectDeviceAdminHelper(
      MainTabHostActivity instance, DeviceAdminHelper deviceAdminHelper) {
    instance.deviceAdminHelper = deviceAdminHelper;
  }

  public static void injectMimPermissionCheckerManager(
      MainTabHostActivity instance,
      MIMPermissionCheckerManager mimPermissionCheckerManager) {
    instance.mimPermissionCheckerManager = mimPermissionCheckerManager;
  }

  public static void injectAppStoreManager(
      MainTabHostActivity instance, AppStoreManager appStoreManager) {
    instance.appStoreManager = appStoreManager;
  }

  // Shares its name with OktaActivity_MembersInjector.injectSignedInManager but is a separate
  // method. injectMembers reaches it through the unqualified call that passes
  // signedInManagerAltProvider's value.
  public static void injectSignedInManager(
      MainTabHostActivity instance, SignedInManager signedInManager) {
    instance.signedInManager = signedInManager;
  }

  // Sets the enrollmentState field, which holds an EnrollmentStateCollector supplied by
  // enrollmentStateProvider.
  public static void injectEnrollmentState(
      MainTabHostActivity instance, EnrollmentStateCollector enrollmentState) {
    instance.enrollmentState = enrollmentState;
  }

  // Receives the value from trackerProvider. The MetricTracker from metricTrackerProvider is
  // routed through OktaActivity_MembersInjector instead.
  public static void injectTracker(MainTabHostActivity instance, MetricTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectOmmUtil(MainTabHostActivity instance, OMMUtil ommUtil) {
    instance.ommUtil = ommUtil;
  }

  public static void injectTouchSettingStorage(
      MainTabHostActivity instance, TouchSettingStorage touchSettingStorage) {
    instance.touchSettingStorage = touchSettingStorage;
  }

  public static void injectEncryptedTokenStorage(
      MainTabHostActivity instance, EncryptedTokenStorage encryptedTokenStorage) {
    instance.encryptedTokenStorage = encryptedTokenStorage;
  }

  public static void injectMobileJobManager(
      MainTabHostActivity instance, MobileJobManager mobileJobManager) {
    instance.mobileJobManager = mobileJobManager;
  }

  public static void injectDeviceTrustManager(
      MainTabHostActivity instance, DeviceTrustManager deviceTrustManager) {
    instance.deviceTrustManager = deviceTrustManager;
  }

  public static void injectPinSettingsManager(
      MainTabHostActivity instance, PinSettingsManager pinSettingsManager) {
    instance.pinSettingsManager = pinSettingsManager;
  }

  public static void injectPinSettingsStorage(
      MainTabHostActivity instance, PinSettingsStorage pinSettingsStorage) {
    instance.pinSettingsStorage = pinSettingsStorage;
  }

  // The factory is stored as given and no view model is created here.
  public static void injectDeviceTrustViewModelFactory(
      MainTabHostActivity instance, DeviceTrustViewModelFactory deviceTrustViewModelFactory) {
    instance.deviceTrustViewModelFactory = deviceTrustViewModelFactory;
  }

  // The last setter injectMembers calls, so once it has run, every earlier setter in that method
  // has also run.
  public static void injectThreadRunner(MainTabHostActivity instance, ThreadRunner threadRunner) {
    instance.threadRunner = threadRunner;
  }
}
