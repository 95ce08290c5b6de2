/*
 * Fills every @Inject field of an UnauthorizedActivity from Dagger providers, including the fields
 * that belong to the OktaActivity and SignInActivity levels. The constructor, or the static create
 * factory, takes one Provider per field and stores it; injectMembers then calls get() on each
 * provider and hands the result to OktaActivity_MembersInjector, SignInActivity_MembersInjector or
 * this class's own static setters. DeviceInfoCollector and UserAuthUtil each arrive through two
 * providers: the first feeds the field set at a superclass level, the one ending in 2 feeds the
 * field that UnauthorizedActivity declares itself. Each get() is a separate call, so whether those
 * paired fields hold the same object depends on how the providers are bound.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.OktaActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.jobs.UiJobHandler;
import com.okta.android.mobile.oktamobile.gcm.PlayServices;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.AuthManager;
import com.okta.android.mobile.oktamobile.manager.EnrollmentManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.PinSettingsManager;
import com.okta.android.mobile.oktamobile.manager.SessionManager;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.manager.UserManager;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.storage.CommandStorage;
import com.okta.android.mobile.oktamobile.storage.CustomUrlStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.android.mobile.oktamobile.utilities.StringUtils;
import com.okta.android.mobile.oktamobile.utilities.UserAuthUtil;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.utility.VersionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers only and no injected objects; nothing is fetched until injectMembers runs.
 */
public final class UnauthorizedActivity_MembersInjector implements MembersInjector<UnauthorizedActivity> {

    /**
     * Feeds the DeviceInfoCollector set through OktaActivity_MembersInjector;
     * UnauthorizedActivity's own deviceInfoCollector field, used to skip logo setup in tests, is
     * fed by deviceInfoCollectorProvider2.
     */
    private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

    private Provider<NotificationMessageHelper> notificationMessageHelperProvider;

    private Provider<SignedInManager> signedInManagerProvider;

    private Provider<PinLockoutUtility> pinLockoutUtilityProvider;

    private Provider<ServiceUtil> serviceUtilProvider;

    private Provider<EnrollmentStateStorage> enrollmentStateStorageProvider;

    /**
     * Second DeviceInfoCollector provider, used only for the field declared on
     * UnauthorizedActivity.
     */
    private Provider<DeviceInfoCollector> deviceInfoCollectorProvider2;

    /**
     * Feeds the StringUtils that censors the login shown on the screen.
     */
    private Provider<StringUtils> stringUtilsProvider;

    /**
     * Feeds the UserManager that supplies the stored login id.
     */
    private Provider<UserManager> userManagerProvider;

    private Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider;

    private Provider<MetricTracker> metricTrackerProvider;

    private Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

    private Provider<CommonPreferences> prefsProvider;

    /**
     * Feeds the EnrollmentManager used by the switch-user confirm action.
     */
    private Provider<EnrollmentManager> enrollmentManagerProvider;

    private Provider<PlayServices> playServicesProvider;

    private Provider<CommandStorage> commandStorageProvider;

    private Provider<Clock> clockProvider;

    private Provider<PinSettingsManager> pinSettingsManagerProvider;

    private Provider<CheckinExecutorWrapper> checkinExecutorWrapperProvider;

    private Provider<VersionManager> versionManagerProvider;

    private Provider<OrgSettingsManager> orgSettingsManagerProvider;

    /**
     * Feeds baseURLStorage, read for the logo, sign-in Urls and expiry dialog.
     */
    private Provider<BaseUrlStorage> baseURLStorageProvider;

    private Provider<AuthManager> authManagerProvider;

    private Provider<SessionManager> sessionManagerProvider;

    /**
     * Feeds customURLStorage, read once when the sign-in Urls are built.
     */
    private Provider<CustomUrlStorage> customURLStorageProvider;

    /**
     * Feeds the UserAuthUtil set through SignInActivity_MembersInjector.
     */
    private Provider<UserAuthUtil> userAuthUtilProvider;

    /**
     * Second UserAuthUtil provider, for the field UnauthorizedActivity declares and uses in
     * onLoginFailed to show the expiry dialog.
     */
    private Provider<UserAuthUtil> userAuthUtilProvider2;

    private Provider<UiJobHandler> uiJobHandlerProvider;

