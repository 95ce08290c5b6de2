/*
 * Fills the dependency fields of an already constructed SpydrsafeDeviceAdminReceiver. It holds the
 * same twenty-four Provider handles as the factory, and injectMembers pulls one value from each
 * and routes it through a per-field static setter. The static setters assign the receiver's fields
 * directly, and SpydrsafeDeviceAdminReceiver_Factory.get() calls them as well. That way the path
 * that builds a new receiver and the path that fills an existing one write fields the same way.
 * Setters only assign, so a later call replaces whatever an earlier call stored.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin;

import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.manager.EnrollmentManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwAccountManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwDeviceStatusUpdateManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.security.SecureUtil;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.storage.CertificateAliasStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.storage.OrgSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.android.mobile.oktamobile.storage.afw.ProfileInflationStorage;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;
import com.okta.android.mobile.oktamobile.utilities.PasscodePolicyUtil;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract: it never creates a receiver and only writes into
 * the one handed to injectMembers.
 */
public final class SpydrsafeDeviceAdminReceiver_MembersInjector implements MembersInjector<SpydrsafeDeviceAdminReceiver> {
  /**
   * Each Provider is read once per injectMembers call and no value is kept here, so repeated
   * injection may give different objects depending on how each Provider is scoped.
   */
  private Provider<AfwManager> afwManagerProvider;

  private Provider<MIMEnrollmentInfo> mimEnrollmentInfoProvider;

  private Provider<EnrollmentManager> enrollmentManagerProvider;

  private Provider<SecureUtil> secureUtilProvider;

  private Provider<IOUtil> ioUtilProvider;

  private Provider<BaseUrlStorage> baseURLStorageProvider;

  private Provider<SessionStorage> sessionStorageProvider;

  private Provider<AfWUtil> afWUtilProvider;

  private Provider<EnrollmentStateStorage> enrollmentStateStorageProvider;

  private Provider<DeviceAdminHelper> deviceAdminHelperProvider;

  private Provider<AfwAccountManager> afwAccountManagerProvider;

  private Provider<AfwDeviceStatusUpdateManager> afwDeviceStatusUpdateManagerProvider;

  /**
   * Named enrollmentStateProvider but typed for EnrollmentStateCollector; it feeds
   * injectEnrollmentState.
   */
  private Provider<EnrollmentStateCollector> enrollmentStateProvider;

  /**
   * Supplies the CommonPreferences stored in the receiver's persistentPrefs field; see the
   * qualifier on injectPersistentPrefs for which binding it must be.
   */
  private Provider<CommonPreferences> persistentPrefsProvider;

  private Provider<PasscodePolicyUtil> passcodePolicyUtilProvider;

  private Provider<CertificateAliasStorage> certificateAliasStorageProvider;

  private Provider<TouchSettingStorage> touchSettingStorageProvider;

  private Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider;

  private Provider<ServiceUtil> serviceUtilProvider;

  private Provider<PinSettingsStorage> pinSettingsStorageProvider;

  private Provider<OrgSettingsStorage> orgSettingsStorageProvider;

  private Provider<ProfileInflationStorage> profileInflationStorageProvider;

  private Provider<NotificationMessageHelper> notificationMessageHelperProvider;

  /**
   * Supplies the DeviceInfoCollector written to the receiver's deviceInfo field.
   */
  private Provider<DeviceInfoCollector> deviceInfoProvider;

