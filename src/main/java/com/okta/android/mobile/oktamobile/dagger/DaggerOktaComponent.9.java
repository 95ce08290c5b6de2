package com.okta.android.mobile.oktamobile.dagger;
import com.okta.android.mobile.oktamobile.command.CommandManager;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.OktaActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.jobs.PostCheckInJobs;
import com.okta.android.mobile.oktamobile.manager.AppStoreManager;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.DelAuthCredsCacheManager;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner;
import com.okta.android.mobile.oktamobile.manager.afw.AfwAccountManager;
import com.okta.android.mobile.oktamobile.manager.mim.MIMManager;
import com.okta.android.mobile.oktamobile.manager.mim.MIMPermissionCheckerManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver_MembersInjector;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SAFEActivationState;
import com.okta.android.mobile.oktamobile.storage.DelAuthCredsCacheStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceTrustInfoStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.ui.activities.DeviceTrustChicletActivity;
import com.okta.android.mobile.oktamobile.ui.activities.DeviceTrustChicletActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.activities.EnrollmentHelpMainActivity;
import com.okta.android.mobile.oktamobile.ui.activities.EnrollmentHelpMainActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.activities.ForceUpgradeActivity;
import com.okta.android.mobile.oktamobile.ui.activities.ForceUpgradeActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.activities.GlobalCertActivity;
import com.okta.android.mobile.oktamobile.ui.activities.GlobalCertActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentActivity;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentAgreementFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentAgreementFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentNotificationFragment;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentNotificationFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.fragments.DeveloperSettingsFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DeveloperSettingsFragment_MembersInjector;
import com.okta.android.mobile.oktamobile.ui.login.DTSplashActivity;
import com.okta.android.mobile.oktamobile.ui.login.DTSplashActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModel;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModelFactory;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModel_MembersInjector;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.networking.framework.storage.SessionStorage;

import javax.inject.Provider;

/**
 * Dagger component behind OktaComponent. Each private inject method fills the members of an
 * instance that was already built elsewhere and returns that same instance. Dependencies come from
 * three kinds of source: a Provider field (get()), a private getter (getX()), or a plain "new",
 * which gives a fresh object each time.
 */
public final class DaggerOktaComponent implements OktaComponent {
    /**
     * Every Provider field must be assigned before any inject method runs, because calling get()
     * on an unassigned field throws NullPointerException. Whether get() returns a shared instance
     * or a new one depends on that binding's scope, not on this class.
     */
    private Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;
    private Provider<AfwAccountManager> afwAccountManagerProvider;
    private Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider;
    private Provider<CommandManager> commandManagerProvider;
    private Provider<DelAuthCredsCacheManager> delAuthCredsCacheManagerProvider;
    private Provider<DelAuthCredsCacheStorage> delAuthCredsCacheStorageProvider;
    private Provider<DeviceTrustInfoStorage> deviceTrustInfoStorageProvider;
    private Provider<DeviceTrustViewModelFactory> deviceTrustViewModelFactoryProvider;
    private Provider<EnrollmentStateStorage> enrollmentStateStorageProvider;
    private Provider<MIMManager> mIMManagerProvider;
    private Provider<MIMPermissionCheckerManager> mIMPermissionCheckerManagerProvider;
    private Provider<PinLockoutUtility> pinLockoutUtilityProvider;
    private Provider<PostCheckInJobs> postCheckInJobsProvider;
    private Provider<MobileJobManager> provideMobileJobManagerProvider;
    private Provider<SAFEActivationState> sAFEActivationStateProvider;
    private Provider<SessionStorage> sessionStorageProvider;
    private Provider<ThreadRunner> threadRunnerProvider;

