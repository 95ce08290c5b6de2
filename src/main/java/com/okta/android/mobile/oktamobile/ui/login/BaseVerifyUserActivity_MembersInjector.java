/*
 * Fills every injected field of a BaseVerifyUserActivity from Dagger providers. create and the
 * constructor store 22 providers. injectMembers then calls get on each one once per call and
 * assigns the result, first through the OktaActivity and PinActivity injectors for fields declared
 * in those classes, then through the four static methods here for this class's own fields. The
 * static methods write package-private fields directly, so they work only because this class
 * shares the activity's package.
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
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.storage.CommandStorage;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.NotificationUtil;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.RxFingerprintUtil;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, so the component can inject an already-created activity,
 * which the Android system rather than Dagger constructs.
 */
public final class BaseVerifyUserActivity_MembersInjector implements MembersInjector<BaseVerifyUserActivity> {
  /**
   * Each field holds one provider; get is called at injection time, not at construction, so the
   * object injected depends on that provider's scope.
   */
  private Provider<PINManager> pinManagerProvider;
  private Provider<NotificationUtil> notificationUtilProvider;
  private Provider<RxFingerprintUtil> rxFingerprintUtilProvider;
  private Provider<TouchSettingStorage> touchSettingStorageProvider;
  private Provider<PinSettingsStorage> pinSettingsStorageProvider;
  private Provider<EncryptedTokenStorage> encryptedTokenStorageProvider;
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
   * The order is base class fields first, then PinActivity, then this class. Each get runs once
   * per call, so injecting the same activity twice asks every provider again.
   */
  @Override
  public void injectMembers(BaseVerifyUserActivity instance) {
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
    // pinManager and notificationUtil are declared in PinActivity, so their setters live in that
    // class's injector; pinEntered and the error paths here use them.
    PinActivity_MembersInjector.injectPinManager(instance, pinManagerProvider.get());
    PinActivity_MembersInjector.injectNotificationUtil(instance, notificationUtilProvider.get());
    // These four fill the fields declared in BaseVerifyUserActivity; without them
    // rxFingerprintUtil, the storages and the PIN length lookup in onCreate would be null.
    injectRxFingerprintUtil(instance, rxFingerprintUtilProvider.get());
    injectTouchSettingStorage(instance, touchSettingStorageProvider.get());
    injectPinSettingsStorage(instance, pinSettingsStorageProvider.get());
    injectEncryptedTokenStorage(instance, encryptedTokenStorageProvider.get());
  }

  /**
   * Static factory that only forwards to the public constructor. Arguments are positional, and
   * every provider has a distinct type, so a mismatched order fails to compile.
   */
  public static MembersInjector<BaseVerifyUserActivity> create(
      Provider<PINManager> pinManagerProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<RxFingerprintUtil> rxFingerprintUtilProvider,
      Provider<TouchSettingStorage> touchSettingStorageProvider,
      Provider<PinSettingsStorage> pinSettingsStorageProvider,
      Provider<EncryptedTokenStorage> encryptedTokenStorageProvider,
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
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    // Passes the providers on in exactly the order received.
    return new BaseVerifyUserActivity_MembersInjector(pinManagerProvider, notificationUtilProvider, rxFingerprintUtilProvider, touchSettingStorageProvider, pinSettingsStorageProvider, encryptedTokenStorageProvider, pinLockoutUtilityProvider, uiJobHandlerProvider, signedInManagerProvider, notificationMessageHelperProvider, activityLifecycleTrackerProvider, serviceUtilProvider, checkinExecutorWrapperProvider, enrollmentStateStorageProvider, commandStorageProvider, orgSettingsManagerProvider, sessionManagerProvider, metricTrackerProvider, appUpgradeSettingsManagerProvider, clockProvider, prefsProvider, deviceInfoCollectorProvider);
  }

