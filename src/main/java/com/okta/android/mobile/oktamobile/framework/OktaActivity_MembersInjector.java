/*
 * Sets the dependency fields of an OktaActivity for Dagger. The constructor keeps one Provider for
 * each dependency. Later, injectMembers takes one instance from each provider in a fixed order. It
 * passes each instance to a static setter, which writes it straight into the matching field of the
 * activity. The setters take plain values, so a caller that already holds an instance can set a
 * single field without going through a provider. Because the setters assign the fields directly,
 * those fields in OktaActivity must be visible from this package and cannot be private.
 */
package com.okta.android.mobile.oktamobile.framework;

import com.okta.android.mobile.oktamobile.framework.jobs.UiJobHandler;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.SessionManager;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.storage.CommandStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class OktaActivity_MembersInjector implements MembersInjector<OktaActivity> {
  /**
   * Each provider field is set only by the constructor and read once for each injectMembers call.
   * get() is called again for every activity injected, so whether two activities share an instance
   * depends on how the provider's binding is scoped, not on this class.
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
   * The parameters come in the same order that injectMembers uses them. Each one has a distinct
   * Provider type, so passing two of them in swapped positions fails to compile rather than
   * injecting the wrong object.
   */
  public OktaActivity_MembersInjector(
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
  }

  @Override
  public void injectMembers(OktaActivity instance) {
    injectPinLockoutUtility(instance, pinLockoutUtilityProvider.get());
    injectUiJobHandler(instance, uiJobHandlerProvider.get());
    injectSignedInManager(instance, signedInManagerProvider.get());
    injectNotificationMessageHelper(instance, notificationMessageHelperProvider.get());
    injectActivityLifecycleTracker(instance, activityLifecycleTrackerProvider.get());
    injectServiceUtil(instance, serviceUtilProvider.get());
    injectCheckinExecutorWrapper(instance, checkinExecutorWrapperProvider.get());
    injectEnrollmentStateStorage(instance, enrollmentStateStorageProvider.get());
    injectCommandStorage(instance, commandStorageProvider.get());
    injectOrgSettingsManager(instance, orgSettingsManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectMetricTracker(instance, metricTrackerProvider.get());
    injectAppUpgradeSettingsManager(instance, appUpgradeSettingsManagerProvider.get());
    // Clock and CommonPreferences need no import because they belong to this class's own package.
    injectClock(instance, clockProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectDeviceInfoCollector(instance, deviceInfoCollectorProvider.get());
  }

  /**
   * Each static setter is a single assignment with no check and no return value. Calling one twice
   * replaces the earlier value, and the last call wins.
   */
  public static void injectPinLockoutUtility(
      OktaActivity instance, PinLockoutUtility pinLockoutUtility) {
    instance.pinLockoutUtility = pinLockoutUtility;
  }

  public static void injectUiJobHandler(
      OktaActivity instance, UiJobHandler uiJobHandler) {
    instance.uiJobHandler = uiJobHandler;
  }

  public static void injectSignedInManager(
      OktaActivity instance, SignedInManager signedInManager) {
    instance.signedInManager = signedInManager;
  }

  public static void injectNotificationMessageHelper(
      OktaActivity instance,
      NotificationMessageHelper notificationMessageHelper) {
    instance.notificationMessageHelper = notificationMessageHelper;
  }

  public static void injectActivityLifecycleTracker(
      OktaActivity instance,
      ActivityLifecycleTracker activityLifecycleTracker) {
    instance.activityLifecycleTracker = activityLifecycleTracker;
  }

  public static void injectServiceUtil(
      OktaActivity instance, ServiceUtil serviceUtil) {
    instance.serviceUtil = serviceUtil;
  }

  public static void injectCheckinExecutorWrapper(
      OktaActivity instance, CheckinExecutorWrapper checkinExecutorWrapper) {
    instance.checkinExecutorWrapper = checkinExecutorWrapper;
  }

  public static void injectEnrollmentStateStorage(
      OktaActivity instance,
      EnrollmentStateStorage enrollmentStateStorage) {
    instance.enrollmentStateStorage = enrollmentStateStorage;
  }

  public static void injectCommandStorage(
      OktaActivity instance, CommandStorage commandStorage) {
    instance.commandStorage = commandStorage;
  }

  public static void injectOrgSettingsManager(
      OktaActivity instance, OrgSettingsManager orgSettingsManager) {
    instance.orgSettingsManager = orgSettingsManager;
  }

  public static void injectSessionManager(
      OktaActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectMetricTracker(
      OktaActivity instance, MetricTracker metricTracker) {
    instance.metricTracker = metricTracker;
  }

  public static void injectAppUpgradeSettingsManager(
      OktaActivity instance,
      AppUpgradeSettingsManager appUpgradeSettingsManager) {
    instance.appUpgradeSettingsManager = appUpgradeSettingsManager;
  }

  public static void injectClock(OktaActivity instance, Clock clock) {
    instance.clock = clock;
  }

  /**
   * The qualifier marks that this setter's value comes from the CommonPreferences binding
   * registered under this name, rather than from another binding of the same type. The method body
   * does not check this. It simply assigns whatever instance it is given.
   */
  @Named("OktaMobile_SharedPreferences")
  public static void injectPrefs(
      OktaActivity instance, CommonPreferences prefs) {
    // Only this field is filled from a named binding. Every other field is matched by type alone.
    instance.prefs = prefs;
  }

  public static void injectDeviceInfoCollector(
      OktaActivity instance, DeviceInfoCollector deviceInfoCollector) {
    // This is the last field that injectMembers fills. Any code in the activity that relies on it
    // must run after injection has finished.
    instance.deviceInfoCollector = deviceInfoCollector;
  }
}
