/*
 * Fills the injectable fields of a SignInActivity from a fixed set of dagger Providers. The
 * constructor stores the twenty-one providers without resolving any of them. injectMembers then
 * calls get() on each one, passes sixteen values to OktaActivity's injector, and writes the
 * remaining five straight into SignInActivity's own fields. The static setters at the end each set
 * one of those five fields from a ready value, with no provider involved.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.OktaActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.jobs.UiJobHandler;
import com.okta.android.mobile.oktamobile.gcm.PlayServices;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.AuthManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.PinSettingsManager;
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
import com.okta.android.mobile.oktamobile.utilities.UserAuthUtil;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.networking.utility.VersionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * SignInActivity is abstract, so every instance passed here is a concrete subclass, and only the
 * fields declared on SignInActivity and OktaActivity are filled.
 */
public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  /**
   * This provider and the fifteen after it, through pinLockoutUtilityProvider, feed OktaActivity's
   * setters; the field order differs from the call order in injectMembers.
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
   * This provider and the four after it supply the fields declared on SignInActivity and are
   * assigned directly rather than through another injector.
   */
  private Provider<AuthManager> authManagerProvider;

  private Provider<PlayServices> playServicesProvider;

  private Provider<VersionManager> versionManagerProvider;

  private Provider<UserAuthUtil> userAuthUtilProvider;

  /**
   * The last of the five direct providers; signIn relies on its value only after a successful
   * login, to fetch PIN settings.
   */
  private Provider<PinSettingsManager> pinSettingsManagerProvider;

  /**
   * Stores the providers as given, without calling them or checking for null. A null provider
   * fails with a NullPointerException only when injectMembers reaches its get() call. Each
   * parameter has a distinct Provider type, so swapping two arguments fails to compile instead of
   * mixing up dependencies.
   */
  public SignInActivity_MembersInjector(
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
      Provider<AuthManager> authManagerProvider,
      Provider<PlayServices> playServicesProvider,
      Provider<VersionManager> versionManagerProvider,
      Provider<UserAuthUtil> userAuthUtilProvider,
      Provider<PinSettingsManager> pinSettingsManagerProvider) {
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
    this.authManagerProvider = authManagerProvider;
    this.playServicesProvider = playServicesProvider;
    this.versionManagerProvider = versionManagerProvider;
    this.userAuthUtilProvider = userAuthUtilProvider;
    this.pinSettingsManagerProvider = pinSettingsManagerProvider;
  }

  /**
   * Every call fetches fresh values from all twenty-one providers. Whether instances are shared
   * across activities depends on the scope of each binding, not on this class.
   */
  @Override
  public void injectMembers(SignInActivity instance) {
    // Base-class fields are set through OktaActivity's injector, so this class needs no direct
    // access to them.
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
    // These direct assignments need the fields to be visible from this package, which is why they
    // are declared without private in SignInActivity.
    instance.authManager = authManagerProvider.get();
    instance.playServices = playServicesProvider.get();
    instance.versionManager = versionManagerProvider.get();
    instance.userAuthUtil = userAuthUtilProvider.get();
    instance.pinSettingsManager = pinSettingsManagerProvider.get();
  }

  /**
   * Sets only authManager from an existing value and leaves the other fields untouched; the four
   * setters below follow the same pattern, each for its own field.
   */
  public static void injectAuthManager(
      SignInActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * Sets only playServices, which checkPlayServicesVersion reads on every resume.
   */
  public static void injectPlayServices(
      SignInActivity instance, PlayServices playServices) {
    instance.playServices = playServices;
  }

  /**
   * Sets only versionManager from the value the caller supplies.
   */
  public static void injectVersionManager(
      SignInActivity instance, VersionManager versionManager) {
    instance.versionManager = versionManager;
  }

  /**
   * Sets only userAuthUtil, which displayError uses for the password-expiry dialog.
   */
  public static void injectUserAuthUtil(
      SignInActivity instance, UserAuthUtil userAuthUtil) {
    instance.userAuthUtil = userAuthUtil;
  }

  /**
   * Sets only pinSettingsManager, which onLoginSucceeded uses to fetch the PIN settings.
   */
  public static void injectPinSettingsManager(
      SignInActivity instance, PinSettingsManager pinSettingsManager) {
    instance.pinSettingsManager = pinSettingsManager;
  }
}
