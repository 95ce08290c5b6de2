/*
 * Fills DTSplashActivity's @Inject fields through Dagger's MembersInjector interface. The
 * constructor stores 18 providers. injectMembers asks each provider for a value and assigns it:
 * first the 16 fields handled by OktaActivity_MembersInjector, then the two declared on
 * DTSplashActivity itself. The static setters assign those two package-visible fields directly, so
 * they can also be used one at a time.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.OktaActivity_MembersInjector;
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
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each injectMembers call fetches fresh values from the providers, so the same injector can serve
 * several activity instances.
 */
public final class DTSplashActivity_MembersInjector
    implements MembersInjector<DTSplashActivity> {
  /**
   * The first 16 providers, through deviceInfoCollectorProvider, feed the fields set by
   * OktaActivity_MembersInjector.
   */
  private final Provider<PinLockoutUtility> pinLockoutUtilityProvider;

  /**
   * Supplies the uiJobHandler that DTSplashActivity uses to run its delayed launch job.
   */
  private final Provider<UiJobHandler> uiJobHandlerProvider;

  private final Provider<SignedInManager> signedInManagerProvider;

  private final Provider<NotificationMessageHelper> notificationMessageHelperProvider;

  private final Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private final Provider<ServiceUtil> serviceUtilProvider;

  private final Provider<CheckinExecutorWrapper> checkinExecutorWrapperProvider;

  private final Provider<EnrollmentStateStorage> enrollmentStateStorageProvider;

  private final Provider<CommandStorage> commandStorageProvider;

  private final Provider<OrgSettingsManager> orgSettingsManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Serves the inherited MetricTracker field, not the one DTSplashActivity declares.
   */
  private final Provider<MetricTracker> metricTrackerProvider;

  private final Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<CommonPreferences> prefsProvider;

  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  /**
   * Second MetricTracker provider, for the metricTracker field DTSplashActivity declares. That is
   * the tracker its onResume reads when recording the launch event.
   */
  private final Provider<MetricTracker> splashMetricTrackerProvider;

  /**
   * Feeds the deviceTrustUtil that builds the launch metric event in onResume.
   */
  private final Provider<DeviceTrustUtil> deviceTrustUtilProvider;

  /**
   * Arguments are positional, and two of them share the MetricTracker type. Exchanging
   * metricTrackerProvider and splashMetricTrackerProvider would compile yet fill each tracker
   * field from the other's source.
   */
  public DTSplashActivity_MembersInjector(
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
      Provider<MetricTracker> splashMetricTrackerProvider,
      Provider<DeviceTrustUtil> deviceTrustUtilProvider) {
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
    this.splashMetricTrackerProvider = splashMetricTrackerProvider;
    this.deviceTrustUtilProvider = deviceTrustUtilProvider;
  }

  /**
   * Passes its arguments to the constructor unchanged and in the same order, and exposes the
   * result only as MembersInjector.
   */
  public static MembersInjector<DTSplashActivity> create(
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
      Provider<MetricTracker> splashMetricTrackerProvider,
      Provider<DeviceTrustUtil> deviceTrustUtilProvider) {
    return new DTSplashActivity_MembersInjector(
        pinLockoutUtilityProvider,
        uiJobHandlerProvider,
        signedInManagerProvider,
        notificationMessageHelperProvider,
        activityLifecycleTrackerProvider,
        serviceUtilProvider,
        checkinExecutorWrapperProvider,
        enrollmentStateStorageProvider,
        commandStorageProvider,
        orgSettingsManagerProvider,
        sessionManagerProvider,
        metricTrackerProvider,
        appUpgradeSettingsManagerProvider,
        clockProvider,
        prefsProvider,
        deviceInfoCollectorProvider,
        splashMetricTrackerProvider,
        deviceTrustUtilProvider);
  }

  @Override
  public void injectMembers(DTSplashActivity instance) {
    // Inherited fields are set first. Among them is uiJobHandler, which must be in place before
    // onResume schedules the delayed launch.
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
    // Subclass fields come last. get() is called here at injection time, once per injected
    // activity.
    injectMetricTracker(instance, splashMetricTrackerProvider.get());
    injectDeviceTrustUtil(instance, deviceTrustUtilProvider.get());
  }

  /**
   * Assigns the field directly with no null check. Writing to this package-visible field requires
   * this class to be in the activity's package.
   */
  public static void injectMetricTracker(DTSplashActivity instance, MetricTracker metricTracker) {
    instance.metricTracker = metricTracker;
  }

  /**
   * The same direct assignment, for deviceTrustUtil.
   */
  public static void injectDeviceTrustUtil(DTSplashActivity instance,
      DeviceTrustUtil deviceTrustUtil) {
    instance.deviceTrustUtil = deviceTrustUtil;
  }
}
