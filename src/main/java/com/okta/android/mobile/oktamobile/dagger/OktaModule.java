/*
 * Supplies what Dagger cannot build from @Inject constructors: preference stores told apart by
 * @Named qualifiers, Android system services, SDK instances, and bindings from interfaces to their
 * implementations. Only provideTimedCache carries a scope, so every other provider runs again for
 * each injection. Four providers call an init or initialize step before returning, so consumers
 * never receive an object that skipped it. Two providers are @Nullable and may return null.
 */
package com.okta.android.mobile.oktamobile.dagger;

import android.app.admin.DevicePolicyManager;
import android.app.enterprise.EnterpriseDeviceManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.apps.work.dpcsupport.AndroidForWorkAccountSupport;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.afw.AfwContentObserver;
import com.okta.android.mobile.oktamobile.client.session.SessionClient;
import com.okta.android.mobile.oktamobile.client.session.SessionClientImpl;
import com.okta.android.mobile.oktamobile.client.token.OAuthClient;
import com.okta.android.mobile.oktamobile.client.token.OAuthClientImpl;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.CommonPreferencesImpl;
import com.okta.android.mobile.oktamobile.framework.TimedCache;
import com.okta.android.mobile.oktamobile.framework.UiFuture;
import com.okta.android.mobile.oktamobile.manager.ThreadRunner;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.manager.afw.DeviceIdManager;
import com.okta.android.mobile.oktamobile.manager.afw.NativeAfwManager;
import com.okta.android.mobile.oktamobile.manager.mim.CertificateManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.security.keystorage.KeyMetadataStorage;
import com.okta.android.mobile.oktamobile.security.keystorage.PreferencesKeyMetadataStorage;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SamsungApiHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.push.IPushCommand;
import com.okta.android.mobile.oktamobile.spydrsafe.push.PushCommandCheckin;
import com.okta.android.mobile.oktamobile.storage.CustomUrlStorage;
import com.okta.android.mobile.oktamobile.storage.URLStorageImpl;
import com.okta.android.mobile.oktamobile.utilities.ConcurrencyFactory;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.lib.android.common.backgroundjob.JobParams;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.common.metrics.MixpanelTracker;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Provides the app's preference stores, system services and the bindings of its interfaces.
 */
@Module
public class OktaModule {

    @Provides
    @Named("OktaMobile_SharedPreferences")
    CommonPreferences provideCommonPreferences(Context applicationContext) {
        return new CommonPreferencesImpl(applicationContext, "OktaMobile_SharedPreferences");
    }

    /**
     * Unscoped, so two consumers of one qualifier get separate CommonPreferencesImpl objects
     * created with the same store name.
     */
    @Provides
    @Named("OktaMobile_PersistentPreferences")
    CommonPreferences providePersistentPreferences(Context applicationContext) {
        return new CommonPreferencesImpl(applicationContext, "OktaMobile_PersistentPreferences");
    }

    @Provides
    @Named("developerSettings")
    CommonPreferences provideDeveloperSettingsPreferences(Context applicationContext) {
        return new CommonPreferencesImpl(applicationContext, "developerSettings");
    }

    @Provides
    @Named("mdm_storage")
    CommonPreferences provideMDMPreferences(Context applicationContext) {
        return new CommonPreferencesImpl(applicationContext, "mdm_storage");
    }

    @Provides
    @Named("storage")
    CommonPreferences provideIStoragePreferences(Context applicationContext) {
        return new CommonPreferencesImpl(applicationContext, "storage");
    }

    @Provides
    @Named("CommandStorage")
    CommonPreferences provideCommandPreferences(Context applicationContext) {
        return new CommonPreferencesImpl(applicationContext, "CommandStorage");
    }

    @Provides
    @Named("cross_intent_storage")
    CommonPreferences provideCrossIntentPreferences(Context applicationContext) {
        return new CommonPreferencesImpl(applicationContext, "cross_intent_storage");
    }

    @Provides
    @Named("HiddenAfwWorkApps")
    CommonPreferences provideHiddenAppPreferences(Context applicationContext) {
        return new CommonPreferencesImpl(applicationContext, "HiddenAfwWorkApps");
    }