    /**
     * Fills the members declared on the OktaActivity super-type first, then the members declared
     * on DTSplashActivity. The super-type block is the same sixteen calls as in
     * injectDeviceTrustChicletActivity and injectEnrollmentActivity. A member added to
     * OktaActivity must be added to all three, or that activity keeps it null.
     */
    private DTSplashActivity injectDTSplashActivity(DTSplashActivity dTSplashActivity) {
            // Injecting members from the super-type(s)
            OktaActivity_MembersInjector.injectPinLockoutUtility(dTSplashActivity, pinLockoutUtilityProvider.get());
            OktaActivity_MembersInjector.injectUiJobHandler(dTSplashActivity, getUiJobHandler());
            OktaActivity_MembersInjector.injectSignedInManager(dTSplashActivity, getSignedInManager());
            OktaActivity_MembersInjector.injectNotificationMessageHelper(dTSplashActivity, getNotificationMessageHelper());
            OktaActivity_MembersInjector.injectActivityLifecycleTracker(dTSplashActivity, activityLifecycleTrackerProvider.get());
            // Each injection builds its own ServiceUtil, so no two activities share one through
            // this path.
            OktaActivity_MembersInjector.injectServiceUtil(dTSplashActivity, new ServiceUtil());
            OktaActivity_MembersInjector.injectCheckinExecutorWrapper(dTSplashActivity, getCheckinExecutorWrapper());
            OktaActivity_MembersInjector.injectEnrollmentStateStorage(dTSplashActivity, enrollmentStateStorageProvider.get());
            OktaActivity_MembersInjector.injectCommandStorage(dTSplashActivity, getCommandStorage());
            OktaActivity_MembersInjector.injectOrgSettingsManager(dTSplashActivity, getOrgSettingsManager());
            OktaActivity_MembersInjector.injectSessionManager(dTSplashActivity, getSessionManager());
            // The metric tracker is requested again for the subclass member below through a
            // separate getMetricTracker() call. Whether both fields hold one object depends on
            // that getter.
            OktaActivity_MembersInjector.injectMetricTracker(dTSplashActivity, getMetricTracker());
            OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(dTSplashActivity, appUpgradeSettingsManagerProvider.get());
            // A new Clock per activity. Nothing ties the Clock instances of different activities
            // together.
            OktaActivity_MembersInjector.injectClock(dTSplashActivity, new Clock());
            // Activities receive getNamedCommonPreferences3() as prefs. The device admin receiver
            // instead takes getNamedCommonPreferences(), so the two are separate getters and must
            // not be swapped.
            OktaActivity_MembersInjector.injectPrefs(dTSplashActivity, getNamedCommonPreferences3());
            OktaActivity_MembersInjector.injectDeviceInfoCollector(dTSplashActivity, getDeviceInfoCollector());
            // Injecting members into DTSplashActivity
            DTSplashActivity_MembersInjector.injectMetricTracker(dTSplashActivity, getMetricTracker());
            DTSplashActivity_MembersInjector.injectDeviceTrustUtil(dTSplashActivity, getDeviceTrustUtil());
            return dTSplashActivity;
        }

    /**
     * Injects only the four members shown. There is no OktaActivity block, so the fragment gets
     * none of the super-type members.
     */
    private DeveloperSettingsFragment injectDeveloperSettingsFragment(
            DeveloperSettingsFragment developerSettingsFragment) {
        DeveloperSettingsFragment_MembersInjector.injectDeviceTrustInfoStorage(developerSettingsFragment,
                deviceTrustInfoStorageProvider.get());
        DeveloperSettingsFragment_MembersInjector.injectOrgSettingsStorage(developerSettingsFragment,
                getOrgSettingsStorage());
        DeveloperSettingsFragment_MembersInjector.injectMobileJobManager(developerSettingsFragment,
                provideMobileJobManagerProvider.get());
        DeveloperSettingsFragment_MembersInjector.injectDelAuthCredsCacheStorage(developerSettingsFragment,
                delAuthCredsCacheStorageProvider.get());
        return developerSettingsFragment;
    }

