/*
 * Fills the dependency fields of an EnrollmentActivity from 37 javax.inject providers that it
 * holds from construction on. A caller builds the injector once with every provider in the fixed
 * parameter order, then calls injectMembers on an activity instance; that method pulls one value
 * from each provider and writes it into the activity. The first sixteen values go to fields set
 * through OktaActivity_MembersInjector's static setters. The other twenty-one are written by this
 * class's own static setters, which assign straight into fields of EnrollmentActivity that this
 * package can see. Each static setter can also be called on its own to set a single field.
 */
package com.okta.android.mobile.oktamobile.ui.enrollment;

import com.okta.android.mobile.oktamobile.command.CommandManager;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.OktaActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.jobs.PostCheckInJobs;
import com.okta.android.mobile.oktamobile.framework.jobs.UiJobHandler;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationManager;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.DelAuthCredsCacheManager;
import com.okta.android.mobile.oktamobile.manager.EnrollmentManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.SessionManager;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwAccountManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.manager.afw.ConfigurationManager;
import com.okta.android.mobile.oktamobile.manager.mim.CertificateManager;
import com.okta.android.mobile.oktamobile.manager.mim.MIMManager;
import com.okta.android.mobile.oktamobile.manager.mim.MIMPermissionCheckerManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SAFEActivationState;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SamsungApiHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.storage.AcceptableUseAgreementStorage;
import com.okta.android.mobile.oktamobile.storage.CommandStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.storage.afw.AfwManagementTypeStorage;
import com.okta.android.mobile.oktamobile.storage.afw.ProfileInflationStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.OMMUtil;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.lib.android.common.metrics.MetricTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Its only state is one provider per injected field. It keeps no reference to an activity after
 * injectMembers returns, so one injector can fill many instances.
 */
public final class EnrollmentActivity_MembersInjector implements MembersInjector<EnrollmentActivity> {
  /**
   * Supplies the PinLockoutUtility for the base field. Like every provider field here, it is
   * assigned only by the constructor and read only by injectMembers.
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

  /**
   * First of two MetricTracker providers. This one feeds the tracker set through
   * OktaActivity_MembersInjector.injectMetricTracker, and trackerProvider feeds
   * EnrollmentActivity's own tracker field. The two fields receive separate get() results, which
   * may or may not be the same object depending on how the type is bound.
   */
  private Provider<MetricTracker> metricTrackerProvider;

  private Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider;

  private Provider<Clock> clockProvider;

  private Provider<CommonPreferences> prefsProvider;

  private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  /**
   * From here on, the providers feed fields that EnrollmentActivity declares itself, written by
   * the static setters below.
   */
  private Provider<MIMManager> mimManagerProvider;

  private Provider<AfwManager> afwManagerProvider;

  private Provider<GcmRegistrationManager> gcmRegistrationManagerProvider;

  private Provider<MIMPermissionCheckerManager> mimPermissionCheckerManagerProvider;

  private Provider<AfwAccountManager> afwAccountManagerProvider;

  private Provider<SamsungApiHelper> samsungApiHelperProvider;

  private Provider<DeviceAdminHelper> deviceAdminHelperProvider;

  /**
   * Supplies a SAFEActivationState, which injectLicenseManagerState stores in the field named
   * licenseManagerState.
   */
  private Provider<SAFEActivationState> licenseManagerStateProvider;

  private Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider;

  private Provider<AcceptableUseAgreementStorage> acceptableUseAgreementStorageProvider;

  /**
   * Supplies an EnrollmentStateCollector, which is stored in the field named enrollmentState.
   */
  private Provider<EnrollmentStateCollector> enrollmentStateProvider;

  private Provider<CertificateManager> certificateManagerProvider;

  private Provider<PostCheckInJobs> postCheckInJobsProvider;

  private Provider<AfwManagementTypeStorage> afwManagementTypeStorageProvider;

  /**
   * Second MetricTracker provider, for EnrollmentActivity's own tracker field; see
   * metricTrackerProvider.
   */
  private Provider<MetricTracker> trackerProvider;

  private Provider<OMMUtil> ommUtilProvider;

  private Provider<EnrollmentManager> enrollmentManagerProvider;

  private Provider<SpydrsafeDeviceAdminReceiver> spydrsafeDeviceAdminReceiverProvider;

  private Provider<ConfigurationManager> configurationManagerProvider;

  private Provider<CommandManager> commandManagerProvider;

  private Provider<ProfileInflationStorage> profileInflationStorageProvider;

