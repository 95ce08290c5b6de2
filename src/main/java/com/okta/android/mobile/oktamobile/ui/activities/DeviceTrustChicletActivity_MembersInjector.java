/*
 * Fills the injectable fields of a DeviceTrustChicletActivity from dependency providers. The
 * constructor stores nineteen providers. injectMembers resolves each one with get() and writes the
 * sixteen values the activity inherits from OktaActivity through OktaActivity_MembersInjector. It
 * then writes the three fields the activity declares itself: its view model factory, its own
 * metric tracker and its device trust utility. Injection has to finish before the activity's
 * onCreate reaches ViewModelProviders.of, which reads the factory field, and before the close
 * button runs, which uses the tracker and the utility.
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
import com.okta.android.mobile.oktamobile.storage.CommandStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModelFactory;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceTrustChicletActivity_MembersInjector implements MembersInjector<DeviceTrustChicletActivity> {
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
   * Supplies the factory the activity passes to ViewModelProviders.of to obtain its
   * DeviceTrustViewModel.
   */
  private final Provider<DeviceTrustViewModelFactory> deviceTrustViewModelFactoryProvider;

  /**
   * A second MetricTracker provider. metricTrackerProvider feeds the field inherited from
   * OktaActivity, while this one feeds the metricTracker field the activity declares itself. Both
   * fields receive a value, each from its own provider.
   */
  private final Provider<MetricTracker> metricTrackerProvider2;

  private final Provider<DeviceTrustUtil> deviceTrustUtilProvider;

  /**
   * Two parameters share the type Provider<MetricTracker>. Swapping metricTrackerProvider and
   * metricTrackerProvider2 at a call site would still compile, but each tracker would land in the
   * other field, so the positions here decide which field each provider feeds.
   */
  public DeviceTrustChicletActivity_MembersInjector(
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
      Provider<DeviceTrustViewModelFactory> deviceTrustViewModelFactoryProvider,
      Provider<MetricTracker> metricTrackerProvider2,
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
    this.deviceTrustViewModelFactoryProvider = deviceTrustViewModelFactoryProvider;
    this.metricTrackerProvider2 = metricTrackerProvider2;
    this.deviceTrustUtilProvider = deviceTrustUtilProvider;
  }

  @Override
  public void injectMembers(DeviceTrustChicletActivity instance) {
    // Inherited fields are written first, in the order listed. The activity's own three fields
    // follow, so by the time this method returns every injected field has been set.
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
    injectDeviceTrustViewModelFactory(instance, deviceTrustViewModelFactoryProvider.get());
    // The unqualified name resolves to this class's static injectMetricTracker declared below, not
    // the same-named helper on OktaActivity_MembersInjector used above. The value therefore lands
    // in DeviceTrustChicletActivity.metricTracker.
    injectMetricTracker(instance, metricTrackerProvider2.get());
    injectDeviceTrustUtil(instance, deviceTrustUtilProvider.get());
  }

  /**
   * Writes the field directly, so deviceTrustViewModelFactory must stay non-private in
   * DeviceTrustChicletActivity. The value is stored as given, with no check.
   */
  public static void injectDeviceTrustViewModelFactory(DeviceTrustChicletActivity instance,
      DeviceTrustViewModelFactory deviceTrustViewModelFactory) {
    instance.deviceTrustViewModelFactory = deviceTrustViewModelFactory;
  }

  /**
   * Sets the tracker that the activity's close() uses to record the close-icon tap before it
   * clears the view model and finishes.
   */
  public static void injectMetricTracker(DeviceTrustChicletActivity instance,
      MetricTracker metricTracker) {
    instance.metricTracker = metricTracker;
  }

  /**
   * Sets the utility that the activity's close() uses to build that close-icon metric event.
   */
  public static void injectDeviceTrustUtil(DeviceTrustChicletActivity instance,
      DeviceTrustUtil deviceTrustUtil) {
    instance.deviceTrustUtil = deviceTrustUtil;
  }
}