    /**
     * Parameters are matched by position, not by name; the two UserAuthUtil providers and the two
     * DeviceInfoCollector providers share a type, so swapping either pair at a call site still
     * compiles but sends each object to the other field.
     */
    public UnauthorizedActivity_MembersInjector(
            Provider<UiJobHandler> uiJobHandlerProvider,
            Provider<SignedInManager> signedInManagerProvider,
            Provider<NotificationMessageHelper> notificationMessageHelperProvider,
            Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
            Provider<CommandStorage> commandStorageProvider,
            Provider<MetricTracker> metricTrackerProvider,
            Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<OrgSettingsManager> orgSettingsManagerProvider,
            Provider<PlayServices> playServicesProvider,
            Provider<CheckinExecutorWrapper> checkinExecutorWrapperProvider,
            Provider<CommonPreferences> prefsProvider,
            Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
            Provider<VersionManager> versionManagerProvider,
            Provider<PinSettingsManager> pinSettingsManagerProvider,
            Provider<AuthManager> authManagerProvider,
            Provider<UserAuthUtil> userAuthUtilProvider,
            Provider<ServiceUtil> serviceUtilProvider,
            Provider<Clock> clockProvider,
            Provider<EnrollmentStateStorage> enrollmentStateStorageProvider,
            Provider<PinLockoutUtility> pinLockoutUtilityProvider,
            Provider<UserManager> userManagerProvider,
            Provider<EnrollmentManager> enrollmentManagerProvider,
            Provider<BaseUrlStorage> baseURLStorageProvider,
            Provider<CustomUrlStorage> customURLStorageProvider,
            Provider<UserAuthUtil> userAuthUtilProvider2,
            Provider<DeviceInfoCollector> deviceInfoCollectorProvider2,
            Provider<StringUtils> stringUtilsProvider) {
        // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
        // null provider is stored as given and injectMembers throws a NullPointerException when it
        // calls get() on it.
        assert uiJobHandlerProvider != null;
        this.uiJobHandlerProvider = uiJobHandlerProvider;
        assert signedInManagerProvider != null;
        this.signedInManagerProvider = signedInManagerProvider;
        assert notificationMessageHelperProvider != null;
        this.notificationMessageHelperProvider = notificationMessageHelperProvider;
        assert activityLifecycleTrackerProvider != null;
        this.activityLifecycleTrackerProvider = activityLifecycleTrackerProvider;
        assert commandStorageProvider != null;
        this.commandStorageProvider = commandStorageProvider;
        assert metricTrackerProvider != null;
        this.metricTrackerProvider = metricTrackerProvider;
        assert appUpgradeSettingsManagerProvider != null;
        this.appUpgradeSettingsManagerProvider = appUpgradeSettingsManagerProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert orgSettingsManagerProvider != null;
        this.orgSettingsManagerProvider = orgSettingsManagerProvider;
        assert playServicesProvider != null;
        this.playServicesProvider = playServicesProvider;
        assert checkinExecutorWrapperProvider != null;
        this.checkinExecutorWrapperProvider = checkinExecutorWrapperProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert deviceInfoCollectorProvider != null;
        this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
        assert versionManagerProvider != null;
        this.versionManagerProvider = versionManagerProvider;
        assert pinSettingsManagerProvider != null;
        this.pinSettingsManagerProvider = pinSettingsManagerProvider;
        assert authManagerProvider != null;
        this.authManagerProvider = authManagerProvider;
        assert userAuthUtilProvider != null;
        this.userAuthUtilProvider = userAuthUtilProvider;
        assert serviceUtilProvider != null;
        this.serviceUtilProvider = serviceUtilProvider;
        assert clockProvider != null;
        this.clockProvider = clockProvider;
        assert enrollmentStateStorageProvider != null;
        this.enrollmentStateStorageProvider = enrollmentStateStorageProvider;
        assert pinLockoutUtilityProvider != null;
        this.pinLockoutUtilityProvider = pinLockoutUtilityProvider;
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
        assert enrollmentManagerProvider != null;
        this.enrollmentManagerProvider = enrollmentManagerProvider;
        assert baseURLStorageProvider != null;
        this.baseURLStorageProvider = baseURLStorageProvider;
        assert customURLStorageProvider != null;
        this.customURLStorageProvider = customURLStorageProvider;
        assert userAuthUtilProvider2 != null;
        this.userAuthUtilProvider2 = userAuthUtilProvider2;
        assert deviceInfoCollectorProvider2 != null;
        this.deviceInfoCollectorProvider2 = deviceInfoCollectorProvider2;
        assert stringUtilsProvider != null;
        this.stringUtilsProvider = stringUtilsProvider;
    }

