/*
 * Fills OktaApp's injected fields for the dependency graph. The constructor stores one
 * javax.inject Provider per field, and injectMembers asks each provider for a value and hands it
 * to a static helper that assigns the matching field. The helpers are public and static, so a
 * single field can also be set without a whole injector. Whether get() yields a new or a shared
 * object is decided by the bindings behind each provider, not here. All 18 fields are set in one
 * fixed order on each injectMembers call.
 */
package com.okta.android.mobile.oktamobile;

import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.afw.AfwPackageAddedReceiver;
import com.okta.android.mobile.oktamobile.framework.jobs.MobileJobCreator;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationManager;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationStorage;
import com.okta.android.mobile.oktamobile.gcm.PlayServices;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.storage.afw.ProfileInflationStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.AppUpgradeUtil;
import com.okta.android.mobile.oktamobile.utilities.ClipboardWatcherStarter;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;

import dagger.MembersInjector;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

public final class OktaApp_MembersInjector implements MembersInjector<OktaApp> {
  /**
   * Providers are only stored at construction; no dependency is created until injectMembers calls
   * get().
   */
  private final Provider<GcmRegistrationManager> gcmRegistrationManagerProvider;

  private final Provider<GcmRegistrationStorage> gcmRegistrationStorageProvider;

  private final Provider<ProfileInflationStorage> profileInflationStorageProvider;

  private final Provider<SignedInManager> signedInManagerProvider;

  private final Provider<NotificationMessageHelper> notificationMessageHelperProvider;

  private final Provider<ActivityLifecycleTracker> lifecycleProvider;

  private final Provider<AppUpgradeUtil> appUtilProvider;

  private final Provider<PlayServices> playServicesProvider;

  private final Provider<MobileJobManager> mobileJobManagerProvider;

  private final Provider<MobileJobCreator> mobileJobCreatorProvider;

  private final Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider;

  private final Provider<ServiceUtil> serviceUtilProvider;

  private final Provider<AfWUtil> afWUtilProvider;

  private final Provider<SpydrsafeDeviceAdminReceiver> spydrsafeDeviceAdminReceiverProvider;

  private final Provider<AfwPackageAddedReceiver> afwPackageAddedReceiverProvider;

  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private final Provider<ClipboardWatcherStarter> clipboardWatcherStarterProvider;

  /**
   * Each parameter has a distinct Provider type, so passing them in the wrong order fails to
   * compile rather than wiring the wrong object. A null provider is stored as given and fails
   * later in injectMembers.
   */
  public OktaApp_MembersInjector(
      Provider<GcmRegistrationManager> gcmRegistrationManagerProvider,
      Provider<GcmRegistrationStorage> gcmRegistrationStorageProvider,
      Provider<ProfileInflationStorage> profileInflationStorageProvider,
      Provider<SignedInManager> signedInManagerProvider,
      Provider<NotificationMessageHelper> notificationMessageHelperProvider,
      Provider<ActivityLifecycleTracker> lifecycleProvider,
      Provider<AppUpgradeUtil> appUtilProvider,
      Provider<PlayServices> playServicesProvider,
      Provider<MobileJobManager> mobileJobManagerProvider,
      Provider<MobileJobCreator> mobileJobCreatorProvider,
      Provider<EnrollmentStateCollector> enrollmentStateCollectorProvider,
      Provider<ServiceUtil> serviceUtilProvider,
      Provider<AfWUtil> afWUtilProvider,
      Provider<SpydrsafeDeviceAdminReceiver> spydrsafeDeviceAdminReceiverProvider,
      Provider<AfwPackageAddedReceiver> afwPackageAddedReceiverProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
      Provider<ClipboardWatcherStarter> clipboardWatcherStarterProvider) {
    this.gcmRegistrationManagerProvider = gcmRegistrationManagerProvider;
    this.gcmRegistrationStorageProvider = gcmRegistrationStorageProvider;
    this.profileInflationStorageProvider = profileInflationStorageProvider;
    this.signedInManagerProvider = signedInManagerProvider;
    this.notificationMessageHelperProvider = notificationMessageHelperProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.appUtilProvider = appUtilProvider;
    this.playServicesProvider = playServicesProvider;
    this.mobileJobManagerProvider = mobileJobManagerProvider;
    this.mobileJobCreatorProvider = mobileJobCreatorProvider;
    this.enrollmentStateCollectorProvider = enrollmentStateCollectorProvider;
    this.serviceUtilProvider = serviceUtilProvider;
    this.afWUtilProvider = afWUtilProvider;
    this.spydrsafeDeviceAdminReceiverProvider = spydrsafeDeviceAdminReceiverProvider;
    this.afwPackageAddedReceiverProvider = afwPackageAddedReceiverProvider;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
    this.clipboardWatcherStarterProvider = clipboardWatcherStarterProvider;
  }