  /**
   * Stores each provider exactly as passed, without a null check and without calling get(). A null
   * or failing provider therefore shows up only later, when injectMembers runs. Two parameters
   * share the type Provider<MetricTracker>, so swapping metricTrackerProvider and trackerProvider
   * would still compile and would quietly cross the two tracker fields.
   */
  public EnrollmentActivity_MembersInjector(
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
      Provider<MIMManager> mimManagerProvider,
      Provider<AfwManager> afwManagerProvider,
      Provider<GcmRegistrationManager> gcmRegistrationManagerProvider,
      Provider<MIMPermissionCheckerManager> mimPermissionCheckerManagerProvider,
      Provider<AfwAccountManager> afwAccountManagerProvider,
      Provider<SamsungApiHelper> samsungApiHelperProvider,
      Provider<DeviceAdminHelper> deviceAdminHelperProvider,
      Provider<SAFEActivationState> licenseManagerStateProvider,
      Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider,
      Provider<AcceptableUseAgreementStorage> acceptableUseAgreementStorageProvider,
      Provider<EnrollmentStateCollector> enrollmentStateProvider,
      Provider<CertificateManager> certificateManagerProvider,
      Provider<PostCheckInJobs> postCheckInJobsProvider,
      Provider<AfwManagementTypeStorage> afwManagementTypeStorageProvider,
      Provider<MetricTracker> trackerProvider,
      Provider<OMMUtil> ommUtilProvider,
      Provider<EnrollmentManager> enrollmentManagerProvider,
      Provider<SpydrsafeDeviceAdminReceiver> spydrsafeDeviceAdminReceiverProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<ProfileInflationStorage> profileInflationStorageProvider) {
    // The assignments mirror the parameter list one to one. A new dependency needs a parameter, a
    // field, an assignment here, a get() call in injectMembers and a setter; if any of these is
    // left out, that field on the activity stays unset.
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
    this.mimManagerProvider = mimManagerProvider;
    this.afwManagerProvider = afwManagerProvider;
    this.gcmRegistrationManagerProvider = gcmRegistrationManagerProvider;
    this.mimPermissionCheckerManagerProvider = mimPermissionCheckerManagerProvider;
    this.afwAccountManagerProvider = afwAccountManagerProvider;
    this.samsungApiHelperProvider = samsungApiHelperProvider;
    this.deviceAdminHelperProvider = deviceAdminHelperProvider;
    this.licenseManagerStateProvider = licenseManagerStateProvider;
    this.delAuthCredsCacheManagerProvider = delAuthCredsCacheManagerProvider;
    this.acceptableUseAgreementStorageProvider = acceptableUseAgreementStorageProvider;
    this.enrollmentStateProvider = enrollmentStateProvider;
    this.certificateManagerProvider = certificateManagerProvider;
    this.postCheckInJobsProvider = postCheckInJobsProvider;
    this.afwManagementTypeStorageProvider = afwManagementTypeStorageProvider;
    this.trackerProvider = trackerProvider;
    this.ommUtilProvider = ommUtilProvider;
    this.enrollmentManagerProvider = enrollmentManagerProvider;
    this.spydrsafeDeviceAdminReceiverProvider = spydrsafeDeviceAdminReceiverProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.commandManagerProvider = commandManagerProvider;
    this.profileInflationStorageProvider = profileInflationStorageProvider;
  }