  /**
   * Takes the providers in the same order as the factory's constructor. Values are stored without
   * null checks, so a null Provider only fails once injectMembers dereferences it.
   */
  public SpydrsafeDeviceAdminReceiver_MembersInjector(Provider<AfwManager> afwManagerProvider,
      Provider<MIMEnrollmentInfo> mimEnrollmentInfoProvider,
      Provider<EnrollmentManager> enrollmentManagerProvider, Provider<SecureUtil> secureUtilProvider,
      Provider<IOUtil> ioUtilProvider, Provider<BaseUrlStorage> baseURLStorageProvider,
      Provider<SessionStorage> sessionStorageProvider, Provider<AfWUtil> afWUtilProvider,
      Provider<EnrollmentStateStorage> enrollmentStateStorageProvider,
      Provider<DeviceAdminHelper> deviceAdminHelperProvider,
      Provider<AfwAccountManager> afwAccountManagerProvider,
      Provider<AfwDeviceStatusUpdateManager> afwDeviceStatusUpdateManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateProvider,
      Provider<CommonPreferences> persistentPrefsProvider,
      Provider<PasscodePolicyUtil> passcodePolicyUtilProvider,
      Provider<CertificateAliasStorage> certificateAliasStorageProvider,
      Provider<TouchSettingStorage> touchSettingStorageProvider,
      Provider<DeviceIdentifierStorage> deviceIdentifierStorageProvider,
      Provider<ServiceUtil> serviceUtilProvider, Provider<PinSettingsStorage> pinSettingsStorageProvider,
      Provider<OrgSettingsStorage> orgSettingsStorageProvider,
      Provider<ProfileInflationStorage> profileInflationStorageProvider,
      Provider<NotificationMessageHelper> notificationMessageHelperProvider,
      Provider<DeviceInfoCollector> deviceInfoProvider) {
    // Assignment only; no dependency is resolved until injectMembers runs.
    this.afwManagerProvider = afwManagerProvider;
    this.mimEnrollmentInfoProvider = mimEnrollmentInfoProvider;
    this.enrollmentManagerProvider = enrollmentManagerProvider;
    this.secureUtilProvider = secureUtilProvider;
    this.ioUtilProvider = ioUtilProvider;
    this.baseURLStorageProvider = baseURLStorageProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.afWUtilProvider = afWUtilProvider;
    this.enrollmentStateStorageProvider = enrollmentStateStorageProvider;
    this.deviceAdminHelperProvider = deviceAdminHelperProvider;
    this.afwAccountManagerProvider = afwAccountManagerProvider;
    this.afwDeviceStatusUpdateManagerProvider = afwDeviceStatusUpdateManagerProvider;
    this.enrollmentStateProvider = enrollmentStateProvider;
    this.persistentPrefsProvider = persistentPrefsProvider;
    this.passcodePolicyUtilProvider = passcodePolicyUtilProvider;
    this.certificateAliasStorageProvider = certificateAliasStorageProvider;
    this.touchSettingStorageProvider = touchSettingStorageProvider;
    this.deviceIdentifierStorageProvider = deviceIdentifierStorageProvider;
    this.serviceUtilProvider = serviceUtilProvider;
    this.pinSettingsStorageProvider = pinSettingsStorageProvider;
    this.orgSettingsStorageProvider = orgSettingsStorageProvider;
    this.profileInflationStorageProvider = profileInflationStorageProvider;
    this.notificationMessageHelperProvider = notificationMessageHelperProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public void injectMembers(SpydrsafeDeviceAdminReceiver instance) {
    // Same order as the factory's get(). If a Provider throws midway, the fields set before it
    // keep their new values and the rest keep what they held, so the receiver can be left partly
    // injected.
    injectAfwManager(instance, afwManagerProvider.get());
    injectMimEnrollmentInfo(instance, mimEnrollmentInfoProvider.get());
    injectEnrollmentManager(instance, enrollmentManagerProvider.get());
    injectSecureUtil(instance, secureUtilProvider.get());
    injectIoUtil(instance, ioUtilProvider.get());
    injectBaseURLStorage(instance, baseURLStorageProvider.get());
    injectSessionStorage(instance, sessionStorageProvider.get());
    injectAfWUtil(instance, afWUtilProvider.get());
    injectEnrollmentStateStorage(instance, enrollmentStateStorageProvider.get());
    injectDeviceAdminHelper(instance, deviceAdminHelperProvider.get());
    injectAfwAccountManager(instance, afwAccountManagerProvider.get());
    injectAfwDeviceStatusUpdateManager(instance, afwDeviceStatusUpdateManagerProvider.get());
    injectEnrollmentState(instance, enrollmentStateProvider.get());
    injectPersistentPrefs(instance, persistentPrefsProvider.get());
    injectPasscodePolicyUtil(instance, passcodePolicyUtilProvider.get());
    injectCertificateAliasStorage(instance, certificateAliasStorageProvider.get());
    injectTouchSettingStorage(instance, touchSettingStorageProvider.get());
    injectDeviceIdentifierStorage(instance, deviceIdentifierStorageProvider.get());
    injectServiceUtil(instance, serviceUtilProvider.get());
    injectPinSettingsStorage(instance, pinSettingsStorageProvider.get());
    injectOrgSettingsStorage(instance, orgSettingsStorageProvider.get());
    injectProfileInflationStorage(instance, profileInflationStorageProvider.get());
    injectNotificationMessageHelper(instance, notificationMessageHelperProvider.get());
    // Last setter; once it returns, every one of the twenty-four fields has been assigned in this
    // call.
    injectDeviceInfo(instance, deviceInfoProvider.get());
  }

  /**
   * Static so the factory can reuse it without an injector instance. Writing instance.afwManager
   * directly needs that field to be reachable from this package, so it cannot be private.
   */
  public static void injectAfwManager(SpydrsafeDeviceAdminReceiver instance, AfwManager afwManager) {
    instance.afwManager = afwManager;
  }

  public static void injectMimEnrollmentInfo(SpydrsafeDeviceAdminReceiver instance,
      MIMEnrollmentInfo mimEnrollmentInfo) {
    instance.mimEnrollmentInfo = mimEnrollmentInfo;
  }

  public static void injectEnrollmentManager(SpydrsafeDeviceAdminReceiver instance,
      EnrollmentManager enrollmentManager) {
    instance.enrollmentManager = enrollmentManager;
  }

  public static void injectSecureUtil(SpydrsafeDeviceAdminReceiver instance, SecureUtil secureUtil) {
    instance.secureUtil = secureUtil;
  }

  public static void injectIoUtil(SpydrsafeDeviceAdminReceiver instance, IOUtil ioUtil) {
    instance.ioUtil = ioUtil;
  }

  public static void injectBaseURLStorage(SpydrsafeDeviceAdminReceiver instance,
      BaseUrlStorage baseURLStorage) {
    instance.baseURLStorage = baseURLStorage;
  }

  public static void injectSessionStorage(SpydrsafeDeviceAdminReceiver instance,
      SessionStorage sessionStorage) {
    // SessionStorage and BaseUrlStorage come from the networking library's packages rather than
    // this app's storage package, but they are assigned the same way.
    instance.sessionStorage = sessionStorage;
  }

  public static void injectAfWUtil(SpydrsafeDeviceAdminReceiver instance, AfWUtil afWUtil) {
    instance.afWUtil = afWUtil;
  }

  public static void injectEnrollmentStateStorage(SpydrsafeDeviceAdminReceiver instance,
      EnrollmentStateStorage enrollmentStateStorage) {
    instance.enrollmentStateStorage = enrollmentStateStorage;
  }

  /**
   * Any value, including null, is stored as is; none of these setters validate their argument.
   */
  public static void injectDeviceAdminHelper(SpydrsafeDeviceAdminReceiver instance,
      DeviceAdminHelper deviceAdminHelper) {
    instance.deviceAdminHelper = deviceAdminHelper;
  }

  public static void injectAfwAccountManager(SpydrsafeDeviceAdminReceiver instance,
      AfwAccountManager afwAccountManager) {
    instance.afwAccountManager = afwAccountManager;
  }

  public static void injectAfwDeviceStatusUpdateManager(SpydrsafeDeviceAdminReceiver instance,
      AfwDeviceStatusUpdateManager afwDeviceStatusUpdateManager) {
    instance.afwDeviceStatusUpdateManager = afwDeviceStatusUpdateManager;
  }

  /**
   * Stores an EnrollmentStateCollector in a field named enrollmentState.
   */
  public static void injectEnrollmentState(SpydrsafeDeviceAdminReceiver instance,
      EnrollmentStateCollector enrollmentState) {
    instance.enrollmentState = enrollmentState;
  }

  @Named("OktaMobile_PersistentPreferences")
  public static void injectPersistentPrefs(SpydrsafeDeviceAdminReceiver instance,
      CommonPreferences persistentPrefs) {
    instance.persistentPrefs = persistentPrefs;
  }

  public static void injectPasscodePolicyUtil(SpydrsafeDeviceAdminReceiver instance,
      PasscodePolicyUtil passcodePolicyUtil) {
    instance.passcodePolicyUtil = passcodePolicyUtil;
  }

  public static void injectCertificateAliasStorage(SpydrsafeDeviceAdminReceiver instance,
      CertificateAliasStorage certificateAliasStorage) {
    instance.certificateAliasStorage = certificateAliasStorage;
  }

  public static void injectTouchSettingStorage(SpydrsafeDeviceAdminReceiver instance,
      TouchSettingStorage touchSettingStorage) {
    instance.touchSettingStorage = touchSettingStorage;
  }

  public static void injectDeviceIdentifierStorage(SpydrsafeDeviceAdminReceiver instance,
      DeviceIdentifierStorage deviceIdentifierStorage) {
    instance.deviceIdentifierStorage = deviceIdentifierStorage;
  }

  public static void injectServiceUtil(SpydrsafeDeviceAdminReceiver instance, ServiceUtil serviceUtil) {
    instance.serviceUtil = serviceUtil;
  }

  public static void injectPinSettingsStorage(SpydrsafeDeviceAdminReceiver instance,
      PinSettingsStorage pinSettingsStorage) {
    instance.pinSettingsStorage = pinSettingsStorage;
  }

  public static void injectOrgSettingsStorage(SpydrsafeDeviceAdminReceiver instance,
      OrgSettingsStorage orgSettingsStorage) {
    instance.orgSettingsStorage = orgSettingsStorage;
  }

  public static void injectProfileInflationStorage(SpydrsafeDeviceAdminReceiver instance,
      ProfileInflationStorage profileInflationStorage) {
    instance.profileInflationStorage = profileInflationStorage;
  }

  /**
   * Each setter overwrites only its own field, so calling one again after injectMembers swaps that
   * single dependency without touching the others.
   */
  public static void injectNotificationMessageHelper(SpydrsafeDeviceAdminReceiver instance,
      NotificationMessageHelper notificationMessageHelper) {
    instance.notificationMessageHelper = notificationMessageHelper;
  }

  /**
   * Stores a DeviceInfoCollector in deviceInfo; as with enrollmentState, the field name differs
   * from the type name.
   */
  public static void injectDeviceInfo(SpydrsafeDeviceAdminReceiver instance,
      DeviceInfoCollector deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}
