/*
 * Fills the injectable fields of a BrowserActivity from Dagger providers. The constructor only
 * stores one provider per field. Each injectMembers call asks every provider once, first for the
 * fields declared in OktaActivity through OktaActivity_MembersInjector and then for
 * BrowserActivity's own five. The static inject methods write the package-private fields directly,
 * which is why those fields in BrowserActivity are not private. Whether two injections receive the
 * same object depends on each provider's binding.
 */
package com.okta.android.mobile.oktamobile.ui.activities;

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
import com.okta.android.mobile.oktamobile.storage.BrowserTabsStorage;
import com.okta.android.mobile.oktamobile.storage.CommandStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A MembersInjector injects into an object that already exists, which suits an activity that the
 * system creates rather than a constructor.
 */
public final class BrowserActivity_MembersInjector implements MembersInjector<BrowserActivity> {
  /**
   * Providers for the fields inherited from OktaActivity, listed in the order injectMembers uses
   * them.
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

  /**
   * Feeds the DeviceInfoCollector field in OktaActivity; deviceInfoCollectorProvider2 feeds
   * BrowserActivity's own field of the same type.
   */
  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  /**
   * Providers for BrowserActivity's own injected fields.
   */
  private Provider<SessionStorage> sessionStorageProvider;

  private Provider<BrowserTabsStorage> browserTabsStorageProvider;

  private Provider<BaseUrlStorage> baseURLStorageProvider;

  private Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  /**
   * A second provider of the same type, because both the superclass and BrowserActivity declare a
   * DeviceInfoCollector field. Whether both fields get one instance depends on the binding's
   * scope.
   */
  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider2;

  /**
   * Parameters come in field order, superclass ones first. Passing them in another order would put
   * wrong values wherever the types match, as with the two DeviceInfoCollector providers.
   */
  public BrowserActivity_MembersInjector(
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
      Provider<SessionStorage> sessionStorageProvider,
      Provider<BrowserTabsStorage> browserTabsStorageProvider,
      Provider<BaseUrlStorage> baseURLStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider2) {
    // Only stores the providers; none is called until injectMembers runs.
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
    this.sessionStorageProvider = sessionStorageProvider;
    this.browserTabsStorageProvider = browserTabsStorageProvider;
    this.baseURLStorageProvider = baseURLStorageProvider;
    this.deviceIdentifierStorageProvider = deviceIdentifierStorageProvider;
    this.deviceInfoCollectorProvider2 = deviceInfoCollectorProvider2;
  }

  @Override
  public void injectMembers(BrowserActivity instance) {
    // Superclass fields are set first, then BrowserActivity's, each from its own get() call on
    // every injection.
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
    // BrowserActivity's own fields are set through the static methods below.
    injectSessionStorage(instance, sessionStorageProvider.get());
    injectBrowserTabsStorage(instance, browserTabsStorageProvider.get());
    injectBaseURLStorage(instance, baseURLStorageProvider.get());
    injectDeviceIdentifierStorage(instance, deviceIdentifierStorageProvider.get());
    // Uses deviceInfoCollectorProvider2, not the provider that filled the superclass field above.
    injectDeviceInfoCollector(instance, deviceInfoCollectorProvider2.get());
  }

  /**
   * Public and static, so this single field can be set without building the whole injector.
   */
  public static void injectSessionStorage(
      BrowserActivity instance, SessionStorage sessionStorage) {
    // The value is stored as given; no check is made.
    instance.sessionStorage = sessionStorage;
  }

  public static void injectBrowserTabsStorage(
      BrowserActivity instance, BrowserTabsStorage browserTabsStorage) {
    // Replaces any earlier value, so a second injection swaps the storage that this activity's tab
    // handling reads.
    instance.browserTabsStorage = browserTabsStorage;
  }

  public static void injectBaseURLStorage(
      BrowserActivity instance, BaseUrlStorage baseURLStorage) {
    // BrowserActivity.onCreate finishes at once when this storage reports an empty base URL.
    instance.baseURLStorage = baseURLStorage;
  }

  public static void injectDeviceIdentifierStorage(
      BrowserActivity instance, DeviceIdentifierStorage deviceIdentifierStorage) {
    // setCookies reads the device identifier cookie value from this storage.
    instance.deviceIdentifierStorage = deviceIdentifierStorage;
  }

  public static void injectDeviceInfoCollector(
      BrowserActivity instance, DeviceInfoCollector deviceInfoCollector) {
    // Assigns BrowserActivity's own field, separate from the DeviceInfoCollector field that
    // OktaActivity_MembersInjector sets.
    instance.deviceInfoCollector = deviceInfoCollector;
  }
}
