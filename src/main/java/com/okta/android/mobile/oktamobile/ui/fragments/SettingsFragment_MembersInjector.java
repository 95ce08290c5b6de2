/*
 * Sets the sixteen dependency fields of SettingsFragment. The constructor keeps one provider per
 * field. injectMembers takes one value from each provider and passes it to a static setter, which
 * writes it straight into the fragment's field. The setters are public and static, so a single
 * field can be set from a given value without any provider. No state is kept besides the
 * providers, so one injector can fill any number of fragments, and each call overwrites whatever
 * the fields held before.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo;
import com.okta.android.mobile.oktamobile.gcm.PlayServices;
import com.okta.android.mobile.oktamobile.manager.EnrollmentManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner;
import com.okta.android.mobile.oktamobile.manager.mim.MIMPermissionCheckerManager;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.android.mobile.oktamobile.utilities.AnalyticsUtil;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.OMMUtil;
import com.okta.android.mobile.oktamobile.utilities.RxFingerprintUtil;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The only shared state is the sixteen final provider references, which are never changed after
 * construction.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Provider fields are declared in the same order as the constructor parameters and as the calls
   * in injectMembers.
   */
  private final Provider<RxFingerprintUtil> rxFingerprintUtilProvider;

  private final Provider<MIMEnrollmentInfo> mimEnrollmentInfoProvider;

  private final Provider<MIMPermissionCheckerManager> mimPermissionCheckerManagerProvider;

  private final Provider<EnrollmentManager> enrollmentManagerProvider;

  private final Provider<EnrollmentStateCollector> enrollmentStateProvider;

  private final Provider<EnrollmentStateStorage> enrollmentStateStorageProvider;

  private final Provider<TouchSettingStorage> touchSettingStorageProvider;

  private final Provider<OrgSettingsManager> orgSettingsManagerProvider;

  private final Provider<EncryptedTokenStorage> encryptedTokenStorageProvider;

  private final Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

  private final Provider<ThreadRunner> threadRunnerProvider;

  private final Provider<MetricTracker> metricTrackerProvider;

  private final Provider<OMMUtil> ommUtilProvider;

  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  private final Provider<PlayServices> playServicesProvider;

  /**
   * All sixteen parameter types differ, so swapping two arguments fails to compile rather than
   * wiring a value into the wrong field.
   */
  public SettingsFragment_MembersInjector(
      Provider<RxFingerprintUtil> rxFingerprintUtilProvider,
      Provider<MIMEnrollmentInfo> mimEnrollmentInfoProvider,
      Provider<MIMPermissionCheckerManager> mimPermissionCheckerManagerProvider,
      Provider<EnrollmentManager> enrollmentManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateProvider,
      Provider<EnrollmentStateStorage> enrollmentStateStorageProvider,
      Provider<TouchSettingStorage> touchSettingStorageProvider,
      Provider<OrgSettingsManager> orgSettingsManagerProvider,
      Provider<EncryptedTokenStorage> encryptedTokenStorageProvider,
      Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
      Provider<ThreadRunner> threadRunnerProvider,
      Provider<MetricTracker> metricTrackerProvider,
      Provider<OMMUtil> ommUtilProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<AnalyticsUtil> analyticsUtilProvider,
      Provider<PlayServices> playServicesProvider) {
    // Providers are stored without a check; a null one only fails later, with a
    // NullPointerException at its get call in injectMembers.
    this.rxFingerprintUtilProvider = rxFingerprintUtilProvider;
    this.mimEnrollmentInfoProvider = mimEnrollmentInfoProvider;
    this.mimPermissionCheckerManagerProvider = mimPermissionCheckerManagerProvider;
    this.enrollmentManagerProvider = enrollmentManagerProvider;
    this.enrollmentStateProvider = enrollmentStateProvider;
    this.enrollmentStateStorageProvider = enrollmentStateStorageProvider;
    this.touchSettingStorageProvider = touchSettingStorageProvider;
    this.orgSettingsManagerProvider = orgSettingsManagerProvider;
    this.encryptedTokenStorageProvider = encryptedTokenStorageProvider;
    this.cachedApiTokenStorageProvider = cachedApiTokenStorageProvider;
    this.threadRunnerProvider = threadRunnerProvider;
    this.metricTrackerProvider = metricTrackerProvider;
    this.ommUtilProvider = ommUtilProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    this.analyticsUtilProvider = analyticsUtilProvider;
    this.playServicesProvider = playServicesProvider;
  }

  /**
   * Exactly one get is called per provider, top to bottom. If a get or a setter throws, the fields
   * before it are already set and the ones after it keep their old values.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    // First in the sequence; playServices is set last.
    injectRxFingerprintUtil(instance, rxFingerprintUtilProvider.get());
    injectMimEnrollmentInfo(instance, mimEnrollmentInfoProvider.get());
    injectMimPermissionCheckerManager(instance, mimPermissionCheckerManagerProvider.get());
    injectEnrollmentManager(instance, enrollmentManagerProvider.get());
    injectEnrollmentState(instance, enrollmentStateProvider.get());
    injectEnrollmentStateStorage(instance, enrollmentStateStorageProvider.get());
    injectTouchSettingStorage(instance, touchSettingStorageProvider.get());
    injectOrgSettingsManager(instance, orgSettingsManagerProvider.get());
    injectEncryptedTokenStorage(instance, encryptedTokenStorageProvider.get());
    injectCachedApiTokenStorage(instance, cachedApiTokenStorageProvider.get());
    injectThreadRunner(instance, threadRunnerProvider.get());
    injectMetricTracker(instance, metricTrackerProvider.get());
    injectOmmUtil(instance, ommUtilProvider.get());
    injectDeviceInfoCollector(instance, deviceInfoCollectorProvider.get());
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
    injectPlayServices(instance, playServicesProvider.get());
  }

  /**
   * Each setter takes the value itself instead of a provider and touches only its one field.
   */
  public static void injectRxFingerprintUtil(SettingsFragment instance,
      RxFingerprintUtil rxFingerprintUtil) {
    // Writing instance.rxFingerprintUtil from another class only compiles if that field is not
    // private and is visible in this package; the same holds for every setter below.
    instance.rxFingerprintUtil = rxFingerprintUtil;
  }

  public static void injectMimEnrollmentInfo(SettingsFragment instance,
      MIMEnrollmentInfo mimEnrollmentInfo) {
    instance.mimEnrollmentInfo = mimEnrollmentInfo;
  }

  public static void injectMimPermissionCheckerManager(SettingsFragment instance,
      MIMPermissionCheckerManager mimPermissionCheckerManager) {
    instance.mimPermissionCheckerManager = mimPermissionCheckerManager;
  }

  public static void injectEnrollmentManager(SettingsFragment instance,
      EnrollmentManager enrollmentManager) {
    instance.enrollmentManager = enrollmentManager;
  }

  /**
   * Setters are named after the field, not the type, so this one sets enrollmentState, which holds
   * an EnrollmentStateCollector.
   */
  public static void injectEnrollmentState(SettingsFragment instance,
      EnrollmentStateCollector enrollmentState) {
    instance.enrollmentState = enrollmentState;
  }

  public static void injectEnrollmentStateStorage(SettingsFragment instance,
      EnrollmentStateStorage enrollmentStateStorage) {
    instance.enrollmentStateStorage = enrollmentStateStorage;
  }

  public static void injectTouchSettingStorage(SettingsFragment instance,
      TouchSettingStorage touchSettingStorage) {
    instance.touchSettingStorage = touchSettingStorage;
  }

  public static void injectOrgSettingsManager(SettingsFragment instance,
      OrgSettingsManager orgSettingsManager) {
    instance.orgSettingsManager = orgSettingsManager;
  }

  public static void injectEncryptedTokenStorage(SettingsFragment instance,
      EncryptedTokenStorage encryptedTokenStorage) {
    instance.encryptedTokenStorage = encryptedTokenStorage;
  }

  /**
   * Separate from injectEncryptedTokenStorage: the two setters write two distinct fields of two
   * different types.
   */
  public static void injectCachedApiTokenStorage(SettingsFragment instance,
      CachedApiTokenStorage cachedApiTokenStorage) {
    instance.cachedApiTokenStorage = cachedApiTokenStorage;
  }

  public static void injectThreadRunner(SettingsFragment instance,
      ThreadRunner threadRunner) {
    instance.threadRunner = threadRunner;
  }

  public static void injectMetricTracker(SettingsFragment instance,
      MetricTracker metricTracker) {
    instance.metricTracker = metricTracker;
  }

  public static void injectOmmUtil(SettingsFragment instance,
      OMMUtil ommUtil) {
    instance.ommUtil = ommUtil;
  }

  public static void injectDeviceInfoCollector(SettingsFragment instance,
      DeviceInfoCollector deviceInfoCollector) {
    instance.deviceInfoCollector = deviceInfoCollector;
  }

  public static void injectAnalyticsUtil(SettingsFragment instance,
      AnalyticsUtil analyticsUtil) {
    instance.analyticsUtil = analyticsUtil;
  }

  /**
   * The last assignment of injectMembers; when it returns, all sixteen fields hold the values just
   * taken from the providers.
   */
  public static void injectPlayServices(SettingsFragment instance,
      PlayServices playServices) {
    instance.playServices = playServices;
  }
}
