/*
 * Fills a SplashActivity's injected fields from Dagger providers kept since construction. The
 * constructor takes twenty-one providers and stores each one in a field. injectMembers then calls
 * get() on every provider and passes the value to a setter. The first sixteen values go through
 * the base-class injector's static helpers, and the last five go through this class's own static
 * helpers, which write straight into SplashActivity's fields. Two provider pairs share a type
 * (SignedInManager and MetricTracker), so each value lands in the field its position selects, not
 * the one its type suggests.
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
import com.okta.android.mobile.oktamobile.manager.TamperDetectionManager;
import com.okta.android.mobile.oktamobile.security.KeyStoreManager;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.storage.CommandStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.OMMUtil;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * The first sixteen provider fields feed base-class members; their order matches the constructor
   * parameters and the helper calls in injectMembers.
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
   * A second SignedInManager provider, separate from signedInManagerProvider. This one fills
   * SplashActivity's own signedInManager field through injectSignedInManager below, while the
   * first goes to the base-class helper.
   */
  private Provider<SignedInManager> signedInManagerProvider2;

  private Provider<KeyStoreManager> keyStoreManagerProvider;

  private Provider<TamperDetectionManager> tamperDetectionManagerProvider;

  /**
   * A second MetricTracker provider, distinct from metricTrackerProvider. It fills
   * SplashActivity's tracker field, while metricTrackerProvider goes to the base-class metric
   * tracker helper.
   */
  private Provider<MetricTracker> trackerProvider;

  private Provider<OMMUtil> ommUtilProvider;

  /**
   * Stores each provider without calling it, so no dependency is built here. A null provider is
   * not checked and only fails, with a NullPointerException, when injectMembers calls get() on it.
   * Parameters bind by position, so swapping two of the same type (the two SignedInManager or the
   * two MetricTracker providers) would compile and silently cross their targets.
   */
  public SplashActivity_MembersInjector(
      Provider<PinLockoutUtility> pinLockoutUtilityProvider, Provider<UiJobHandler> uiJobHandlerProvider, Provider<SignedInManager> signedInManagerProvider, Provider<NotificationMessageHelper> notificationMessageHelperProvider, Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider, Provider<ServiceUtil> serviceUtilProvider, Provider<CheckinExecutorWrapper> checkinExecutorWrapperProvider, Provider<EnrollmentStateStorage> enrollmentStateStorageProvider, Provider<CommandStorage> commandStorageProvider, Provider<OrgSettingsManager> orgSettingsManagerProvider, Provider<SessionManager> sessionManagerProvider, Provider<MetricTracker> metricTrackerProvider, Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider, Provider<Clock> clockProvider, Provider<CommonPreferences> prefsProvider, Provider<DeviceInfoCollector> deviceInfoCollectorProvider, Provider<SignedInManager> signedInManagerProvider2, Provider<KeyStoreManager> keyStoreManagerProvider, Provider<TamperDetectionManager> tamperDetectionManagerProvider, Provider<MetricTracker> trackerProvider, Provider<OMMUtil> ommUtilProvider) {  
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
    this.keyStoreManagerProvider = keyStoreManagerProvider;
    this.tamperDetectionManagerProvider = tamperDetectionManagerProvider;
    this.trackerProvider = trackerProvider;
    this.ommUtilProvider = ommUtilProvider;
  }

  /**
   * Base-class members are set first, then SplashActivity's own, each from a separate get() call.
   * Whether get() returns a shared or a new object depends on how the component binds that type.
   * If any get() throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(SplashActivity instance) {  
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
    // From here on, this class's helpers are used, writing the fields SplashActivity declares.
    injectSignedInManager(instance, signedInManagerProvider2.get());
    injectKeyStoreManager(instance, keyStoreManagerProvider.get());
    injectTamperDetectionManager(instance, tamperDetectionManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectOmmUtil(instance, ommUtilProvider.get());
  }

  /**
   * A plain field assignment with no checks: a null instance throws NullPointerException, and a
   * null value is stored as is.
   */
  public static void injectSignedInManager(SplashActivity instance, SignedInManager signedInManager) {
    instance.signedInManager = signedInManager;
  }

  public static void injectKeyStoreManager(SplashActivity instance, KeyStoreManager keyStoreManager) {
    instance.keyStoreManager = keyStoreManager;
  }

  public static void injectTamperDetectionManager(SplashActivity instance, TamperDetectionManager tamperDetectionManager) {
    instance.tamperDetectionManager = tamperDetectionManager;
  }

  /**
   * Writes the field named tracker, which is fed from trackerProvider and not from
   * metricTrackerProvider.
   */
  public static void injectTracker(SplashActivity instance, MetricTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectOmmUtil(SplashActivity instance, OMMUtil ommUtil) {
    instance.ommUtil = ommUtil;
  }
}
