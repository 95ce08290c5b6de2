/*
 * Fills the dependency fields of a VerifyPinActivity from 27 javax.inject providers, implementing
 * Dagger's MembersInjector. injectMembers fetches each value with Provider.get() and passes it on
 * in a fixed order. The first 16 values go to OktaActivity's injector, 2 to PinActivity's and 4 to
 * BaseVerifyUserActivity's. The last 5 are set through the static setters declared here. Values
 * are obtained only when injectMembers runs, so one injector can fill any number of activity
 * instances; whether those instances share an object depends on each provider's own scope. The
 * static setters can also be called directly with a ready value, without building the injector.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.OktaActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.jobs.UiJobHandler;
import com.okta.android.mobile.oktamobile.gcm.PlayServices;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.AuthManager;
import com.okta.android.mobile.oktamobile.manager.DelAuthCredsCacheManager;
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
import com.okta.android.mobile.oktamobile.storage.afw.ProfileInflationStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.NotificationUtil;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.RxFingerprintUtil;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyPinActivity_MembersInjector
    implements MembersInjector<VerifyPinActivity> {
  /**
   * Providers are stored instead of values so that nothing is obtained until injectMembers calls
   * get(). Nothing in this class reassigns these fields after the constructor.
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

  private Provider<PINManager> pinManagerProvider;

  private Provider<NotificationUtil> notificationUtilProvider;

  private Provider<RxFingerprintUtil> rxFingerprintUtilProvider;

  private Provider<TouchSettingStorage> touchSettingStorageProvider;

  private Provider<PinSettingsStorage> pinSettingsStorageProvider;

  private Provider<EncryptedTokenStorage> encryptedTokenStorageProvider;

  /**
   * A second SignedInManager source. signedInManagerProvider feeds OktaActivity's injector, while
   * this one feeds the injectSignedInManager declared below, which writes the signedInManager
   * field reached through VerifyPinActivity.
   */
  private Provider<SignedInManager> signedInManagerProvider2;

  private Provider<AuthManager> authManagerProvider;

  private Provider<PlayServices> playServicesProvider;

  private Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider;

  private Provider<ProfileInflationStorage> profileInflationStorageProvider;

  /**
   * Arguments are stored exactly as given. The two Provider<SignedInManager> parameters share a
   * type, so swapping them at a call site compiles without error and silently exchanges which
   * value reaches which injector.
   */
  public VerifyPinActivity_MembersInjector(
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
      Provider<PINManager> pinManagerProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<RxFingerprintUtil> rxFingerprintUtilProvider,
      Provider<TouchSettingStorage> touchSettingStorageProvider,
      Provider<PinSettingsStorage> pinSettingsStorageProvider,
      Provider<EncryptedTokenStorage> encryptedTokenStorageProvider,
      Provider<SignedInManager> signedInManagerProvider2,
      Provider<AuthManager> authManagerProvider,
      Provider<PlayServices> playServicesProvider,
      Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider,
      Provider<ProfileInflationStorage> profileInflationStorageProvider) {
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
    this.pinManagerProvider = pinManagerProvider;
    this.notificationUtilProvider = notificationUtilProvider;
    this.rxFingerprintUtilProvider = rxFingerprintUtilProvider;
    this.touchSettingStorageProvider = touchSettingStorageProvider;
    this.pinSettingsStorageProvider = pinSettingsStorageProvider;
    this.encryptedTokenStorageProvider = encryptedTokenStorageProvider;
    this.signedInManagerProvider2 = signedInManagerProvider2;
    this.authManagerProvider = authManagerProvider;
    this.playServicesProvider = playServicesProvider;
    this.delAuthCredsCacheManagerProvider = delAuthCredsCacheManagerProvider;
    this.profileInflationStorageProvider = profileInflationStorageProvider;
  }

  @Override
  public void injectMembers(VerifyPinActivity instance) {
    // The order is fixed: OktaActivity's setters first, then PinActivity's, then
    // BaseVerifyUserActivity's, then this class's own. Each get() is called just before its value
    // is stored, so a provider that throws leaves that field and every later one unset.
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
    // These setters accept this activity as their instance, so the fields they write are reachable
    // from VerifyPinActivity, set after all the OktaActivity ones.
    PinActivity_MembersInjector.injectPinManager(instance, pinManagerProvider.get());
    PinActivity_MembersInjector.injectNotificationUtil(instance, notificationUtilProvider.get());
    BaseVerifyUserActivity_MembersInjector.injectRxFingerprintUtil(instance, rxFingerprintUtilProvider.get());
    BaseVerifyUserActivity_MembersInjector.injectTouchSettingStorage(instance, touchSettingStorageProvider.get());
    BaseVerifyUserActivity_MembersInjector.injectPinSettingsStorage(instance, pinSettingsStorageProvider.get());
    BaseVerifyUserActivity_MembersInjector.injectEncryptedTokenStorage(instance, encryptedTokenStorageProvider.get());
    // This runs after OktaActivity's injectSignedInManager has stored the value from
    // signedInManagerProvider. If both calls write the same field, the value from
    // signedInManagerProvider2 is the one left in place.
    injectSignedInManager(instance, signedInManagerProvider2.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectPlayServices(instance, playServicesProvider.get());
    injectDelAuthCredsCacheManager(instance, delAuthCredsCacheManagerProvider.get());
    injectProfileInflationStorage(instance, profileInflationStorageProvider.get());
  }

  /**
   * A plain store into the activity's field. instance must not be null, or a NullPointerException
   * is thrown. A null signedInManager is stored as is, with no check.
   */
  public static void injectSignedInManager(
      VerifyPinActivity instance, SignedInManager signedInManager) {
    instance.signedInManager = signedInManager;
  }

  /**
   * Like every setter here, this does no validation: the value passed, null included, replaces
   * whatever the field held before.
   */
  public static void injectAuthManager(VerifyPinActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * Static, so code holding a PlayServices value can set this one field without supplying all 27
   * providers.
   */
  public static void injectPlayServices(
      VerifyPinActivity instance, PlayServices playServices) {
    instance.playServices = playServices;
  }

  /**
   * Same contract as the other setters: a non-null instance is required, and the last call made
   * wins.
   */
  public static void injectDelAuthCredsCacheManager(
      VerifyPinActivity instance, DelAuthCredsCacheManager delAuthCredsCacheManager) {
    instance.delAuthCredsCacheManager = delAuthCredsCacheManager;
  }

  /**
   * The final setter called by injectMembers, so this field is the last of the 27 to be written
   * during injection.
   */
  public static void injectProfileInflationStorage(
      VerifyPinActivity instance, ProfileInflationStorage profileInflationStorage) {
    instance.profileInflationStorage = profileInflationStorage;
  }
}