  /**
   * Stores the 22 providers without calling any of them, so building the injector creates no
   * dependencies.
   */
  public BaseVerifyUserActivity_MembersInjector(
      Provider<PINManager> pinManagerProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<RxFingerprintUtil> rxFingerprintUtilProvider,
      Provider<TouchSettingStorage> touchSettingStorageProvider,
      Provider<PinSettingsStorage> pinSettingsStorageProvider,
      Provider<EncryptedTokenStorage> encryptedTokenStorageProvider,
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
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later at get time in injectMembers.
    assert pinManagerProvider != null;
    this.pinManagerProvider = pinManagerProvider;
    assert notificationUtilProvider != null;
    this.notificationUtilProvider = notificationUtilProvider;
    assert rxFingerprintUtilProvider != null;
    this.rxFingerprintUtilProvider = rxFingerprintUtilProvider;
    assert touchSettingStorageProvider != null;
    this.touchSettingStorageProvider = touchSettingStorageProvider;
    assert pinSettingsStorageProvider != null;
    this.pinSettingsStorageProvider = pinSettingsStorageProvider;
    assert encryptedTokenStorageProvider != null;
    this.encryptedTokenStorageProvider = encryptedTokenStorageProvider;
    assert pinLockoutUtilityProvider != null;
    this.pinLockoutUtilityProvider = pinLockoutUtilityProvider;
    assert uiJobHandlerProvider != null;
    this.uiJobHandlerProvider = uiJobHandlerProvider;
    assert signedInManagerProvider != null;
    this.signedInManagerProvider = signedInManagerProvider;
    assert notificationMessageHelperProvider != null;
    this.notificationMessageHelperProvider = notificationMessageHelperProvider;
    assert activityLifecycleTrackerProvider != null;
    this.activityLifecycleTrackerProvider = activityLifecycleTrackerProvider;
    assert serviceUtilProvider != null;
    this.serviceUtilProvider = serviceUtilProvider;
    assert checkinExecutorWrapperProvider != null;
    this.checkinExecutorWrapperProvider = checkinExecutorWrapperProvider;
    assert enrollmentStateStorageProvider != null;
    this.enrollmentStateStorageProvider = enrollmentStateStorageProvider;
    assert commandStorageProvider != null;
    this.commandStorageProvider = commandStorageProvider;
    assert orgSettingsManagerProvider != null;
    this.orgSettingsManagerProvider = orgSettingsManagerProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert metricTrackerProvider != null;
    this.metricTrackerProvider = metricTrackerProvider;
    assert appUpgradeSettingsManagerProvider != null;
    this.appUpgradeSettingsManagerProvider = appUpgradeSettingsManagerProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert deviceInfoCollectorProvider != null;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
  }

  /**
   * Assigns the fingerprint helper used by setupVerificationUI, setupFingerprint and the decrypt
   * error handler.
   */
  public static void injectRxFingerprintUtil(BaseVerifyUserActivity instance, RxFingerprintUtil rxFingerprintUtil) {
    instance.rxFingerprintUtil = rxFingerprintUtil;
  }

  /**
   * Assigns the touch setting store, which the activity turns off when the fingerprint is lost or
   * the key is invalidated.
   */
  public static void injectTouchSettingStorage(BaseVerifyUserActivity instance, TouchSettingStorage touchSettingStorage) {
    instance.touchSettingStorage = touchSettingStorage;
  }

  /**
   * Assigns the PIN settings store, whose stored length sizes the pad and picks bubble or field
   * entry.
   */
  public static void injectPinSettingsStorage(BaseVerifyUserActivity instance, PinSettingsStorage pinSettingsStorage) {
    instance.pinSettingsStorage = pinSettingsStorage;
  }

  /**
   * Assigns the token store whose fingerprint token is decrypted on each attempt and cleared on
   * key invalidation.
   */
  public static void injectEncryptedTokenStorage(BaseVerifyUserActivity instance, EncryptedTokenStorage encryptedTokenStorage) {
    instance.encryptedTokenStorage = encryptedTokenStorage;
  }
}
