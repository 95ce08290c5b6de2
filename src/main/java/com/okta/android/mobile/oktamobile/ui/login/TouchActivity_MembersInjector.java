/*
 * Fills a TouchActivity's injected fields from twenty-four Dagger providers kept since
 * construction. injectMembers calls get() on each in turn: sixteen values go through the
 * base-class injector's static helpers, then eight go through this class's own static helpers,
 * which assign TouchActivity's fields directly. TouchActivity.onCreate reads cachedApiTokenStorage
 * right after super.onCreate and later relies on threadRunner, rxFingerprintUtil,
 * encryptedTokenStorage, pinManager and touchSettingStorage, so injection has to finish before
 * that point. Two providers share the SignedInManager type; the one passed in position seventeen
 * fills TouchActivity's own field.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.OktaActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.jobs.UiJobHandler;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.PINManager;
import com.okta.android.mobile.oktamobile.manager.SessionManager;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.storage.CommandStorage;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.RxFingerprintUtil;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TouchActivity_MembersInjector implements MembersInjector<TouchActivity> {
  /**
   * Providers for the base-class members, in the same order as the constructor parameters and the
   * helper calls in injectMembers.
   */
  private Provider<PinLockoutUtility> pinLockoutUtilityProvider;

  private Provider<UiJobHandler> uiJobHandlerProvider;

  private Provider<SignedInManager> signedInManagerProvider;

  private Provider<NotificationMessageHelper> notificationMessageHelperProvider;

  private Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private Provider<ServiceUtil> serviceUtilProvider;

  private Provider<CheckinExecutorWrapper> checkinExecutorWrapperProvider;

  private Provider<EnrollmentStateStorage> enrollmentStateStorageProvider;

  private Provider<CommandStorage> commandStorageProvider;

  private Provider<OrgSettingsManager> orgSettingsManagerProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<MetricTracker> metricTrackerProvider;

  private Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider;

  private Provider<Clock> clockProvider;

  private Provider<CommonPreferences> prefsProvider;

  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  /**
   * Separate from signedInManagerProvider: this one fills the signedInManager field TouchActivity
   * declares, while the first goes to the base-class helper.
   */
  private Provider<SignedInManager> signedInManagerProvider2;

  private Provider<TouchSettingStorage> touchSettingStorageProvider;

  private Provider<SessionStorage> sessionStorageProvider;

  private Provider<RxFingerprintUtil> rxFingerprintUtilProvider;

  private Provider<EncryptedTokenStorage> encryptedTokenStorageProvider;

  /**
   * Supplies the storage that TouchActivity.onCreate checks for a token; if it yields none, the
   * activity leaves for the main screen with touch off.
   */
  private Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private Provider<PINManager> pinManagerProvider;

  /**
   * Supplies the runner TouchActivity uses to move encryption off the UI thread and to post
   * results back onto it.
   */
  private Provider<ThreadRunner> threadRunnerProvider;

  /**
   * Keeps every provider without calling it, so nothing is built yet. Parameters bind by position
   * only: the two SignedInManager providers have the same type, so swapping them would compile and
   * cross their targets. A null provider is not rejected here and surfaces as a
   * NullPointerException at its get() call.
   */
  public TouchActivity_MembersInjector(
      Provider<PinLockoutUtility> pinLockoutUtilityProvider, Provider<UiJobHandler> uiJobHandlerProvider, Provider<SignedInManager> signedInManagerProvider, Provider<NotificationMessageHelper> notificationMessageHelperProvider, Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider, Provider<ServiceUtil> serviceUtilProvider, Provider<CheckinExecutorWrapper> checkinExecutorWrapperProvider, Provider<EnrollmentStateStorage> enrollmentStateStorageProvider, Provider<CommandStorage> commandStorageProvider, Provider<OrgSettingsManager> orgSettingsManagerProvider, Provider<SessionManager> sessionManagerProvider, Provider<MetricTracker> metricTrackerProvider, Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider, Provider<Clock> clockProvider, Provider<CommonPreferences> prefsProvider, Provider<DeviceInfoCollector> deviceInfoCollectorProvider, Provider<SignedInManager> signedInManagerProvider2, Provider<TouchSettingStorage> touchSettingStorageProvider, Provider<SessionStorage> sessionStorageProvider, Provider<RxFingerprintUtil> rxFingerprintUtilProvider, Provider<EncryptedTokenStorage> encryptedTokenStorageProvider, Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider, Provider<PINManager> pinManagerProvider, Provider<ThreadRunner> threadRunnerProvider) {  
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
    this.signedInManagerProvider2 = signedInManagerProvider2;
    this.touchSettingStorageProvider = touchSettingStorageProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.rxFingerprintUtilProvider = rxFingerprintUtilProvider;
    this.encryptedTokenStorageProvider = encryptedTokenStorageProvider;
    this.cachedApiTokenStorageProvider = cachedApiTokenStorageProvider;
    this.pinManagerProvider = pinManagerProvider;
    this.threadRunnerProvider = threadRunnerProvider;
  }

  /**
   * Base-class fields are filled before TouchActivity's own, each from its own get() call. If any
   * get() throws, the remaining fields stay unset and onCreate would later meet nulls.
   */
  @Override
  public void injectMembers(TouchActivity instance) {  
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
    // From here on, this class's helpers assign the fields declared in TouchActivity.
    injectSignedInManager(instance, signedInManagerProvider2.get());
    injectTouchSettingStorage(instance, touchSettingStorageProvider.get());
    injectSessionStorage(instance, sessionStorageProvider.get());
    injectRxFingerprintUtil(instance, rxFingerprintUtilProvider.get());
    injectEncryptedTokenStorage(instance, encryptedTokenStorageProvider.get());
    injectCachedApiTokenStorage(instance, cachedApiTokenStorageProvider.get());
    injectPinManager(instance, pinManagerProvider.get());
    injectThreadRunner(instance, threadRunnerProvider.get());
  }

  /**
   * Each helper is a bare field assignment: a null instance throws NullPointerException, and a
   * null value is stored without complaint.
   */
  public static void injectSignedInManager(TouchActivity instance, SignedInManager signedInManager) {
    instance.signedInManager = signedInManager;
  }

  public static void injectTouchSettingStorage(TouchActivity instance, TouchSettingStorage touchSettingStorage) {
    instance.touchSettingStorage = touchSettingStorage;
  }

  public static void injectSessionStorage(TouchActivity instance, SessionStorage sessionStorage) {
    instance.sessionStorage = sessionStorage;
  }

  /**
   * Feeds the utility whose isUnavailable check and encrypt call drive
   * TouchActivity.encryptWithFingerprint.
   */
  public static void injectRxFingerprintUtil(TouchActivity instance, RxFingerprintUtil rxFingerprintUtil) {
    instance.rxFingerprintUtil = rxFingerprintUtil;
  }

  /**
   * Feeds the storage that receives the encrypted token through setTokenFP when fingerprint
   * authentication succeeds.
   */
  public static void injectEncryptedTokenStorage(TouchActivity instance, EncryptedTokenStorage encryptedTokenStorage) {
    instance.encryptedTokenStorage = encryptedTokenStorage;
  }

  public static void injectCachedApiTokenStorage(TouchActivity instance, CachedApiTokenStorage cachedApiTokenStorage) {
    instance.cachedApiTokenStorage = cachedApiTokenStorage;
  }

  /**
   * Feeds the manager whose checkSessionFromApiToken runs after the encrypted token has been
   * saved.
   */
  public static void injectPinManager(TouchActivity instance, PINManager pinManager) {
    instance.pinManager = pinManager;
  }

  public static void injectThreadRunner(TouchActivity instance, ThreadRunner threadRunner) {
    instance.threadRunner = threadRunner;
  }
}