  /**
   * Calls get() on every provider exactly once per invocation, in declaration order, and passes
   * each result to its setter, storing it as returned, null included. If a get() throws, injection
   * stops at that point: the fields before it are already set and the fields after it keep their
   * previous values.
   */
  @Override
  public void injectMembers(EnrollmentActivity instance) {
    // Base fields are set through OktaActivity_MembersInjector's static setters rather than
    // assigned here; these sixteen calls run before any of this class's own setters.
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
    // From here, each value goes to a field of EnrollmentActivity through this class's setters, in
    // the same order as the fields and the constructor parameters.
    injectMimManager(instance, mimManagerProvider.get());
    injectAfwManager(instance, afwManagerProvider.get());
    injectGcmRegistrationManager(instance, gcmRegistrationManagerProvider.get());
    injectMimPermissionCheckerManager(instance, mimPermissionCheckerManagerProvider.get());
    injectAfwAccountManager(instance, afwAccountManagerProvider.get());
    injectSamsungApiHelper(instance, samsungApiHelperProvider.get());
    injectDeviceAdminHelper(instance, deviceAdminHelperProvider.get());
    injectLicenseManagerState(instance, licenseManagerStateProvider.get());
    injectDelAuthCredsCacheManager(instance, delAuthCredsCacheManagerProvider.get());
    injectAcceptableUseAgreementStorage(instance, acceptableUseAgreementStorageProvider.get());
    injectEnrollmentState(instance, enrollmentStateProvider.get());
    injectCertificateManager(instance, certificateManagerProvider.get());
    injectPostCheckInJobs(instance, postCheckInJobsProvider.get());
    injectAfwManagementTypeStorage(instance, afwManagementTypeStorageProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectOmmUtil(instance, ommUtilProvider.get());
    injectEnrollmentManager(instance, enrollmentManagerProvider.get());
    injectSpydrsafeDeviceAdminReceiver(instance, spydrsafeDeviceAdminReceiverProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectCommandManager(instance, commandManagerProvider.get());
    // Last get() call; once it returns, all 37 fields hold a provider result.
    injectProfileInflationStorage(instance, profileInflationStorageProvider.get());
  }

  /**
   * Plain field assignment with no checks: a null mimManager is stored as is, and a null instance
   * throws NullPointerException. This and every setter below need the target field to stay visible
   * within this package; making the field private would stop this class from compiling.
   */
  public static void injectMimManager(EnrollmentActivity instance, MIMManager mimManager) {
    instance.mimManager = mimManager;
  }

  /**
   * Same pattern as injectMimManager: a direct assignment with no validation and no return value.
   */
  public static void injectAfwManager(EnrollmentActivity instance, AfwManager afwManager) {
    instance.afwManager = afwManager;
  }

  public static void injectGcmRegistrationManager(EnrollmentActivity instance,
      GcmRegistrationManager gcmRegistrationManager) {
    instance.gcmRegistrationManager = gcmRegistrationManager;
  }

  public static void injectMimPermissionCheckerManager(EnrollmentActivity instance,
      MIMPermissionCheckerManager mimPermissionCheckerManager) {
    instance.mimPermissionCheckerManager = mimPermissionCheckerManager;
  }

  public static void injectAfwAccountManager(EnrollmentActivity instance,
      AfwAccountManager afwAccountManager) {
    instance.afwAccountManager = afwAccountManager;
  }

  public static void injectSamsungApiHelper(EnrollmentActivity instance,
      SamsungApiHelper samsungApiHelper) {
    instance.samsungApiHelper = samsungApiHelper;
  }

  public static void injectDeviceAdminHelper(EnrollmentActivity instance,
      DeviceAdminHelper deviceAdminHelper) {
    instance.deviceAdminHelper = deviceAdminHelper;
  }

  /**
   * Writes the SAFEActivationState into licenseManagerState; the parameter is named after the
   * field, not the type.
   */
  public static void injectLicenseManagerState(EnrollmentActivity instance,
      SAFEActivationState licenseManagerState) {
    instance.licenseManagerState = licenseManagerState;
  }

  public static void injectDelAuthCredsCacheManager(EnrollmentActivity instance,
      DelAuthCredsCacheManager delAuthCredsCacheManager) {
    instance.delAuthCredsCacheManager = delAuthCredsCacheManager;
  }

  public static void injectAcceptableUseAgreementStorage(EnrollmentActivity instance,
      AcceptableUseAgreementStorage acceptableUseAgreementStorage) {
    instance.acceptableUseAgreementStorage = acceptableUseAgreementStorage;
  }

  /**
   * Stores the collector in the activity's enrollmentState field.
   */
  public static void injectEnrollmentState(EnrollmentActivity instance,
      EnrollmentStateCollector enrollmentState) {
    instance.enrollmentState = enrollmentState;
  }

  public static void injectCertificateManager(EnrollmentActivity instance,
      CertificateManager certificateManager) {
    instance.certificateManager = certificateManager;
  }

  public static void injectPostCheckInJobs(EnrollmentActivity instance,
      PostCheckInJobs postCheckInJobs) {
    instance.postCheckInJobs = postCheckInJobs;
  }

  public static void injectAfwManagementTypeStorage(EnrollmentActivity instance,
      AfwManagementTypeStorage afwManagementTypeStorage) {
    instance.afwManagementTypeStorage = afwManagementTypeStorage;
  }

  /**
   * Sets EnrollmentActivity's own tracker field, which is separate from the base MetricTracker
   * that injectMembers sets through injectMetricTracker.
   */
  public static void injectTracker(EnrollmentActivity instance, MetricTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectOmmUtil(EnrollmentActivity instance, OMMUtil ommUtil) {
    instance.ommUtil = ommUtil;
  }

  public static void injectEnrollmentManager(EnrollmentActivity instance,
      EnrollmentManager enrollmentManager) {
    instance.enrollmentManager = enrollmentManager;
  }

  public static void injectSpydrsafeDeviceAdminReceiver(EnrollmentActivity instance,
      SpydrsafeDeviceAdminReceiver spydrsafeDeviceAdminReceiver) {
    instance.spydrsafeDeviceAdminReceiver = spydrsafeDeviceAdminReceiver;
  }

  public static void injectConfigurationManager(EnrollmentActivity instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectCommandManager(EnrollmentActivity instance,
      CommandManager commandManager) {
    instance.commandManager = commandManager;
  }

  public static void injectProfileInflationStorage(EnrollmentActivity instance,
      ProfileInflationStorage profileInflationStorage) {
    // Last of the setters; it matches the last constructor parameter and the last call in
    // injectMembers.
    instance.profileInflationStorage = profileInflationStorage;
  }
}