    /**
     * This is the store that provideTimedCache below receives as its prefs.
     */
    @Provides
    @Named("timed_cache")
    CommonPreferences provideTimedCachePreferences(Context applicationContext) {
        return new CommonPreferencesImpl(applicationContext, "timed_cache");
    }

    /**
     * One cache per component, so every user reads and writes the same entries. Entries that
     * expired while the app was not running are dropped here.
     */
    @Provides
    @Singleton
    TimedCache provideTimedCache(Context applicationContext, Clock clock,
                                 @Named("timed_cache") CommonPreferences prefs, ThreadRunner threadRunner) {
        TimedCache timedCache = new TimedCache(clock, prefs, threadRunner);
        // init runs before the cache is handed out, and because the binding is @Singleton it runs
        // once per component, on the first request.
        timedCache.init();
        return timedCache;
    }

    /**
     * The policy manager of the context the app runs in: the work profile's inside one.
     */
    @Provides
    @Named("contextAdmin")
    DevicePolicyManager provideContextPolicyManager(Context context) {
        // getSystemService returns Object, hence the cast. Consumers must ask for this manager
        // with @Named("contextAdmin"), because the unqualified binding is the device-wide manager
        // below.
        return (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    /**
     * The policy manager for the whole device: inside a work profile (API 24 and up) that is the
     * parent profile's instance, elsewhere the context's own.
     */
    @Provides
    DevicePolicyManager provideDevicePolicyManager(Context context, AfWUtil afWUtil) {
        DevicePolicyManager devicePolicyManager =
                (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // getParentProfileInstance exists only from API 24 (N), hence the version check. For
        // example, on API 23 inside a work profile the condition is false, and the same manager
        // the contextAdmin binding gives is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && afWUtil.isWorkProfile()) {
            // The parent instance is requested for the admin component given by
            // SpydrsafeDeviceAdminReceiver.getComponentName.
            return devicePolicyManager.getParentProfileInstance(
                    SpydrsafeDeviceAdminReceiver.getComponentName(context));
        }
        return devicePolicyManager;
    }

    /**
     * Takes both policy managers, which are told apart only by the contextAdmin qualifier;
     * dropping it from mContextDPM would pass the device-wide manager twice. The Lazy collector is
     * not built until the helper first calls get, and that same Lazy then keeps returning one
     * instance.
     */
    @Provides
    DeviceAdminHelper provideDeviceAdminHelper(@Named("storage") CommonPreferences mStorage, AfWUtil afWUtil,
                                               Context context,
                                               @Named("contextAdmin") DevicePolicyManager mContextDPM,
                                               DevicePolicyManager mDeviceDPM, ServiceUtil serviceUtil,
                                               Lazy<EnrollmentStateCollector> enrollmentStateCollector) {
        DeviceAdminHelper deviceAdminHelper = new DeviceAdminHelper(mStorage, afWUtil, context,
                mContextDPM, mDeviceDPM, serviceUtil, enrollmentStateCollector);
        // init runs on every injection because this binding is unscoped, so each consumer holds
        // its own initialized helper.
        deviceAdminHelper.init();
        return deviceAdminHelper;
    }

    /**
     * Only the contextAdmin manager is passed, so the certificate manager receives the context's
     * own policy manager and never the parent-profile instance.
     */
    @Provides
    CertificateManager provideCertificateManager(@Named("contextAdmin") DevicePolicyManager devicePolicyManager,
                                                 Context context, EnrollmentStateCollector collector,
                                                 SamsungApiHelper apiHelper, IOUtil ioUtil) {
        CertificateManager certificateManager =
                new CertificateManager(devicePolicyManager, context, collector, apiHelper, ioUtil);
        // initialize is called before return, and again for each injection because the binding is
        // unscoped.
        certificateManager.initialize();
        return certificateManager;
    }

    /**
     * Null where the device cannot hold a managed profile.
     */
    @Provides
    @Nullable
    AfwManager provideAfwManager(Context applicationContext, AfWUtil afWUtil,
                                 Lazy<NativeAfwManager> afwManagerLazy) {
        // Through Lazy, NativeAfwManager is constructed only when isNativeAfw is true. Otherwise
        // none of it is built and null is bound, which Dagger lets reach only @Nullable injection
        // points.
        return afWUtil.isNativeAfw(applicationContext) ? afwManagerLazy.get() : null;
    }

    @Provides
    AndroidForWorkAccountSupport provideAfwAccountSupport(Context applicationContext) {
        // Uses the same admin component name as the parent-profile lookup above.
        return new AndroidForWorkAccountSupport(applicationContext,
                SpydrsafeDeviceAdminReceiver.getComponentName(applicationContext));
    }

    @Provides
    AfwContentObserver provideAfwContentObserver(DeviceIdManager deviceIdManager) {
        // The Handler is bound to the main looper, so messages posted through it run on the main
        // thread, whichever thread requested the observer.
        return new AfwContentObserver(new Handler(Looper.getMainLooper()), deviceIdManager);
    }

    /**
     * Null unless the device has Samsung's enterprise API.
     */
    @Provides
    @Nullable
    EnterpriseDeviceManager provideEnterpriseDeviceManager(Context context) {
        // getSystemService returns null for a service name the platform does not provide, and
        // casting null succeeds, so null is the result on devices without this service.
        return (EnterpriseDeviceManager) context.getSystemService(
                EnterpriseDeviceManager.ENTERPRISE_POLICY_SERVICE);
    }

    @Provides
    WifiManager provideWifiManager(Context context) {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    @Provides
    FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        // Both Firebase calls return process-wide instances, so every consumer gets the same
        // object even though these bindings are unscoped.
        return FirebaseAnalytics.getInstance(context);
    }

    @Provides
    FirebaseInstanceId provideFirebaseInstanceId() {
        return FirebaseInstanceId.getInstance();
    }

    @Provides
    MetricTracker provideMetricTracker(Context applicationContext, DeviceInfoCollector deviceInfoCollector) {
        // Every injection creates a new MixpanelTracker with the token read from the
        // mixpanel_token string resource.
        return new MixpanelTracker(applicationContext, applicationContext.getString(R.string.mixpanel_token));
    }

    @Provides
    JobParams provideJobParams() {
        return new JobParams();
    }

    /**
     * A fresh future for each request, ready to start; it answers false when cancelled.
     */
    @Provides
    UiFuture<Boolean> provideUiFutureBoolean(ConcurrencyFactory concurrencyFactory) {
        UiFuture<Boolean> uiFuture = new UiFuture<>(concurrencyFactory);
        // Unscoped, so each consumer has its own future, and cancelling one does not affect
        // another.
        uiFuture.init(false);
        return uiFuture;
    }

    @Provides
    IPushCommand provideIPushCommand(PushCommandCheckin pushCommand) {
        // These bindings only map an interface to an implementation that Dagger builds itself, so
        // whether that object is shared depends on the implementation class's own scope, not on
        // anything here.
        return pushCommand;
    }

    @Provides
    KeyMetadataStorage provideKeyMetadataStorage(PreferencesKeyMetadataStorage preferencesKeyMetadataStorage) {
        return preferencesKeyMetadataStorage;
    }

    @Provides
    OAuthClient provideOAuthClient(OAuthClientImpl oAuthClientImpl) {
        return oAuthClientImpl;
    }

    @Provides
    SessionClient provideSessionClient(SessionClientImpl sessionClientImpl) {
        return sessionClientImpl;
    }

    /**
     * BaseUrlStorage and CustomUrlStorage both resolve to URLStorageImpl, and they share one
     * object only if URLStorageImpl is itself scoped.
     */
    @Provides
    BaseUrlStorage provideBaseUrlStorage(URLStorageImpl urlStorageImpl) {
        return urlStorageImpl;
    }

    @Provides
    CustomUrlStorage provideCustomUrlStorage(URLStorageImpl urlStorageImpl) {
        return urlStorageImpl;
    }
}
