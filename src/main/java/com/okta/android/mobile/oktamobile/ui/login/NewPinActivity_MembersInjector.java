/*
 * Fills the dependency fields of a NewPinActivity from javax.inject Provider instances handed in
 * through the constructor or the create factory. injectMembers fills fields in three groups: first
 * the fields declared by its OktaActivity base class, through OktaActivity_MembersInjector, then
 * the PinActivity fields through PinActivity_MembersInjector, and last the eight fields
 * NewPinActivity declares itself. Base-class fields are set before subclass ones, so every field
 * is filled once injectMembers returns. The public static inject methods assign the activity's
 * package-private fields directly, so they can also be used to set a single field.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.OktaActivity_MembersInjector;
import com.okta.android.mobile.oktamobile.framework.jobs.UiJobHandler;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.manager.PINManager;
import com.okta.android.mobile.oktamobile.manager.PinConfigurationManager;
import com.okta.android.mobile.oktamobile.manager.SessionManager;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.storage.CommandStorage;
import com.okta.android.mobile.oktamobile.storage.EncryptedTokenStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.storage.PINRetriesStorage;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.NotificationUtil;
import com.okta.android.mobile.oktamobile.utilities.PinLockoutUtility;
import com.okta.android.mobile.oktamobile.utilities.PinVerificationUtil;
import com.okta.android.mobile.oktamobile.utilities.RxFingerprintUtil;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One instance can inject many activities. Each injectMembers call asks every provider again for a
 * value, so whether two activities share an object depends on how each provider is bound.
 */