    /**
     * Same order as injectDTSplashActivity: the OktaActivity members first, then the chiclet's own
     * view model factory, metric tracker and DeviceTrustUtil.
     */
    private DeviceTrustChicletActivity injectDeviceTrustChicletActivity(
            DeviceTrustChicletActivity deviceTrustChicletActivity) {
        // Injecting members from the super-type(s)
        OktaActivity_MembersInjector.injectPinLockoutUtility(deviceTrustChicletActivity, pinLockoutUtilityProvider.get());
        OktaActivity_MembersInjector.injectUiJobHandler(deviceTrustChicletActivity, getUiJobHandler());
        OktaActivity_MembersInjector.injectSignedInManager(deviceTrustChicletActivity, getSignedInManager());
        OktaActivity_MembersInjector.injectNotificationMessageHelper(deviceTrustChicletActivity, getNotificationMessageHelper());
        OktaActivity_MembersInjector.injectActivityLifecycleTracker(deviceTrustChicletActivity, activityLifecycleTrackerProvider.get());
        OktaActivity_MembersInjector.injectServiceUtil(deviceTrustChicletActivity, new ServiceUtil());
        OktaActivity_MembersInjector.injectCheckinExecutorWrapper(deviceTrustChicletActivity, getCheckinExecutorWrapper());
        OktaActivity_MembersInjector.injectEnrollmentStateStorage(deviceTrustChicletActivity, enrollmentStateStorageProvider.get());
        OktaActivity_MembersInjector.injectCommandStorage(deviceTrustChicletActivity, getCommandStorage());
        OktaActivity_MembersInjector.injectOrgSettingsManager(deviceTrustChicletActivity, getOrgSettingsManager());
        OktaActivity_MembersInjector.injectSessionManager(deviceTrustChicletActivity, getSessionManager());
        OktaActivity_MembersInjector.injectMetricTracker(deviceTrustChicletActivity, getMetricTracker());
        OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(deviceTrustChicletActivity, appUpgradeSettingsManagerProvider.get());
        OktaActivity_MembersInjector.injectClock(deviceTrustChicletActivity, new Clock());
        OktaActivity_MembersInjector.injectPrefs(deviceTrustChicletActivity, getNamedCommonPreferences3());
        OktaActivity_MembersInjector.injectDeviceInfoCollector(deviceTrustChicletActivity, getDeviceInfoCollector());
        // Injecting members into DeviceTrustChicletActivity
        DeviceTrustChicletActivity_MembersInjector.injectDeviceTrustViewModelFactory(deviceTrustChicletActivity,
                deviceTrustViewModelFactoryProvider.get());
        // A second getMetricTracker() call, separate from the one made for the super-type member
        // above.
        DeviceTrustChicletActivity_MembersInjector.injectMetricTracker(deviceTrustChicletActivity, getMetricTracker());
        DeviceTrustChicletActivity_MembersInjector.injectDeviceTrustUtil(deviceTrustChicletActivity,
                getDeviceTrustUtil());
        return deviceTrustChicletActivity;
    }

    /**
     * Fills a view model the caller has already created. It takes DeviceTrustInfoStorage from the
     * same provider that DeveloperSettingsFragment uses, and DeviceTrustUtil and the metric
     * tracker from the same getters the device trust activities use.
     */
    private DeviceTrustViewModel injectDeviceTrustViewModel(DeviceTrustViewModel deviceTrustViewModel) {
        DeviceTrustViewModel_MembersInjector.injectDeviceTrustInfoStorage(deviceTrustViewModel,
                deviceTrustInfoStorageProvider.get());
        DeviceTrustViewModel_MembersInjector.injectDeviceTrustUtil(deviceTrustViewModel, getDeviceTrustUtil());
        DeviceTrustViewModel_MembersInjector.injectMetricTracker(deviceTrustViewModel, getMetricTracker());
        return deviceTrustViewModel;
    }

