/*
 * Builds fully wired SpydrsafeDeviceAdminReceiver objects for Dagger. The constructor only stores
 * twenty-four Provider handles, and nothing is resolved until get() runs. Each get() call makes a
 * new receiver through newInstance(), then asks every Provider for its value once. It hands each
 * value to the matching static setter in SpydrsafeDeviceAdminReceiver_MembersInjector, so field
 * assignment is written in one place that the injector class also uses. newInstance() on its own
 * yields a receiver with none of these dependencies set by this code.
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

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory contract, so callers see only get(); the providers held here are the
 * only source of the dependencies this class gives the receiver.
 */
public final class SpydrsafeDeviceAdminReceiver_Factory implements Factory<SpydrsafeDeviceAdminReceiver> {
  /**
   * Provider fields are not final and are written only by the constructor. Each is read once per
   * get() call and never cached here, so whether a call yields a new object or a shared one is
   * decided by whoever built the Provider.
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
   * Despite its name this supplies an EnrollmentStateCollector, which get() passes to
   * injectEnrollmentState.
   */
  private Provider<EnrollmentStateCollector> enrollmentStateProvider;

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
   * Supplies a DeviceInfoCollector, which ends up in the receiver's deviceInfo field via
   * injectDeviceInfo.
   */
  private Provider<DeviceInfoCollector> deviceInfoProvider;

  /**
   * Every parameter type is distinct, so a swapped pair fails to compile instead of mis-wiring. No
   * argument is checked for null, so a null Provider only shows up as a NullPointerException when
   * get() dereferences it.
   */
  public SpydrsafeDeviceAdminReceiver_Factory(Provider<AfwManager> afwManagerProvider,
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
    // Only references are stored here and no Provider.get() happens, so construction stays cheap
    // and any failure from a dependency is deferred to the first get().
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
  public SpydrsafeDeviceAdminReceiver get() {
    // The instance must exist before any setter runs, because each inject call writes straight
    // into its fields.
    SpydrsafeDeviceAdminReceiver instance = newInstance();
    // Providers are asked in a fixed order, afwManager first and deviceInfo last; if any get()
    // throws, the exception leaves this method and the partly filled receiver is dropped, never
    // returned.
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectAfwManager(instance, afwManagerProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectMimEnrollmentInfo(instance, mimEnrollmentInfoProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectEnrollmentManager(instance, enrollmentManagerProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectSecureUtil(instance, secureUtilProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectIoUtil(instance, ioUtilProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectBaseURLStorage(instance, baseURLStorageProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectSessionStorage(instance, sessionStorageProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectAfWUtil(instance, afWUtilProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectEnrollmentStateStorage(instance, enrollmentStateStorageProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectDeviceAdminHelper(instance, deviceAdminHelperProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectAfwAccountManager(instance, afwAccountManagerProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectAfwDeviceStatusUpdateManager(instance, afwDeviceStatusUpdateManagerProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectEnrollmentState(instance, enrollmentStateProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectPersistentPrefs(instance, persistentPrefsProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectPasscodePolicyUtil(instance, passcodePolicyUtilProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectCertificateAliasStorage(instance, certificateAliasStorageProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectTouchSettingStorage(instance, touchSettingStorageProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectDeviceIdentifierStorage(instance, deviceIdentifierStorageProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectServiceUtil(instance, serviceUtilProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectPinSettingsStorage(instance, pinSettingsStorageProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectOrgSettingsStorage(instance, orgSettingsStorageProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectProfileInflationStorage(instance, profileInflationStorageProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectNotificationMessageHelper(instance, notificationMessageHelperProvider.get());
    SpydrsafeDeviceAdminReceiver_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    // Reached only after all twenty-four setters ran, so a returned receiver has every field these
    // calls write.
    return instance;
  }

  /**
   * Uses the receiver's no-argument constructor and injects nothing; a caller using this directly
   * must still fill the fields, for example through
   * SpydrsafeDeviceAdminReceiver_MembersInjector.injectMembers.
   */
  public static SpydrsafeDeviceAdminReceiver newInstance() {
    return new SpydrsafeDeviceAdminReceiver();
  }
}