public final class NewPinActivity_MembersInjector
        implements MembersInjector<NewPinActivity> {

    /**
     * The constructor and create list this provider first, while injectMembers uses it late, among
     * the subclass fields. Parameter order and injection order are therefore independent of each
     * other.
     */
    private Provider<PinConfigurationManager> pinConfigurationManagerProvider;

    /**
     * Providers from pinLockoutUtilityProvider down to deviceInfoCollectorProvider feed fields of
     * the OktaActivity base class.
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

    private Provider<MetricTracker> metricTrackerProvider;

    private Provider<AppUpgradeSettingsManager> appUpgradeSettingsManagerProvider;

    private Provider<Clock> clockProvider;

    private Provider<CommonPreferences> prefsProvider;

    private Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

    /**
     * This provider and notificationUtilProvider feed fields declared in PinActivity, which lives
     * in this package because its injector is referenced here without an import.
     */
    private Provider<PINManager> pinManagerProvider;

    private Provider<NotificationUtil> notificationUtilProvider;

    private Provider<PINRetriesStorage> pinRetriesStorageProvider;

    private Provider<RxFingerprintUtil> rxFingerprintUtilProvider;

    private Provider<TouchSettingStorage> touchSettingStorageProvider;

    private Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider;

    private Provider<EncryptedTokenStorage> encryptedTokenStorageProvider;

    private Provider<PinSettingsStorage> pinSettingsStorageProvider;

    private Provider<PinVerificationUtil> pinVerificationUtilProvider;

    /**
     * Parameters are positional and several share a shape, so a caller that swaps two of the same
     * type would inject the wrong value without a compile error. create takes them in the same
     * order.
     */
    public NewPinActivity_MembersInjector(
            Provider<PinConfigurationManager> pinConfigurationManagerProvider,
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
            Provider<PINManager> pinManagerProvider,
            Provider<NotificationUtil> notificationUtilProvider,
            Provider<PINRetriesStorage> pinRetriesStorageProvider,
            Provider<RxFingerprintUtil> rxFingerprintUtilProvider,
            Provider<TouchSettingStorage> touchSettingStorageProvider,
            Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
            Provider<EncryptedTokenStorage> encryptedTokenStorageProvider,
            Provider<PinSettingsStorage> pinSettingsStorageProvider,
            Provider<PinVerificationUtil> pinVerificationUtilProvider) {
        // Java assert statements run only when assertions are enabled. With assertions off, a null
        // provider is accepted here and fails later with a NullPointerException when injectMembers
        // calls get on it.
        assert pinConfigurationManagerProvider != null;
        this.pinConfigurationManagerProvider = pinConfigurationManagerProvider;
        assert pinLockoutUtilityProvider != null;
        this.pinLockoutUtilityProvider = pinLockoutUtilityProvider;
        assert uiJobHandlerProvider != null;
        this.uiJobHandlerProvider = uiJobHandlerProvider;
        assert signedInManagerProvider != null;
        this.signedInManagerProvider = signedInManagerProvider;
        assert notificationMessageHelperProvider != null;
        this.notificationMessageHelperProvider = notificationMessageHelperProvider;
        assert activityLifecycleTrackerProvider != null;
        this.activityLifecycleTrackerProvider = activityLifecycleTrackerProvider;
        assert serviceUtilProvider != null;
        this.serviceUtilProvider = serviceUtilProvider;
        assert checkinExecutorWrapperProvider != null;
        this.checkinExecutorWrapperProvider = checkinExecutorWrapperProvider;
        assert enrollmentStateStorageProvider != null;
        this.enrollmentStateStorageProvider = enrollmentStateStorageProvider;
        assert commandStorageProvider != null;
        this.commandStorageProvider = commandStorageProvider;
        assert orgSettingsManagerProvider != null;
        this.orgSettingsManagerProvider = orgSettingsManagerProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert metricTrackerProvider != null;
        this.metricTrackerProvider = metricTrackerProvider;
        assert appUpgradeSettingsManagerProvider != null;
        this.appUpgradeSettingsManagerProvider = appUpgradeSettingsManagerProvider;
        assert clockProvider != null;
        this.clockProvider = clockProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert deviceInfoCollectorProvider != null;
        this.deviceInfoCollectorProvider = deviceInfoCollectorProvider;
        assert pinManagerProvider != null;
        this.pinManagerProvider = pinManagerProvider;
        assert notificationUtilProvider != null;
        this.notificationUtilProvider = notificationUtilProvider;
        assert pinRetriesStorageProvider != null;
        this.pinRetriesStorageProvider = pinRetriesStorageProvider;
        assert rxFingerprintUtilProvider != null;
        this.rxFingerprintUtilProvider = rxFingerprintUtilProvider;
        assert touchSettingStorageProvider != null;
        this.touchSettingStorageProvider = touchSettingStorageProvider;
        assert cachedApiTokenStorageProvider != null;
        this.cachedApiTokenStorageProvider = cachedApiTokenStorageProvider;
        assert encryptedTokenStorageProvider != null;
        this.encryptedTokenStorageProvider = encryptedTokenStorageProvider;
        assert pinSettingsStorageProvider != null;
        this.pinSettingsStorageProvider = pinSettingsStorageProvider;
        assert pinVerificationUtilProvider != null;
        this.pinVerificationUtilProvider = pinVerificationUtilProvider;
    }

    /**
     * Static factory that forwards its arguments unchanged and in the same order to the
     * constructor, returning the instance under the MembersInjector interface type.
     */
    public static MembersInjector<NewPinActivity> create(
            Provider<PinConfigurationManager> pinConfigurationManagerProvider,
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
            Provider<PINManager> pinManagerProvider,
            Provider<NotificationUtil> notificationUtilProvider,
            Provider<PINRetriesStorage> pinRetriesStorageProvider,
            Provider<RxFingerprintUtil> rxFingerprintUtilProvider,
            Provider<TouchSettingStorage> touchSettingStorageProvider,
            Provider<CachedApiTokenStorage> cachedApiTokenStorageProvider,
            Provider<EncryptedTokenStorage> encryptedTokenStorageProvider,
            Provider<PinSettingsStorage> pinSettingsStorageProvider,
            Provider<PinVerificationUtil> pinVerificationUtilProvider) {
        return new NewPinActivity_MembersInjector(
                pinConfigurationManagerProvider,
                pinLockoutUtilityProvider,
                uiJobHandlerProvider,
                signedInManagerProvider,
                notificationMessageHelperProvider,
                activityLifecycleTrackerProvider,
                serviceUtilProvider,
                checkinExecutorWrapperProvider,
                enrollmentStateStorageProvider,
                commandStorageProvider,
                orgSettingsManagerProvider,
                sessionManagerProvider,
                metricTrackerProvider,
                appUpgradeSettingsManagerProvider,
                clockProvider,
                prefsProvider,
                deviceInfoCollectorProvider,
                pinManagerProvider,
                notificationUtilProvider,
                pinRetriesStorageProvider,
                rxFingerprintUtilProvider,
                touchSettingStorageProvider,
                cachedApiTokenStorageProvider,
                encryptedTokenStorageProvider,
                pinSettingsStorageProvider,
                pinVerificationUtilProvider);
    }

    @Override
    public void injectMembers(NewPinActivity instance) {
        // Each get call happens here, at injection time, not when the injector is built. A
        // provider that throws will stop injection partway, and the fields after it are left
        // unset.
        OktaActivity_MembersInjector.injectPinLockoutUtility(
                instance, pinLockoutUtilityProvider.get());
        OktaActivity_MembersInjector.injectUiJobHandler(
                instance, uiJobHandlerProvider.get());
        OktaActivity_MembersInjector.injectSignedInManager(
                instance, signedInManagerProvider.get());
        OktaActivity_MembersInjector.injectNotificationMessageHelper(
                instance, notificationMessageHelperProvider.get());
        OktaActivity_MembersInjector.injectActivityLifecycleTracker(
                instance, activityLifecycleTrackerProvider.get());
        OktaActivity_MembersInjector.injectServiceUtil(
                instance, serviceUtilProvider.get());
        OktaActivity_MembersInjector.injectCheckinExecutorWrapper(
                instance, checkinExecutorWrapperProvider.get());
        OktaActivity_MembersInjector.injectEnrollmentStateStorage(
                instance, enrollmentStateStorageProvider.get());
        OktaActivity_MembersInjector.injectCommandStorage(
                instance, commandStorageProvider.get());
        OktaActivity_MembersInjector.injectOrgSettingsManager(
                instance, orgSettingsManagerProvider.get());
        OktaActivity_MembersInjector.injectSessionManager(
                instance, sessionManagerProvider.get());
        OktaActivity_MembersInjector.injectMetricTracker(
                instance, metricTrackerProvider.get());
        OktaActivity_MembersInjector.injectAppUpgradeSettingsManager(
                instance, appUpgradeSettingsManagerProvider.get());
        OktaActivity_MembersInjector.injectClock(
                instance, clockProvider.get());
        OktaActivity_MembersInjector.injectPrefs(
                instance, prefsProvider.get());
        OktaActivity_MembersInjector.injectDeviceInfoCollector(
                instance, deviceInfoCollectorProvider.get());
        // The PinActivity fields are filled after all the OktaActivity fields and before any
        // NewPinActivity field, following the class hierarchy from base to subclass.
        PinActivity_MembersInjector.injectPinManager(
                instance, pinManagerProvider.get());
        PinActivity_MembersInjector.injectNotificationUtil(
                instance, notificationUtilProvider.get());
        // These eight calls fill NewPinActivity's own fields, which its lifecycle methods use from
        // onCreate onward.
        injectPinConfigurationManager(instance, pinConfigurationManagerProvider.get());
        injectPinRetriesStorage(instance, pinRetriesStorageProvider.get());
        injectRxFingerprintUtil(instance, rxFingerprintUtilProvider.get());
        injectTouchSettingStorage(instance, touchSettingStorageProvider.get());
        injectCachedApiTokenStorage(instance, cachedApiTokenStorageProvider.get());
        injectEncryptedTokenStorage(instance, encryptedTokenStorageProvider.get());
        injectPinSettingsStorage(instance, pinSettingsStorageProvider.get());
        injectPinVerificationUtil(instance, pinVerificationUtilProvider.get());
    }

    /**
     * Writes the field directly. This compiles only because the field is package-private and this
     * class shares the activity's package. Making the field private would break this method and
     * the others like it.
     */
    public static void injectPinConfigurationManager(NewPinActivity instance,
                                              PinConfigurationManager pinConfigurationManager) {
        instance.pinConfigurationManager = pinConfigurationManager;
    }

    public static void injectPinRetriesStorage(NewPinActivity instance,
                                              PINRetriesStorage pinRetriesStorage) {
        instance.pinRetriesStorage = pinRetriesStorage;
    }

    public static void injectRxFingerprintUtil(NewPinActivity instance,
                                        RxFingerprintUtil rxFingerprintUtil) {
        instance.rxFingerprintUtil = rxFingerprintUtil;
    }

    public static void injectTouchSettingStorage(NewPinActivity instance,
                                        TouchSettingStorage touchSettingStorage) {
        instance.touchSettingStorage = touchSettingStorage;
    }

    /**
     * The value stored here is the cache that NewPinActivity fills from the encrypted storage
     * using the new PIN before opening the fingerprint screen.
     */
    public static void injectCachedApiTokenStorage(NewPinActivity instance,
                                      CachedApiTokenStorage cachedApiTokenStorage) {
        instance.cachedApiTokenStorage = cachedApiTokenStorage;
    }

    public static void injectEncryptedTokenStorage(NewPinActivity instance,
                                      EncryptedTokenStorage encryptedTokenStorage) {
        instance.encryptedTokenStorage = encryptedTokenStorage;
    }

    public static void injectPinSettingsStorage(NewPinActivity instance,
                                                   PinSettingsStorage pinSettingsStorage) {
        instance.pinSettingsStorage = pinSettingsStorage;
    }

    /**
     * This field is the one NewPinActivity uses for the repeating, ascending and descending
     * checks, both to reject a new PIN and to record whether the stored PIN is simple.
     */
    public static void injectPinVerificationUtil(NewPinActivity instance,
                                                PinVerificationUtil pinVerificationUtil) {
        instance.pinVerificationUtil = pinVerificationUtil;
    }
}
