/*
 * Supplies every @Inject field of DTPinActivity through Dagger's MembersInjector contract. The
 * constructor captures one javax.inject Provider per field, and injectMembers pulls a value from
 * each one and writes it into the activity. Fields declared on ancestor activity classes are
 * filled first, through their own injector helpers, in the order OktaActivity, PinActivity,
 * BaseVerifyUserActivity. The fields declared on DTPinActivity itself come last. The static inject
 * methods let each of those last assignments be done on its own, each setting one package-visible
 * field directly.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.OktaActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.jobs.UiJobHandler;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.DTPasswordlessManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.PINManager;
import com.okta.android.mobile.oktamobile.manager.SessionManager;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.storage.CommandStorage;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.storage.PINRetriesStorage;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.AnimationHelper;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.android.mobile.oktamobile.utilities.NotificationUtil;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.RxFingerprintUtil;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds 28 providers. Because the fields are final, the set of sources is fixed for the life of
 * the injector, while the values themselves are obtained from Provider.get() at each injectMembers
 * call.
 */
public final class DTPinActivity_MembersInjector
    implements MembersInjector<DTPinActivity> {
  /**
   * The 16 providers from here through deviceInfoCollectorProvider feed the fields handled by
   * OktaActivity_MembersInjector.
   */
  private final Provider<PinLockoutUtility> pinLockoutUtilityProvider;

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

  private final Provider<MetricTracker> metricTrackerProvider;

  private final Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<CommonPreferences> prefsProvider;

  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  /**
   * This provider and notificationUtilProvider feed the fields handled by
   * PinActivity_MembersInjector.
   */
  private final Provider<PINManager> pinManagerProvider;

  private final Provider<NotificationUtil> notificationUtilProvider;

  /**
   * The four providers from here through encryptedTokenStorageProvider feed the fields handled by
   * BaseVerifyUserActivity_MembersInjector.
   */
  private final Provider<RxFingerprintUtil> rxFingerprintUtilProvider;

  private final Provider<TouchSettingStorage> touchSettingStorageProvider;

  private final Provider<PinSettingsStorage> pinSettingsStorageProvider;

  private final Provider<EncryptedTokenStorage> encryptedTokenStorageProvider;

  /**
   * From here on, the six providers feed fields declared in DTPinActivity itself.
   */
  private final Provider<AnimationHelper> animationHelperProvider;

  private final Provider<PINRetriesStorage> pinRetriesStorageProvider;

  private final Provider<DTPasswordlessManager> dtPasswordlessManagerProvider;

  /**
   * A second PinLockoutUtility provider, separate from pinLockoutUtilityProvider. The first fills
   * the inherited field and this one fills DTPinActivity's own pinLockoutUtility field. Whether
   * both yield the same object depends on how the providers are bound.
   */
  private final Provider<PinLockoutUtility> dtPinLockoutUtilityProvider;

  /**
   * A second MetricTracker provider as well, used only for DTPinActivity's own metricTracker
   * field, while metricTrackerProvider serves the inherited one through
   * OktaActivity_MembersInjector.
   */
  private final Provider<MetricTracker> dtPinMetricTrackerProvider;

  private final Provider<DeviceTrustUtil> deviceTrustUtilProvider;

  /**
   * Parameters are positional, and several share a type (two PinLockoutUtility, two
   * MetricTracker). Swapping two same-typed arguments would still compile but would fill each
   * field from the other's source.
   */
  public DTPinActivity_MembersInjector(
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
      Provider<AnimationHelper> animationHelperProvider,
      Provider<PINRetriesStorage> pinRetriesStorageProvider,
      Provider<DTPasswordlessManager> dtPasswordlessManagerProvider,
      Provider<PinLockoutUtility> dtPinLockoutUtilityProvider,
      Provider<MetricTracker> dtPinMetricTrackerProvider,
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
    this.pinManagerProvider = pinManagerProvider;
    this.notificationUtilProvider = notificationUtilProvider;
    this.rxFingerprintUtilProvider = rxFingerprintUtilProvider;
    this.touchSettingStorageProvider = touchSettingStorageProvider;
    this.pinSettingsStorageProvider = pinSettingsStorageProvider;
    this.encryptedTokenStorageProvider = encryptedTokenStorageProvider;
    this.animationHelperProvider = animationHelperProvider;
    this.pinRetriesStorageProvider = pinRetriesStorageProvider;
    this.dtPasswordlessManagerProvider = dtPasswordlessManagerProvider;
    this.dtPinLockoutUtilityProvider = dtPinLockoutUtilityProvider;
    this.dtPinMetricTrackerProvider = dtPinMetricTrackerProvider;
    this.deviceTrustUtilProvider = deviceTrustUtilProvider;
  }

  /**
   * Static factory that passes its arguments to the constructor in the same order and returns the
   * instance typed only as MembersInjector, so callers depend on the interface alone.
   */
  public static MembersInjector<DTPinActivity> create(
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
      Provider<AnimationHelper> animationHelperProvider,
      Provider<PINRetriesStorage> pinRetriesStorageProvider,
      Provider<DTPasswordlessManager> dtPasswordlessManagerProvider,
      Provider<PinLockoutUtility> dtPinLockoutUtilityProvider,
      Provider<MetricTracker> dtPinMetricTrackerProvider,
      Provider<DeviceTrustUtil> deviceTrustUtilProvider) {
    return new DTPinActivity_MembersInjector(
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
        pinManagerProvider,
        notificationUtilProvider,
        rxFingerprintUtilProvider,
        touchSettingStorageProvider,
        pinSettingsStorageProvider,
        encryptedTokenStorageProvider,
        animationHelperProvider,
        pinRetriesStorageProvider,
        dtPasswordlessManagerProvider,
        dtPinLockoutUtilityProvider,
        dtPinMetricTrackerProvider,
        deviceTrustUtilProvider);
  }

  @Override
  public void injectMembers(DTPinActivity instance) {
    // Ancestor fields go first. Each helper assigns one field and calls get() on its provider at
    // this moment, so a provider that creates new objects hands each injected activity its own
    // instance.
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
    // PinActivity's fields come after all OktaActivity fields.
    PinActivity_MembersInjector.injectPinManager(instance, pinManagerProvider.get());
    PinActivity_MembersInjector.injectNotificationUtil(instance, notificationUtilProvider.get());
    // BaseVerifyUserActivity's fields come next, still before any DTPinActivity field.
    BaseVerifyUserActivity_MembersInjector.injectRxFingerprintUtil(instance, rxFingerprintUtilProvider.get());
    BaseVerifyUserActivity_MembersInjector.injectTouchSettingStorage(instance, touchSettingStorageProvider.get());
    BaseVerifyUserActivity_MembersInjector.injectPinSettingsStorage(instance, pinSettingsStorageProvider.get());
    BaseVerifyUserActivity_MembersInjector.injectEncryptedTokenStorage(instance, encryptedTokenStorageProvider.get());
    // DTPinActivity's own fields are set last, once every inherited field is in place.
    injectAnimationHelper(instance, animationHelperProvider.get());
    injectPinRetriesStorage(instance, pinRetriesStorageProvider.get());
    injectDtPasswordlessManager(instance, dtPasswordlessManagerProvider.get());
    // dtPinLockoutUtilityProvider, not pinLockoutUtilityProvider, feeds this subclass field.
    injectPinLockoutUtility(instance, dtPinLockoutUtilityProvider.get());
    // dtPinMetricTrackerProvider feeds the subclass's metricTracker. That is the field
    // DTPinActivity's own methods read when tracking events, because its declaration hides any
    // inherited field of that name inside the subclass.
    injectMetricTracker(instance, dtPinMetricTrackerProvider.get());
    injectDeviceTrustUtil(instance, deviceTrustUtilProvider.get());
  }

  /**
   * Writes straight into a package-visible field, which requires this class to live in
   * DTPinActivity's package. No null check is made, so whatever the provider returned is stored as
   * is.
   */
  public static void injectAnimationHelper(DTPinActivity instance, AnimationHelper animationHelper) {
    instance.animationHelper = animationHelper;
  }

  public static void injectPinRetriesStorage(DTPinActivity instance, PINRetriesStorage pinRetriesStorage) {
    instance.pinRetriesStorage = pinRetriesStorage;
  }

  public static void injectDtPasswordlessManager(DTPinActivity instance,
      DTPasswordlessManager dtPasswordlessManager) {
    instance.dtPasswordlessManager = dtPasswordlessManager;
  }

  /**
   * Sets only the subclass's field. The inherited field of the same type is set separately,
   * through OktaActivity_MembersInjector.injectPinLockoutUtility.
   */
  public static void injectPinLockoutUtility(DTPinActivity instance, PinLockoutUtility pinLockoutUtility) {
    instance.pinLockoutUtility = pinLockoutUtility;
  }

  /**
   * Sets only DTPinActivity's own metricTracker. The inherited tracker is set through
   * OktaActivity_MembersInjector.injectMetricTracker, possibly from a different provider.
   */
  public static void injectMetricTracker(DTPinActivity instance, MetricTracker metricTracker) {
    instance.metricTracker = metricTracker;
  }

  public static void injectDeviceTrustUtil(DTPinActivity instance, DeviceTrustUtil deviceTrustUtil) {
    instance.deviceTrustUtil = deviceTrustUtil;
  }
}