    /**
     * The receiver is not an OktaActivity, so every dependency it needs is listed here directly,
     * twenty-three in all. This includes members such as NotificationMessageHelper and
     * DeviceInfoCollector that activities get through the super-type block.
     */
    private SpydrsafeDeviceAdminReceiver injectSpydrsafeDeviceAdminReceiver(
            SpydrsafeDeviceAdminReceiver spydrsafeDeviceAdminReceiver) {
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectAfwManager(spydrsafeDeviceAdminReceiver,
                getAfwManager());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectMimEnrollmentInfo(spydrsafeDeviceAdminReceiver,
                getMIMEnrollmentInfo());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectEnrollmentManager(spydrsafeDeviceAdminReceiver,
                getEnrollmentManager());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectSecureUtil(spydrsafeDeviceAdminReceiver,
                getSecureUtil());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectIoUtil(spydrsafeDeviceAdminReceiver,
                getIOUtil());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectBaseURLStorage(spydrsafeDeviceAdminReceiver,
                getBaseUrlStorage());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectSessionStorage(spydrsafeDeviceAdminReceiver,
                sessionStorageProvider.get());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectAfWUtil(spydrsafeDeviceAdminReceiver,
                getAfWUtil());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectEnrollmentStateStorage(spydrsafeDeviceAdminReceiver,
                enrollmentStateStorageProvider.get());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectDeviceAdminHelper(spydrsafeDeviceAdminReceiver,
                getDeviceAdminHelper());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectAfwAccountManager(spydrsafeDeviceAdminReceiver,
                afwAccountManagerProvider.get());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectAfwDeviceStatusUpdateManager(spydrsafeDeviceAdminReceiver,
                getAfwDeviceStatusUpdateManager());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectEnrollmentState(spydrsafeDeviceAdminReceiver,
                getEnrollmentStateCollector());
        // Persistent prefs come from getNamedCommonPreferences(), not the
        // getNamedCommonPreferences3() passed to activities as prefs.
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectPersistentPrefs(spydrsafeDeviceAdminReceiver,
                getNamedCommonPreferences());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectPasscodePolicyUtil(spydrsafeDeviceAdminReceiver,
                getPasscodePolicyUtil());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectCertificateAliasStorage(spydrsafeDeviceAdminReceiver,
                getCertificateAliasStorage());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectTouchSettingStorage(spydrsafeDeviceAdminReceiver,
                getTouchSettingStorage());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectDeviceIdentifierStorage(spydrsafeDeviceAdminReceiver,
                getDeviceIdentifierStorage());
        // A fresh ServiceUtil, as for the activities. This one is never shared with any of them.
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectServiceUtil(spydrsafeDeviceAdminReceiver,
                new ServiceUtil());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectPinSettingsStorage(spydrsafeDeviceAdminReceiver,
                getPinSettingsStorage());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectOrgSettingsStorage(spydrsafeDeviceAdminReceiver,
                getOrgSettingsStorage());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectProfileInflationStorage(spydrsafeDeviceAdminReceiver,
                getProfileInflationStorage());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectNotificationMessageHelper(spydrsafeDeviceAdminReceiver,
                getNotificationMessageHelper());
        SpydrsafeDeviceAdminReceiver_MembersInjector.injectDeviceInfo(spydrsafeDeviceAdminReceiver,
                getDeviceInfoCollector());
        return spydrsafeDeviceAdminReceiver;
    }

