/*
 * Fills the injectable fields of a PinForFingerprintActivity from a fixed set of dagger Providers.
 * The constructor only stores the twenty-three providers, and nothing is resolved until
 * injectMembers runs. That method calls get() on each provider once and passes the values to the
 * static setters of the OktaActivity, PinActivity and BaseVerifyUserActivity injectors, then
 * assigns pinConfigurationManager itself. Code that reads any of these fields must run after
 * injectMembers has filled the instance.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.OktaActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.jobs.UiJobHandler;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.PINManager;
import com.okta.android.mobile.oktamobile.manager.PinConfigurationManager;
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
 * Its only state is the providers, so one injector can fill any number of activity instances, and
 * each fill makes its own get() calls.
 */
public final class PinForFingerprintActivity_MembersInjector
    implements MembersInjector<PinForFingerprintActivity> {
  /**
   * Providers are grouped the way injectMembers uses them. The sixteen through
   * pinLockoutUtilityProvider feed OktaActivity's setters, the next two feed PinActivity's, the
   * four after that feed BaseVerifyUserActivity's, and the last serves this activity's own field.
   */
  private Provider<CommonPreferences> prefsProvider;

  private Provider<Clock> clockProvider;

  private Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private Provider<MetricTracker> metricTrackerProvider;

  private Provider<OrgSettingsManager> orgSettingsManagerProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider;

  private Provider<ServiceUtil> serviceUtilProvider;

  private Provider<CheckinExecutorWrapper> checkinExecutorWrapperProvider;

  private Provider<EnrollmentStateStorage> enrollmentStateStorageProvider;

  private Provider<CommandStorage> commandStorageProvider;

  private Provider<SignedInManager> signedInManagerProvider;

  private Provider<UiJobHandler> uiJobHandlerProvider;

  private Provider<NotificationMessageHelper> notificationMessageHelperProvider;

  private Provider<PinLockoutUtility> pinLockoutUtilityProvider;

  /**
   * Read only through PinActivity_MembersInjector, together with notificationUtilProvider below.
   */
  private Provider<PINManager> pinManagerProvider;

  private Provider<NotificationUtil> notificationUtilProvider;

  /**
   * This provider and the three after it are read only through
   * BaseVerifyUserActivity_MembersInjector.
   */
  private Provider<RxFingerprintUtil> rxFingerprintUtilProvider;

  private Provider<TouchSettingStorage> touchSettingStorageProvider;

  private Provider<PinSettingsStorage> pinSettingsStorageProvider;

  private Provider<EncryptedTokenStorage> encryptedTokenStorageProvider;

  /**
   * The only provider whose value is written straight into a field declared on
   * PinForFingerprintActivity.
   */
  private Provider<PinConfigurationManager> pinConfigurationManagerProvider;

  /**
   * Stores the providers as given, without calling them or checking for null. A null provider
   * surfaces as a NullPointerException only when injectMembers calls get() on it. Every parameter
   * has a distinct Provider type, so a call that swaps two arguments fails to compile instead of
   * mixing up dependencies.
   */
  public PinForFingerprintActivity_MembersInjector(
      Provider<CommonPreferences> prefsProvider,
      Provider<Clock> clockProvider,
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<MetricTracker> metricTrackerProvider,
      Provider<OrgSettingsManager> orgSettingsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider,
      Provider<ServiceUtil> serviceUtilProvider,
      Provider<CheckinExecutorWrapper> checkinExecutorWrapperProvider,
      Provider<EnrollmentStateStorage> enrollmentStateStorageProvider,
      Provider<CommandStorage> commandStorageProvider,
      Provider<SignedInManager> signedInManagerProvider,
      Provider<UiJobHandler> uiJobHandlerProvider,
      Provider<NotificationMessageHelper> notificationMessageHelperProvider,
      Provider<PinLockoutUtility> pinLockoutUtilityProvider,
      Provider<PINManager> pinManagerProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<RxFingerprintUtil> rxFingerprintUtilProvider,
      Provider<TouchSettingStorage> touchSettingStorageProvider,
      Provider<PinSettingsStorage> pinSettingsStorageProvider,
      Provider<EncryptedTokenStorage> encryptedTokenStorageProvider,
      Provider<PinConfigurationManager> pinConfigurationManagerProvider) {
    this.prefsProvider = prefsProvider;
    this.clockProvider = clockProvider;
    this.activityLifecycleTrackerProvider = activityLifecycleTrackerProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    this.metricTrackerProvider = metricTrackerProvider;
    this.orgSettingsManagerProvider = orgSettingsManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.appUpgradeSettingsManagerProvider = appUpgradeSettingsManagerProvider;
    this.serviceUtilProvider = serviceUtilProvider;
    this.checkinExecutorWrapperProvider = checkinExecutorWrapperProvider;
    this.enrollmentStateStorageProvider = enrollmentStateStorageProvider;
    this.commandStorageProvider = commandStorageProvider;
    this.signedInManagerProvider = signedInManagerProvider;
    this.uiJobHandlerProvider = uiJobHandlerProvider;
    this.notificationMessageHelperProvider = notificationMessageHelperProvider;
    this.pinLockoutUtilityProvider = pinLockoutUtilityProvider;
    this.pinManagerProvider = pinManagerProvider;
    this.notificationUtilProvider = notificationUtilProvider;
    this.rxFingerprintUtilProvider = rxFingerprintUtilProvider;
    this.touchSettingStorageProvider = touchSettingStorageProvider;
    this.pinSettingsStorageProvider = pinSettingsStorageProvider;
    this.encryptedTokenStorageProvider = encryptedTokenStorageProvider;
    this.pinConfigurationManagerProvider = pinConfigurationManagerProvider;
  }

  /**
   * Each call asks every provider again. Whether two activities end up sharing one instance
   * depends on how each binding is scoped, not on this class.
   */
  @Override
  public void injectMembers(PinForFingerprintActivity instance) {
    // OktaActivity's fields are set through that class's own injector, so this class needs no
    // direct access to them. The call order here differs from the field order above.
    OktaActivity_MembersInjector.injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
    OktaActivity_MembersInjector.injectUiJobHandler(instance, uiJobHandlerProvider.get());
    OktaActivity_MembersInjector.injectSignedInManager(instance, signedInManagerProvider.get());
    OktaActivity_MembersInjector.injectNotificationMessageHelper(
        instance, notificationMessageHelperProvider.get());
    OktaActivity_MembersInjector.injectActivityLifecycleTracker(
        instance, activityLifecycleTrackerProvider.get());
    OktaActivity_MembersInjector.injectServiceUtil(instance, serviceUtilProvider.get());
    OktaActivity_MembersInjector.injectCheckinExecutorWrapper(
        instance, checkinExecutorWrapperProvider.get());
    OktaActivity_MembersInjector.injectEnrollmentStateStorage(
        instance, enrollmentStateStorageProvider.get());
    OktaActivity_MembersInjector.injectCommandStorage(instance, commandStorageProvider.get());
    OktaActivity_MembersInjector.injectOrgSettingsManager(instance, orgSettingsManagerProvider.get());
    OktaActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    OktaActivity_MembersInjector.injectMetricTracker(instance, metricTrackerProvider.get());
    OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(
        instance, appUpgradeSettingsManagerProvider.get());
    OktaActivity_MembersInjector.injectClock(instance, clockProvider.get());
    OktaActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    OktaActivity_MembersInjector.injectDeviceInfoCollector(instance, deviceInfoCollectorProvider.get());
    // These calls compile only because PinForFingerprintActivity can be passed where PinActivity's
    // injector expects its instance type; the same holds for the BaseVerifyUserActivity calls
    // below.
    PinActivity_MembersInjector.injectPinManager(instance, pinManagerProvider.get());
    PinActivity_MembersInjector.injectNotificationUtil(instance, notificationUtilProvider.get());
    // These are BaseVerifyUserActivity's four fingerprint, touch-setting, PIN-setting and
    // token-storage dependencies.
    BaseVerifyUserActivity_MembersInjector.injectRxFingerprintUtil(
        instance, rxFingerprintUtilProvider.get());
    BaseVerifyUserActivity_MembersInjector.injectTouchSettingStorage(
        instance, touchSettingStorageProvider.get());
    BaseVerifyUserActivity_MembersInjector.injectPinSettingsStorage(
        instance, pinSettingsStorageProvider.get());
    BaseVerifyUserActivity_MembersInjector.injectEncryptedTokenStorage(
        instance, encryptedTokenStorageProvider.get());
    // The field is assigned directly, which works only because it is not private and this injector
    // sits in the same package as the activity.
    instance.pinConfigurationManager = pinConfigurationManagerProvider.get();
  }

  /**
   * Sets pinConfigurationManager from a value the caller already holds. It uses no provider and
   * leaves the other twenty-two fields untouched.
   */
  public static void injectPinConfigurationManager(
      PinForFingerprintActivity instance,
      PinConfigurationManager pinConfigurationManager) {
    instance.pinConfigurationManager = pinConfigurationManager;
  }
}
