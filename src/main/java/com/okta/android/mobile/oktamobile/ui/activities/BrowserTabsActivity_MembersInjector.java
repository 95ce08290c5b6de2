/*
 * Fills the injectable fields of a BrowserTabsActivity from dependency providers, for Dagger
 * members injection. The constructor only stores one provider per dependency, and nothing is
 * resolved until injectMembers runs. injectMembers then asks each provider for a value and writes
 * it into the activity. The sixteen fields inherited from OktaActivity go through the static
 * helpers of OktaActivity_MembersInjector. The activity's own browserTabsStorage field goes
 * through this class's static helper, and it is written last.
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
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserTabsActivity_MembersInjector implements MembersInjector<BrowserTabsActivity> {
  /**
   * Each provider field holds a source, not a value. Each one is queried once per injectMembers
   * call, so whether a call gets a fresh or a shared object depends on how the binding behind that
   * provider is scoped.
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
   * This is the only provider for a field that BrowserTabsActivity declares itself; the sixteen
   * providers above feed fields the activity inherits.
   */
  private final Provider<BrowserTabsStorage> browserTabsStorageProvider;

  /**
   * Takes the providers in the same order as the fields. Every parameter type here is distinct, so
   * a mismatched argument fails to compile instead of wiring the wrong field. Nothing is checked
   * here, so a null provider only surfaces as a NullPointerException when injectMembers calls
   * get() on it.
   */
  public BrowserTabsActivity_MembersInjector(
      Provider<PinLockoutUtility> pinLockoutUtilityProvider,
      Provider<UiJobHandler> uiJobHandlerProvider, Provider<SignedInManager> signedInManagerProvider,
      Provider<NotificationMessageHelper> notificationMessageHelperProvider,
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<ServiceUtil> serviceUtilProvider,
      Provider<CheckinExecutorWrapper> checkinExecutorWrapperProvider,
      Provider<EnrollmentStateStorage> enrollmentStateStorageProvider,
      Provider<CommandStorage> commandStorageProvider,
      Provider<OrgSettingsManager> orgSettingsManagerProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<MetricTracker> metricTrackerProvider,
      Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider,
      Provider<Clock> clockProvider, Provider<CommonPreferences> prefsProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<BrowserTabsStorage> browserTabsStorageProvider) {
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
    this.browserTabsStorageProvider = browserTabsStorageProvider;
  }

  @Override
  public void injectMembers(BrowserTabsActivity instance) {
    // The inherited fields are set first, one provider at a time in the order listed, and the
    // activity's own field is set last. So once this method returns, all seventeen injected fields
    // hold a value obtained from their providers.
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
    // Goes through the static helper rather than assigning the field inline, so the same
    // single-field write can also be called without an injector instance.
    injectBrowserTabsStorage(instance, browserTabsStorageProvider.get());
  }

  /**
   * Assigns the field directly, so BrowserTabsActivity.browserTabsStorage must stay non-private
   * and visible within this package. The value is stored exactly as given, with no null check.
   */
  public static void injectBrowserTabsStorage(BrowserTabsActivity instance,
      BrowserTabsStorage browserTabsStorage) {
    instance.browserTabsStorage = browserTabsStorage;
  }
}