    /**
     * OktaActivity members first, then twenty-one EnrollmentActivity members. Several of these
     * reach the same sources already used above: getMetricTracker(), getDeviceInfoCollector(),
     * getAfwManager() and afwAccountManagerProvider.
     */
    private EnrollmentActivity injectEnrollmentActivity(EnrollmentActivity enrollmentActivity) {
        // Injecting members from the super-type(s)
        OktaActivity_MembersInjector.injectPinLockoutUtility(enrollmentActivity, pinLockoutUtilityProvider.get());
        OktaActivity_MembersInjector.injectUiJobHandler(enrollmentActivity, getUiJobHandler());
        OktaActivity_MembersInjector.injectSignedInManager(enrollmentActivity, getSignedInManager());
        OktaActivity_MembersInjector.injectNotificationMessageHelper(enrollmentActivity, getNotificationMessageHelper());
        OktaActivity_MembersInjector.injectActivityLifecycleTracker(enrollmentActivity, activityLifecycleTrackerProvider.get());
        OktaActivity_MembersInjector.injectServiceUtil(enrollmentActivity, new ServiceUtil());
        OktaActivity_MembersInjector.injectCheckinExecutorWrapper(enrollmentActivity, getCheckinExecutorWrapper());
        OktaActivity_MembersInjector.injectEnrollmentStateStorage(enrollmentActivity, enrollmentStateStorageProvider.get());
        OktaActivity_MembersInjector.injectCommandStorage(enrollmentActivity, getCommandStorage());
        OktaActivity_MembersInjector.injectOrgSettingsManager(enrollmentActivity, getOrgSettingsManager());
        OktaActivity_MembersInjector.injectSessionManager(enrollmentActivity, getSessionManager());
        OktaActivity_MembersInjector.injectMetricTracker(enrollmentActivity, getMetricTracker());
        OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(enrollmentActivity, appUpgradeSettingsManagerProvider.get());
        OktaActivity_MembersInjector.injectClock(enrollmentActivity, new Clock());
        OktaActivity_MembersInjector.injectPrefs(enrollmentActivity, getNamedCommonPreferences3());
        OktaActivity_MembersInjector.injectDeviceInfoCollector(enrollmentActivity, getDeviceInfoCollector());
        // Injecting members into EnrollmentActivity
        EnrollmentActivity_MembersInjector.injectMimManager(enrollmentActivity, mIMManagerProvider.get());
        EnrollmentActivity_MembersInjector.injectAfwManager(enrollmentActivity, getAfwManager());
        EnrollmentActivity_MembersInjector.injectGcmRegistrationManager(enrollmentActivity,
                getGcmRegistrationManager());
        EnrollmentActivity_MembersInjector.injectMimPermissionCheckerManager(enrollmentActivity,
                mIMPermissionCheckerManagerProvider.get());
        EnrollmentActivity_MembersInjector.injectAfwAccountManager(enrollmentActivity,
                afwAccountManagerProvider.get());
        EnrollmentActivity_MembersInjector.injectSamsungApiHelper(enrollmentActivity,
                getSamsungApiHelper());
        EnrollmentActivity_MembersInjector.injectDeviceAdminHelper(enrollmentActivity,
                getDeviceAdminHelper());
        // The licenseManagerState member is filled from the SAFEActivationState provider.
        EnrollmentActivity_MembersInjector.injectLicenseManagerState(enrollmentActivity,
                sAFEActivationStateProvider.get());
        EnrollmentActivity_MembersInjector.injectDelAuthCredsCacheManager(enrollmentActivity,
                delAuthCredsCacheManagerProvider.get());
        EnrollmentActivity_MembersInjector.injectAcceptableUseAgreementStorage(enrollmentActivity,
                getAcceptableUseAgreementStorage());
        EnrollmentActivity_MembersInjector.injectEnrollmentState(enrollmentActivity,
                getEnrollmentStateCollector());
        EnrollmentActivity_MembersInjector.injectCertificateManager(enrollmentActivity,
                getCertificateManager());
        EnrollmentActivity_MembersInjector.injectPostCheckInJobs(enrollmentActivity,
                postCheckInJobsProvider.get());
        EnrollmentActivity_MembersInjector.injectAfwManagementTypeStorage(enrollmentActivity,
                getAfwManagementTypeStorage());
        // The tracker member comes from the same getMetricTracker() getter as the super-type
        // metricTracker member. It is a separate call, though, so sharing one object depends on
        // the getter.
        EnrollmentActivity_MembersInjector.injectTracker(enrollmentActivity, getMetricTracker());
        EnrollmentActivity_MembersInjector.injectOmmUtil(enrollmentActivity, getOMMUtil());
        EnrollmentActivity_MembersInjector.injectEnrollmentManager(enrollmentActivity,
                getEnrollmentManager());
        // The activity receives a receiver object through getSpydrsafeDeviceAdminReceiver(). That
        // call is separate from any instance passed to injectSpydrsafeDeviceAdminReceiver.
        EnrollmentActivity_MembersInjector.injectSpydrsafeDeviceAdminReceiver(enrollmentActivity,
                getSpydrsafeDeviceAdminReceiver());
        EnrollmentActivity_MembersInjector.injectConfigurationManager(enrollmentActivity,
                getConfigurationManager());
        EnrollmentActivity_MembersInjector.injectCommandManager(enrollmentActivity,
                commandManagerProvider.get());
        EnrollmentActivity_MembersInjector.injectProfileInflationStorage(enrollmentActivity,
                getProfileInflationStorage());
        return enrollmentActivity;
    }