    /**
     * Takes the same parameters in the same order and passes them straight to the constructor,
     * returning the result as the MembersInjector interface.
     */
    public static MembersInjector<UnauthorizedActivity> create(
            Provider<UiJobHandler> uiJobHandlerProvider,
            Provider<SignedInManager> signedInManagerProvider,
            Provider<NotificationMessageHelper> notificationMessageHelperProvider,
            Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
            Provider<CommandStorage> commandStorageProvider,
            Provider<MetricTracker> metricTrackerProvider,
            Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<OrgSettingsManager> orgSettingsManagerProvider,
            Provider<PlayServices> playServicesProvider,
            Provider<CheckinExecutorWrapper> checkinExecutorWrapperProvider,
            Provider<CommonPreferences> prefsProvider,
            Provider<DeviceInfoCollector> deviceInfoCollectorProvider,
            Provider<VersionManager> versionManagerProvider,
            Provider<PinSettingsManager> pinSettingsManagerProvider,
            Provider<AuthManager> authManagerProvider,
            Provider<UserAuthUtil> userAuthUtilProvider,
            Provider<ServiceUtil> serviceUtilProvider,
            Provider<Clock> clockProvider,
            Provider<EnrollmentStateStorage> enrollmentStateStorageProvider,
            Provider<PinLockoutUtility> pinLockoutUtilityProvider,
            Provider<UserManager> userManagerProvider,
            Provider<EnrollmentManager> enrollmentManagerProvider,
            Provider<BaseUrlStorage> baseURLStorageProvider,
            Provider<CustomUrlStorage> customURLStorageProvider,
            Provider<UserAuthUtil> userAuthUtilProvider2,
            Provider<DeviceInfoCollector> deviceInfoCollectorProvider2,
            Provider<StringUtils> stringUtilsProvider) {
        return new UnauthorizedActivity_MembersInjector(uiJobHandlerProvider, signedInManagerProvider,
                notificationMessageHelperProvider, activityLifecycleTrackerProvider, commandStorageProvider,
                metricTrackerProvider, appUpgradeSettingsManagerProvider, sessionManagerProvider,
                orgSettingsManagerProvider, playServicesProvider, checkinExecutorWrapperProvider, prefsProvider,
                deviceInfoCollectorProvider, versionManagerProvider, pinSettingsManagerProvider, authManagerProvider,
                userAuthUtilProvider, serviceUtilProvider, clockProvider, enrollmentStateStorageProvider,
                pinLockoutUtilityProvider, userManagerProvider, enrollmentManagerProvider, baseURLStorageProvider,
                customURLStorageProvider, userAuthUtilProvider2, deviceInfoCollectorProvider2, stringUtilsProvider);
    }

    @Override
    public void injectMembers(UnauthorizedActivity instance) {
        // OktaActivity-level fields are filled first, through OktaActivity_MembersInjector, using
        // the first DeviceInfoCollector provider.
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
        // SignInActivity-level fields come next; the first UserAuthUtil provider goes here.
        SignInActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
        SignInActivity_MembersInjector.injectPlayServices(instance, playServicesProvider.get());
        SignInActivity_MembersInjector.injectVersionManager(instance, versionManagerProvider.get());
        SignInActivity_MembersInjector.injectUserAuthUtil(instance, userAuthUtilProvider.get());
        SignInActivity_MembersInjector.injectPinSettingsManager(instance, pinSettingsManagerProvider.get());
        // UnauthorizedActivity's own fields are filled last, through the static setters below.
        injectUserManager(instance, userManagerProvider.get());
        injectEnrollmentManager(instance, enrollmentManagerProvider.get());
        injectStringUtils(instance, stringUtilsProvider.get());
        injectBaseURLStorage(instance, baseURLStorageProvider.get());
        injectCustomURLStorage(instance, customURLStorageProvider.get());
        injectUserAuthUtil(instance, userAuthUtilProvider2.get());
        injectDeviceInfoCollector(instance, deviceInfoCollectorProvider2.get());
    }

    /**
     * Assigns the field directly, which works only because this class shares a package with
     * UnauthorizedActivity and the field is not private; making any of these fields private would
     * break these setters.
     */
    public static void injectUserManager(UnauthorizedActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }

    /**
     * Same direct assignment for the manager whose deprovision call backs the switch-user dialog.
     */
    public static void injectEnrollmentManager(UnauthorizedActivity instance, EnrollmentManager enrollmentManager) {
        instance.enrollmentManager = enrollmentManager;
    }

    /**
     * Same direct assignment for the helper that censors the login shown on screen.
     */
    public static void injectStringUtils(UnauthorizedActivity instance, StringUtils stringUtils) {
        instance.stringUtils = stringUtils;
    }

    /**
     * Same direct assignment; the value is read several times after onCreate, so it must be set
     * before initUI runs.
     */
    public static void injectBaseURLStorage(UnauthorizedActivity instance, BaseUrlStorage baseURLStorage) {
        instance.baseURLStorage = baseURLStorage;
    }

    /**
     * Same direct assignment for the storage read once when the sign-in Urls are built.
     */
    public static void injectCustomURLStorage(UnauthorizedActivity instance, CustomUrlStorage customURLStorage) {
        instance.customURLStorage = customURLStorage;
    }

    /**
     * Writes the UnauthorizedActivity field of this name;
     * SignInActivity_MembersInjector.injectUserAuthUtil sets the SignInActivity-level one.
     */
    public static void injectUserAuthUtil(UnauthorizedActivity instance, UserAuthUtil userAuthUtil) {
        instance.userAuthUtil = userAuthUtil;
    }

    /**
     * Writes the UnauthorizedActivity field of this name; the OktaActivity-level one is set
     * through OktaActivity_MembersInjector.
     */
    public static void injectDeviceInfoCollector(UnauthorizedActivity instance,
            DeviceInfoCollector deviceInfoCollector) {
        instance.deviceInfoCollector = deviceInfoCollector;
    }
}
