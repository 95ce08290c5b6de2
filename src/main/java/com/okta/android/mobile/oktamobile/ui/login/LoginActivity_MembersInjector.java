/*
 * A Dagger MembersInjector that fills every @Inject field of a LoginActivity, holding one
 * javax.inject Provider per dependency. injectMembers works in three layers: it calls the
 * OktaActivity_MembersInjector helpers, then the SignInActivity_MembersInjector helpers, and
 * finally this class's own static helpers, which assign LoginActivity's fields directly. create
 * builds an instance, and the providers must arrive in exactly the order the constructor lists
 * them. SignedInManager, ServiceUtil and DeviceInfoCollector each appear twice: one provider feeds
 * another injector's helper and the other feeds LoginActivity's own field.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.OktaActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.jobs.UiJobHandler;
import com.okta.android.mobile.oktamobile.gcm.PlayServices;
import com.okta.android.mobile.oktamobile.manager.AppRestrictionsManager;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.AuthManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.PinSettingsManager;
import com.okta.android.mobile.oktamobile.manager.SessionManager;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.security.PubKeyManager;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.storage.CommandStorage;
import com.okta.android.mobile.oktamobile.storage.CrossIntentStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.IMEVisibilityManager;
import com.okta.android.mobile.oktamobile.utilities.NotificationUtil;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.android.mobile.oktamobile.utilities.UserAuthUtil;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.networking.api.external.client.OrganizationClient;
import com.okta.lib.android.networking.utility.VersionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Each provider is stored once and asked for a value only inside injectMembers, so dependencies
   * are obtained at injection time, not when this injector is built.
   */
  private Provider<PinLockoutUtility> pinLockoutUtilityProvider;

  private Provider<UiJobHandler> uiJobHandlerProvider;

  /**
   * Feeds OktaActivity_MembersInjector.injectSignedInManager; LoginActivity's own signedInManager
   * field is filled from signedInManagerProvider2 instead.
   */
  private Provider<SignedInManager> signedInManagerProvider;

  private Provider<NotificationMessageHelper> notificationMessageHelperProvider;

  private Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  /**
   * Feeds OktaActivity_MembersInjector.injectServiceUtil; LoginActivity's own serviceUtil field is
   * filled from serviceUtilProvider2.
   */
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

  /**
   * Last of the providers handed to OktaActivity_MembersInjector helpers; LoginActivity's own
   * deviceInfoCollector field comes from deviceInfoCollectorProvider2.
   */
  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  /**
   * This and the next four providers feed the SignInActivity_MembersInjector helpers, including
   * the versionManager that LoginActivity reads for its version label.
   */
  private Provider<AuthManager> authManagerProvider;

  private Provider<PlayServices> playServicesProvider;

  private Provider<VersionManager> versionManagerProvider;

  private Provider<UserAuthUtil> userAuthUtilProvider;

  private Provider<PinSettingsManager> pinSettingsManagerProvider;

  /**
   * Feeds LoginActivity's own signedInManager, the one onCreate checks before redirecting to
   * VerifyPinActivity; whether it yields the same object as signedInManagerProvider depends on the
   * component's bindings, not on this class.
   */
  private Provider<SignedInManager> signedInManagerProvider2;

  /**
   * Feeds LoginActivity's own serviceUtil, used there for the Okta-domain test, the synth-test
   * build check and the internet check.
   */
  private Provider<ServiceUtil> serviceUtilProvider2;

  /**
   * This and every provider after it feed fields declared in LoginActivity itself.
   */
  private Provider<IMEVisibilityManager> imeVisibilityManagerProvider;

  private Provider<AppRestrictionsManager> appRestrictionsManagerProvider;

  /**
   * Feeds LoginActivity's own deviceInfoCollector field through injectDeviceInfoCollector below.
   */
  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider2;

  private Provider<NotificationUtil> notificationUtilProvider;

  private Provider<CrossIntentStorage> crossIntentStorageProvider;

  /**
   * Supplies the client LoginActivity uses to look up the org URL behind a custom domain.
   */
  private Provider<OrganizationClient> organizationClientProvider;

  /**
   * Supplies the manager on which LoginActivity sets and clears the pinning exception domain
   * around each lookup.
   */
  private Provider<PubKeyManager> pubKeyManagerProvider;

  /**
   * Parameters are matched by position only. Because three types repeat, swapping
   * signedInManagerProvider with signedInManagerProvider2 still compiles but sends each value to
   * the other target.
   */
  public LoginActivity_MembersInjector(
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
      Provider<AuthManager> authManagerProvider,
      Provider<PlayServices> playServicesProvider,
      Provider<VersionManager> versionManagerProvider,
      Provider<UserAuthUtil> userAuthUtilProvider,
      Provider<PinSettingsManager> pinSettingsManagerProvider,
      Provider<SignedInManager> signedInManagerProvider2,
      Provider<ServiceUtil> serviceUtilProvider2,
      Provider<IMEVisibilityManager> imeVisibilityManagerProvider,
      Provider<AppRestrictionsManager> appRestrictionsManagerProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider2,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<CrossIntentStorage> crossIntentStorageProvider,
      Provider<OrganizationClient> organizationClientProvider,
      Provider<PubKeyManager> pubKeyManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and the failure appears as a NullPointerException on get() inside injectMembers.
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
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert playServicesProvider != null;
    this.playServicesProvider = playServicesProvider;
    assert versionManagerProvider != null;
    this.versionManagerProvider = versionManagerProvider;
    assert userAuthUtilProvider != null;
    this.userAuthUtilProvider = userAuthUtilProvider;
    assert pinSettingsManagerProvider != null;
    this.pinSettingsManagerProvider = pinSettingsManagerProvider;
    assert signedInManagerProvider2 != null;
    this.signedInManagerProvider2 = signedInManagerProvider2;
    assert serviceUtilProvider2 != null;
    this.serviceUtilProvider2 = serviceUtilProvider2;
    assert imeVisibilityManagerProvider != null;
    this.imeVisibilityManagerProvider = imeVisibilityManagerProvider;
    assert appRestrictionsManagerProvider != null;
    this.appRestrictionsManagerProvider = appRestrictionsManagerProvider;
    assert deviceInfoCollectorProvider2 != null;
    this.deviceInfoCollectorProvider2 = deviceInfoCollectorProvider2;
    assert notificationUtilProvider != null;
    this.notificationUtilProvider = notificationUtilProvider;
    assert crossIntentStorageProvider != null;
    this.crossIntentStorageProvider = crossIntentStorageProvider;
    assert organizationClientProvider != null;
    this.organizationClientProvider = organizationClientProvider;
    assert pubKeyManagerProvider != null;
    this.pubKeyManagerProvider = pubKeyManagerProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The OktaActivity_MembersInjector helpers run first, in the same order as their providers are
    // declared here.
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
    OktaActivity_MembersInjector.injectDeviceInfoCollector(
        instance, deviceInfoCollectorProvider.get());
    // SignInActivity_MembersInjector is in this same package, so it needs no import; its five
    // helpers run after the OktaActivity ones and before LoginActivity's own fields.
    SignInActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    SignInActivity_MembersInjector.injectPlayServices(instance, playServicesProvider.get());
    SignInActivity_MembersInjector.injectVersionManager(instance, versionManagerProvider.get());
    SignInActivity_MembersInjector.injectUserAuthUtil(instance, userAuthUtilProvider.get());
    SignInActivity_MembersInjector.injectPinSettingsManager(
        instance, pinSettingsManagerProvider.get());
    // LoginActivity's own fields come last and use the second providers of the repeated types, so
    // these values do not pass through the helpers above.
    injectSignedInManager(instance, signedInManagerProvider2.get());
    injectServiceUtil(instance, serviceUtilProvider2.get());
    injectImeVisibilityManager(instance, imeVisibilityManagerProvider.get());
    injectAppRestrictionsManager(instance, appRestrictionsManagerProvider.get());
    injectDeviceInfoCollector(instance, deviceInfoCollectorProvider2.get());
    injectNotificationUtil(instance, notificationUtilProvider.get());
    injectCrossIntentStorage(instance, crossIntentStorageProvider.get());
    injectOrganizationClient(instance, organizationClientProvider.get());
    injectPubKeyManager(instance, pubKeyManagerProvider.get());
  }

  /**
   * Static factory that forwards each provider unchanged, in the same order, to the constructor;
   * callers see only the MembersInjector interface.
   */
  public static MembersInjector<LoginActivity> create(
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
      Provider<AuthManager> authManagerProvider,
      Provider<PlayServices> playServicesProvider,
      Provider<VersionManager> versionManagerProvider,
      Provider<UserAuthUtil> userAuthUtilProvider,
      Provider<PinSettingsManager> pinSettingsManagerProvider,
      Provider<SignedInManager> signedInManagerProvider2,
      Provider<ServiceUtil> serviceUtilProvider2,
      Provider<IMEVisibilityManager> imeVisibilityManagerProvider,
      Provider<AppRestrictionsManager> appRestrictionsManagerProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider2,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<CrossIntentStorage> crossIntentStorageProvider,
      Provider<OrganizationClient> organizationClientProvider,
      Provider<PubKeyManager> pubKeyManagerProvider) {
    return new LoginActivity_MembersInjector(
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
        authManagerProvider,
        playServicesProvider,
        versionManagerProvider,
        userAuthUtilProvider,
        pinSettingsManagerProvider,
        signedInManagerProvider2,
        serviceUtilProvider2,
        imeVisibilityManagerProvider,
        appRestrictionsManagerProvider,
        deviceInfoCollectorProvider2,
        notificationUtilProvider,
        crossIntentStorageProvider,
        organizationClientProvider,
        pubKeyManagerProvider);
  }

  /**
   * Each helper below is a single field assignment with no null check, so a null argument leaves
   * the field null. Being public and static, they can be called one at a time from outside an
   * instance, the way injectMembers calls the OktaActivity and SignInActivity helpers.
   */
  public static void injectSignedInManager(
      LoginActivity instance, SignedInManager signedInManager) {
    instance.signedInManager = signedInManager;
  }

  /**
   * Sets the ServiceUtil that LoginActivity consults before domain lookups and before sign-in.
   */
  public static void injectServiceUtil(LoginActivity instance, ServiceUtil serviceUtil) {
    instance.serviceUtil = serviceUtil;
  }

  /**
   * Sets the manager that LoginActivity registers its keyboard listener with in onResume and
   * clears in onPause.
   */
  public static void injectImeVisibilityManager(
      LoginActivity instance, IMEVisibilityManager imeVisibilityManager) {
    instance.imeVisibilityManager = imeVisibilityManager;
  }

  /**
   * Sets the manager whose restriction values prefill the domain and username fields on each
   * resume.
   */
  public static void injectAppRestrictionsManager(
      LoginActivity instance, AppRestrictionsManager appRestrictionsManager) {
    instance.appRestrictionsManager = appRestrictionsManager;
  }

  /**
   * Sets LoginActivity's own deviceInfoCollector from deviceInfoCollectorProvider2.
   */
  public static void injectDeviceInfoCollector(
      LoginActivity instance, DeviceInfoCollector deviceInfoCollector) {
    instance.deviceInfoCollector = deviceInfoCollector;
  }

  /**
   * Sets the notifier LoginActivity uses for domain errors and for messages waiting for the login
   * screen.
   */
  public static void injectNotificationUtil(
      LoginActivity instance, NotificationUtil notificationUtil) {
    instance.notificationUtil = notificationUtil;
  }

  /**
   * Sets the storage that onResume reads the waiting login-screen message from.
   */
  public static void injectCrossIntentStorage(
      LoginActivity instance, CrossIntentStorage crossIntentStorage) {
    instance.crossIntentStorage = crossIntentStorage;
  }

  /**
   * Sets the client that does custom-domain lookups in onFocusChange and verifyFieldsAndSignIn.
   */
  public static void injectOrganizationClient(
      LoginActivity instance, OrganizationClient organizationClient) {
    instance.organizationClient = organizationClient;
  }

  /**
   * Sets the manager that receives the pinning exception domain during those lookups.
   */
  public static void injectPubKeyManager(LoginActivity instance, PubKeyManager pubKeyManager) {
    instance.pubKeyManager = pubKeyManager;
  }
}
