/*
 * Builds EnrollmentManager instances for Dagger from sixteen providers, one for each constructor
 * argument. create stores the providers, and each get call resolves them and passes the values to
 * newInstance in the constructor's parameter order. MIMManager is the one dependency not resolved
 * at once: get wraps its provider in DoubleCheck.lazy, so the manager receives a Lazy that creates
 * MIMManager on first use and reuses it after that.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.manager.mim.MIMManager;
import com.okta.android.mobile.oktamobile.security.KeyStoreManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SamsungApiHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.storage.ManagedAppsStorage;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnrollmentManager_Factory implements Factory<EnrollmentManager> {
  private final Provider<SignedInManager> signedInManagerProvider;

  private final Provider<ManagedAppsStorage> managedAppsStorageProvider;

  private final Provider<SamsungApiHelper> samsungApiHelperProvider;

  private final Provider<DeviceAdminHelper> deviceAdminHelperProvider;

  private final Provider<ExchangeManager> exchangeManagerProvider;

  private final Provider<OMMWifiManager> ommWifiManagerProvider;

  private final Provider<ThreadRunner> threadRunnerProvider;

  /**
   * Stored as a plain Provider, but the manager only ever receives it as the Lazy built in get.
   */
  private final Provider<MIMManager> mimManagerProvider;

  private final Provider<EnrollmentStateCollector> enrollmentStateProvider;

  /**
   * The three CommonPreferences providers have the same type, so only their position in the
   * constructor, create and newInstance decides which store becomes sharedPrefs, iStoragePrefs or
   * commandPrefs. Reordering these arguments would still compile and would mix the stores up.
   */
  private final Provider<CommonPreferences> sharedPrefsProvider;

  private final Provider<CommonPreferences> iStoragePrefsProvider;

  private final Provider<CommonPreferences> commandPrefsProvider;

  private final Provider<EnrollmentStateStorage> enrollmentStateStorageProvider;

  private final Provider<KeyStoreManager> keyStoreManagerProvider;

  private final Provider<NotificationMessageHelper> notificationMessageHelperProvider;

  private final Provider<MIMEnrollmentInfo> enrollmentInfoProvider;

  /**
   * Parameter order mirrors EnrollmentManager's constructor. Callers must keep the three
   * CommonPreferences providers in the order shared prefs, storage, command.
   */
  public EnrollmentManager_Factory(
      Provider<SignedInManager> signedInManagerProvider,
      Provider<ManagedAppsStorage> managedAppsStorageProvider,
      Provider<SamsungApiHelper> samsungApiHelperProvider,
      Provider<DeviceAdminHelper> deviceAdminHelperProvider,
      Provider<ExchangeManager> exchangeManagerProvider,
      Provider<OMMWifiManager> ommWifiManagerProvider,
      Provider<ThreadRunner> threadRunnerProvider,
      Provider<MIMManager> mimManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateProvider,
      Provider<CommonPreferences> sharedPrefsProvider,
      Provider<CommonPreferences> iStoragePrefsProvider,
      Provider<CommonPreferences> commandPrefsProvider,
      Provider<EnrollmentStateStorage> enrollmentStateStorageProvider,
      Provider<KeyStoreManager> keyStoreManagerProvider,
      Provider<NotificationMessageHelper> notificationMessageHelperProvider,
      Provider<MIMEnrollmentInfo> enrollmentInfoProvider) {
    this.signedInManagerProvider = signedInManagerProvider;
    this.managedAppsStorageProvider = managedAppsStorageProvider;
    this.samsungApiHelperProvider = samsungApiHelperProvider;
    this.deviceAdminHelperProvider = deviceAdminHelperProvider;
    this.exchangeManagerProvider = exchangeManagerProvider;
    this.ommWifiManagerProvider = ommWifiManagerProvider;
    this.threadRunnerProvider = threadRunnerProvider;
    this.mimManagerProvider = mimManagerProvider;
    this.enrollmentStateProvider = enrollmentStateProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.iStoragePrefsProvider = iStoragePrefsProvider;
    this.commandPrefsProvider = commandPrefsProvider;
    this.enrollmentStateStorageProvider = enrollmentStateStorageProvider;
    this.keyStoreManagerProvider = keyStoreManagerProvider;
    this.notificationMessageHelperProvider = notificationMessageHelperProvider;
    this.enrollmentInfoProvider = enrollmentInfoProvider;
  }

  @Override
  public EnrollmentManager get() {
    return newInstance(
        signedInManagerProvider.get(),
        managedAppsStorageProvider.get(),
        samsungApiHelperProvider.get(),
        deviceAdminHelperProvider.get(),
        exchangeManagerProvider.get(),
        ommWifiManagerProvider.get(),
        threadRunnerProvider.get(),
        DoubleCheck.lazy(mimManagerProvider),
        enrollmentStateProvider.get(),
        sharedPrefsProvider.get(),
        iStoragePrefsProvider.get(),
        commandPrefsProvider.get(),
        enrollmentStateStorageProvider.get(),
        keyStoreManagerProvider.get(),
        notificationMessageHelperProvider.get(),
        enrollmentInfoProvider.get());
  }

  /**
   * Static helper that does the same as the constructor and takes its arguments in the same order.
   */
  public static EnrollmentManager_Factory create(
      Provider<SignedInManager> signedInManagerProvider,
      Provider<ManagedAppsStorage> managedAppsStorageProvider,
      Provider<SamsungApiHelper> samsungApiHelperProvider,
      Provider<DeviceAdminHelper> deviceAdminHelperProvider,
      Provider<ExchangeManager> exchangeManagerProvider,
      Provider<OMMWifiManager> ommWifiManagerProvider,
      Provider<ThreadRunner> threadRunnerProvider,
      Provider<MIMManager> mimManagerProvider,
      Provider<EnrollmentStateCollector> enrollmentStateProvider,
      Provider<CommonPreferences> sharedPrefsProvider,
      Provider<CommonPreferences> iStoragePrefsProvider,
      Provider<CommonPreferences> commandPrefsProvider,
      Provider<EnrollmentStateStorage> enrollmentStateStorageProvider,
      Provider<KeyStoreManager> keyStoreManagerProvider,
      Provider<NotificationMessageHelper> notificationMessageHelperProvider,
      Provider<MIMEnrollmentInfo> enrollmentInfoProvider) {
    return new EnrollmentManager_Factory(signedInManagerProvider, managedAppsStorageProvider, samsungApiHelperProvider, deviceAdminHelperProvider, exchangeManagerProvider, ommWifiManagerProvider, threadRunnerProvider, mimManagerProvider, enrollmentStateProvider, sharedPrefsProvider, iStoragePrefsProvider, commandPrefsProvider, enrollmentStateStorageProvider, keyStoreManagerProvider, notificationMessageHelperProvider, enrollmentInfoProvider);
  }

  /**
   * Builds a manager directly from dependencies that are already resolved. The MIMManager must
   * already be wrapped as a Lazy here.
   */
  public static EnrollmentManager newInstance(SignedInManager signedInManager,
      ManagedAppsStorage managedAppsStorage, SamsungApiHelper samsungApiHelper,
      DeviceAdminHelper deviceAdminHelper, ExchangeManager exchangeManager,
      OMMWifiManager ommWifiManager, ThreadRunner threadRunner,
      Lazy<MIMManager> mimManager, EnrollmentStateCollector enrollmentState,
      CommonPreferences sharedPrefs, CommonPreferences iStoragePrefs,
      CommonPreferences commandPrefs, EnrollmentStateStorage enrollmentStateStorage,
      KeyStoreManager keyStoreManager, NotificationMessageHelper notificationMessageHelper,
      MIMEnrollmentInfo enrollmentInfo) {
    return new EnrollmentManager(signedInManager, managedAppsStorage, samsungApiHelper, deviceAdminHelper, exchangeManager, ommWifiManager, threadRunner, mimManager, enrollmentState, sharedPrefs, iStoragePrefs, commandPrefs, enrollmentStateStorage, keyStoreManager, notificationMessageHelper, enrollmentInfo);
  }
}