  /**
   * Calls get() on each provider in field order and assigns the result. If one provider throws,
   * the fields before it stay set and those after it keep their old values, which are null on a
   * fresh OktaApp. Calling it again replaces every field with whatever the providers return at
   * that time.
   */
  @Override
  public void injectMembers(OktaApp instance) {
    injectGcmRegistrationManager(instance, gcmRegistrationManagerProvider.get());
    injectGcmRegistrationStorage(instance, gcmRegistrationStorageProvider.get());
    injectProfileInflationStorage(instance, profileInflationStorageProvider.get());
    injectSignedInManager(instance, signedInManagerProvider.get());
    injectNotificationMessageHelper(instance, notificationMessageHelperProvider.get());
    injectLifecycle(instance, lifecycleProvider.get());
    injectAppUtil(instance, appUtilProvider.get());
    injectPlayServices(instance, playServicesProvider.get());
    injectMobileJobManager(instance, mobileJobManagerProvider.get());
    injectMobileJobCreator(instance, mobileJobCreatorProvider.get());
    injectEnrollmentStateCollector(instance, enrollmentStateCollectorProvider.get());
    injectServiceUtil(instance, serviceUtilProvider.get());
    injectAfWUtil(instance, afWUtilProvider.get());
    injectSpydrsafeDeviceAdminReceiver(instance, spydrsafeDeviceAdminReceiverProvider.get());
    injectAfwPackageAddedReceiver(instance, afwPackageAddedReceiverProvider.get());
    injectSslSocketFactory(instance, sslSocketFactoryProvider.get());
    injectDeviceInfoCollector(instance, deviceInfoCollectorProvider.get());
    injectClipboardWatcherStarter(instance, clipboardWatcherStarterProvider.get());
  }

  /**
   * Writes the package-private field directly, which works only because this class shares
   * OktaApp's package. No null check is made, so a null argument leaves the field null.
   */
  public static void injectGcmRegistrationManager(OktaApp instance,
      GcmRegistrationManager gcmRegistrationManager) {
    // OktaApp reads this manager only when Play Services is connected.
    instance.gcmRegistrationManager = gcmRegistrationManager;
  }

  public static void injectGcmRegistrationStorage(OktaApp instance,
      GcmRegistrationStorage gcmRegistrationStorage) {
    instance.gcmRegistrationStorage = gcmRegistrationStorage;
  }

  public static void injectProfileInflationStorage(OktaApp instance,
      ProfileInflationStorage profileInflationStorage) {
    // OktaApp.onCreate reads this storage to decide whether to register the managed-profile
    // listener.
    instance.profileInflationStorage = profileInflationStorage;
  }

  public static void injectSignedInManager(OktaApp instance, SignedInManager signedInManager) {
    // onCreate uses this manager to detect the enrolled-but-disconnected state.
    instance.signedInManager = signedInManager;
  }

  public static void injectNotificationMessageHelper(OktaApp instance,
      NotificationMessageHelper notificationMessageHelper) {
    instance.notificationMessageHelper = notificationMessageHelper;
  }

  public static void injectLifecycle(OktaApp instance, ActivityLifecycleTracker lifecycle) {
    // This tracker is passed to registerActivityLifecycleCallbacks, so it must be an
    // ActivityLifecycleCallbacks.
    instance.lifecycle = lifecycle;
  }

  public static void injectAppUtil(OktaApp instance, AppUpgradeUtil appUtil) {
    instance.appUtil = appUtil;
  }

  public static void injectPlayServices(OktaApp instance, PlayServices playServices) {
    // Decides in onCreate between push registration and the Firebase opt-out.
    instance.playServices = playServices;
  }

  public static void injectMobileJobManager(OktaApp instance, MobileJobManager mobileJobManager) {
    // onCreate first adds the job creator to this manager and then asks it for per-key job counts.
    instance.mobileJobManager = mobileJobManager;
  }

  public static void injectMobileJobCreator(OktaApp instance, MobileJobCreator mobileJobCreator) {
    instance.mobileJobCreator = mobileJobCreator;
  }

  public static void injectEnrollmentStateCollector(OktaApp instance,
      EnrollmentStateCollector enrollmentStateCollector) {
    // Gates periodic job scheduling: nothing is scheduled unless it reports the device as
    // enrolled.
    instance.enrollmentStateCollector = enrollmentStateCollector;
  }

  public static void injectServiceUtil(OktaApp instance, ServiceUtil serviceUtil) {
    // setupSsl asks this utility whether the build is a synth test build before installing the
    // socket factory.
    instance.serviceUtil = serviceUtil;
  }

  public static void injectAfWUtil(OktaApp instance, AfWUtil afWUtil) {
    // registerAfwReceivers asks this utility whether the app runs in a work profile.
    instance.afWUtil = afWUtil;
  }

  public static void injectSpydrsafeDeviceAdminReceiver(OktaApp instance,
      SpydrsafeDeviceAdminReceiver spydrsafeDeviceAdminReceiver) {
    // Used in onCreate to register the managed-profile listener when inflation is pending.
    instance.spydrsafeDeviceAdminReceiver = spydrsafeDeviceAdminReceiver;
  }

  public static void injectAfwPackageAddedReceiver(OktaApp instance,
      AfwPackageAddedReceiver afwPackageAddedReceiver) {
    // Registered for ACTION_PACKAGE_ADDED only in a work profile on API 26 or later.
    instance.afwPackageAddedReceiver = afwPackageAddedReceiver;
  }

  public static void injectSslSocketFactory(OktaApp instance, SSLSocketFactory sslSocketFactory) {
    // setupSsl installs this factory as the HttpsURLConnection default unless the build is a synth
    // test build, so it has to be set before setupSsl runs.
    instance.sslSocketFactory = sslSocketFactory;
  }

  public static void injectDeviceInfoCollector(OktaApp instance,
      DeviceInfoCollector deviceInfoCollector) {
    instance.deviceInfoCollector = deviceInfoCollector;
  }

  public static void injectClipboardWatcherStarter(OktaApp instance,
      ClipboardWatcherStarter clipboardWatcherStarter) {
    // onCreate starts the watcher through this object as one of its last steps.
    instance.clipboardWatcherStarter = clipboardWatcherStarter;
  }
}