    /**
     * Only the device info collector is injected; the fragment has no other injected members here.
     */
    private EnrollmentAgreementFragment injectEnrollmentAgreementFragment(
            EnrollmentAgreementFragment enrollmentAgreementFragment) {
        EnrollmentAgreementFragment_MembersInjector.injectDeviceInfoCollector(enrollmentAgreementFragment,
                getDeviceInfoCollector());
        return enrollmentAgreementFragment;
    }

    /**
     * Injects the tracker and OMM util only. There is no OktaActivity block, so none of the
     * super-type members are set for this activity.
     */
    private EnrollmentHelpMainActivity injectEnrollmentHelpMainActivity(
            EnrollmentHelpMainActivity enrollmentHelpMainActivity) {
        EnrollmentHelpMainActivity_MembersInjector.injectTracker(enrollmentHelpMainActivity,
                getMetricTracker());
        EnrollmentHelpMainActivity_MembersInjector.injectOmmUtil(enrollmentHelpMainActivity, getOMMUtil());
        return enrollmentHelpMainActivity;
    }

    /**
     * The thread runner comes from threadRunnerProvider. The org settings manager, tracker and OMM
     * util come from the same getters the enrollment activity uses.
     */
    private EnrollmentNotificationFragment injectEnrollmentNotificationFragment(
            EnrollmentNotificationFragment enrollmentNotificationFragment) {
        EnrollmentNotificationFragment_MembersInjector.injectOrgSettingsManager(enrollmentNotificationFragment,
                getOrgSettingsManager());
        EnrollmentNotificationFragment_MembersInjector.injectTracker(enrollmentNotificationFragment,
                getMetricTracker());
        EnrollmentNotificationFragment_MembersInjector.injectOmmUtil(enrollmentNotificationFragment,
                getOMMUtil());
        EnrollmentNotificationFragment_MembersInjector.injectThreadRunner(enrollmentNotificationFragment,
                threadRunnerProvider.get());
        return enrollmentNotificationFragment;
    }

    /**
     * Only the app store manager is injected, and it is never taken from a provider. Each
     * injection builds a new AppStoreManager.
     */
    private ForceUpgradeActivity injectForceUpgradeActivity(ForceUpgradeActivity forceUpgradeActivity) {
        ForceUpgradeActivity_MembersInjector.injectAppStoreManager(forceUpgradeActivity,
                new AppStoreManager());
        return forceUpgradeActivity;
    }

    /**
     * Only the IO util is injected, from the same getIOUtil() getter the device admin receiver
     * uses.
     */
    private GlobalCertActivity injectGlobalCertActivity(GlobalCertActivity globalCertActivity) {
        GlobalCertActivity_MembersInjector.injectIoUtil(globalCertActivity, getIOUtil());
        return globalCertActivity;
    }
}
