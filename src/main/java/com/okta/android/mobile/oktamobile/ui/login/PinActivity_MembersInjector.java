/*
 * Dagger members injector for PinActivity. The constructor stores one provider per dependency, and
 * injectMembers takes a value from each provider and writes it into the activity. Sixteen
 * inherited dependencies are set through the static setters of OktaActivity's injector. The two
 * fields declared in PinActivity, pinManager and notificationUtil, are set directly by the static
 * methods here, which works because those fields are package-private and this class is in the same
 * package.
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
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.NotificationUtil;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One instance can inject any number of activities. The providers are assigned once in the
 * constructor and nothing reassigns them.
 */
public final class PinActivity_MembersInjector implements MembersInjector<PinActivity> {
  private Provider<CommonPreferences> prefsProvider;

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

  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private Provider<PINManager> pinManagerProvider;

  private Provider<NotificationUtil> notificationUtilProvider;

  /**
   * Every parameter has a distinct generic Provider type, so passing arguments in the wrong order
   * fails to compile rather than mixing up dependencies.
   */
  public PinActivity_MembersInjector(
      Provider<CommonPreferences> prefsProvider,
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
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<PINManager> pinManagerProvider,
      Provider<NotificationUtil> notificationUtilProvider) {
    this.prefsProvider = prefsProvider;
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
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    this.pinManagerProvider = pinManagerProvider;
    this.notificationUtilProvider = notificationUtilProvider;
  }

  /**
   * Runs on an activity that has already been constructed. get() is called once per provider on
   * each call, parent-class fields are filled first, and then the two PinActivity fields. This
   * must happen before onStart, which uses notificationUtil.
   */
  @Override
  public void injectMembers(PinActivity instance) {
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
    injectPinManager(instance, pinManagerProvider.get());
    injectNotificationUtil(instance, notificationUtilProvider.get());
  }

  /**
   * Public and static so that injectors for subclasses of PinActivity can set this field, the same
   * way this class calls OktaActivity_MembersInjector for the parent's fields.
   */
  public static void injectPinManager(PinActivity instance, PINManager pinManager) {
    instance.pinManager = pinManager;
  }

  /**
   * A direct field write with no null check, so whatever the provider returned is stored as is.
   */
  public static void injectNotificationUtil(PinActivity instance, NotificationUtil notificationUtil) {
    instance.notificationUtil = notificationUtil;
  }
}
