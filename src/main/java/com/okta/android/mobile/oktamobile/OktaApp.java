/*
 * Sets up process-wide state when the application starts. It stores itself, its context and a
 * preferences wrapper in static fields, then builds the dependency graph and injects its fields.
 * After that it installs the HTTPS socket factory, activity tracking, broadcast receivers,
 * periodic jobs, either push registration or a Firebase opt-out, app setup, the logging context
 * and the clipboard watcher. Injection must come before any use of the @Inject fields, and several
 * steps depend on it. The static getters let code without a Context reach the context and the
 * instance, and they return null until onCreate has run.
 */
package com.okta.android.mobile.oktamobile;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.afw.AfwPackageAddedReceiver;
import com.okta.android.mobile.oktamobile.dagger.DaggerOktaComponent;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.CommonPreferencesImpl;
import com.okta.android.mobile.oktamobile.framework.jobs.MobileJobCreator;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.CommandCheckInJob;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.DeviceStateSyncJob;
import com.okta.android.mobile.oktamobile.framework.receiver.AppRestrictionsChangedReceiver;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationManager;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationStorage;
import com.okta.android.mobile.oktamobile.gcm.PlayServices;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.ExchangeBroadcastReceiver;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.storage.afw.ProfileInflationStorage;
import com.okta.android.mobile.oktamobile.ui.login.LoginActivity;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.AppUpgradeUtil;
import com.okta.android.mobile.oktamobile.utilities.ClipboardWatcherStarter;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class OktaApp extends Application {
    private static final String TAG = "OktaApp";

    /**
     * Set once in onCreate and kept for the life of the process; null before that.
     */
    private static OktaApp appInstance;
    private static Context mContext;
    private static CommonPreferences mCommonPreferences;
    /**
     * Held only in memory through the static accessors, so it is false again after a process
     * restart.
     */
    private static boolean refreshingApps;

    /**
     * Created on the first getComponent call and reused afterwards.
     */
    OktaComponent oktaComponent;

    /**
     * These fields are null until inject(this) in onCreate fills them.
     */
    @Inject GcmRegistrationManager gcmRegistrationManager;
    @Inject GcmRegistrationStorage gcmRegistrationStorage;
    @Inject ProfileInflationStorage profileInflationStorage;
    @Inject SignedInManager signedInManager;
    @Inject NotificationMessageHelper notificationMessageHelper;
    @Inject ActivityLifecycleTracker lifecycle;
    @Inject AppUpgradeUtil appUtil;
    @Inject PlayServices playServices;
    @Inject MobileJobManager mobileJobManager;
    @Inject MobileJobCreator mobileJobCreator;
    @Inject EnrollmentStateCollector enrollmentStateCollector;
    @Inject ServiceUtil serviceUtil;
    @Inject AfWUtil afWUtil;
    @Inject SpydrsafeDeviceAdminReceiver spydrsafeDeviceAdminReceiver;
    @Inject AfwPackageAddedReceiver afwPackageAddedReceiver;
    @Inject SSLSocketFactory sslSocketFactory;
    @Inject DeviceInfoCollector deviceInfoCollector;
    @Inject ClipboardWatcherStarter clipboardWatcherStarter;

    @Override
    public void onCreate() {
        super.onCreate();

        // Statics are assigned before injection, so anything calling getContext or getOktaApp
        // while the graph is built already sees them.
        appInstance = this;
        mContext = getApplicationContext();
        mCommonPreferences = new CommonPreferencesImpl(mContext, "OktaMobile_SharedPreferences");

        // Must precede every step below; setupSsl, right after it, already reads serviceUtil and
        // sslSocketFactory.
        getComponent().inject(this);
        setupSsl();

        registerActivityLifecycleCallbacks(lifecycle);

        // The managed-profile listener is registered only while the storage reports it is waiting
        // for profile inflation.
        if (profileInflationStorage.isListeningForProfileInflation()) {
            Log.d(TAG, "Registering for profile listener");
            spydrsafeDeviceAdminReceiver.registerManagedProfileListener(this);
        }

        checkEnrollmentState();

        // Each action gets its own receiver instance on the application context, and all of them
        // are registered again on every process start.
        mContext.registerReceiver(new ExchangeBroadcastReceiver(), new IntentFilter("android.intent.action.sec.CBA_INSTALL_STATUS"));
        mContext.registerReceiver(new ExchangeBroadcastReceiver(), new IntentFilter("edm.intent.action.EXCHANGE_ACCOUNT_ADD_RESULT"));
        mContext.registerReceiver(new ExchangeBroadcastReceiver(), new IntentFilter("edm.intent.action.EXCHANGE_ACCOUNT_DELETE_RESULT"));
        mContext.registerReceiver(new AppRestrictionsChangedReceiver(), new IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED));

        // The job creator is added before checkAndRescheduleJobIfNecessary schedules anything.
        mobileJobManager.addJobCreator(mContext, mobileJobCreator);
        checkAndRescheduleJobIfNecessary();

        // Push registration is checked only when Play Services is connected; on the other branch
        // any Firebase exception is logged and swallowed, so the rest of startup still runs.
        if (playServices.isConnected(mContext)) {
            gcmRegistrationManager.checkRegistrationId();
        } else {
            try {
                // Without Play Services, stop Firebase from initializing and collecting on its own.
                Log.d(TAG, "Playservices not connected - disabling autoinit");
                FirebaseMessaging.getInstance().setAutoInitEnabled(false);
                FirebaseAnalytics.getInstance(mContext).setAnalyticsCollectionEnabled(false);
            } catch (Exception ignored) {
                // In some situations firebase can throw an error
                Log.d(TAG, "exception during firebase autoInit");
            }
        }

        appUtil.setUpApp();
        Log.initContext(this);

        clipboardWatcherStarter.startClipboardWatcher();
        registerAfwReceivers();
    }

    /**
     * Replaces the process-wide default factory used by every later HttpsURLConnection with the
     * injected one, except in synth test builds, where the platform default stays. It reads
     * injected fields, so call it only after injection.
     */
    public void setupSsl() {

        if (!serviceUtil.isSynthTestBuild()) {
            // Set SSLSocketFactory for HttpsUrlConnection
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
        }
    }

    /**
     * Registers only in a work profile on API 26 or later. The "package" scheme is needed because
     * package-added broadcasts carry package: URIs, which a filter without a data scheme does not
     * match.
     */
    private void registerAfwReceivers() {
        if (afWUtil.isWorkProfile() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addDataScheme("package");
            registerReceiver(afwPackageAddedReceiver, intentFilter);
        }
    }

    /**
     * Returns the application context.
     *
     * @return Context - the application context
     * @deprecated Do not introduce additional usages of this method.
     */
    @Deprecated
    public static Context getContext() {
        return mContext;
    }

    public static boolean isRefreshingApps() {
        return refreshingApps;
    }

    public static void setRefreshingApps(boolean value) {
        refreshingApps = value;
    }

    @Deprecated
    public static OktaApp getOktaApp() {
        return appInstance;
    }

    /**
     * Builds the graph from the application context on the first call and returns the cached
     * component on later calls, so every caller shares one graph.
     */
    public OktaComponent getComponent() {
        if (oktaComponent == null) {
            oktaComponent = DaggerOktaComponent.factory().create(getApplicationContext());
        }

        return oktaComponent;
    }

    /**
     * res must be a string resource id; Resources throws NotFoundException otherwise.
     */
    public String getStringResource(int res) {
        return getResources().getString(res);
    }

    /**
     * When the manager reports the device as enrolled but disconnected, it posts a persistent
     * notification whose tap opens LoginActivity with the recovery extra set to true.
     */
    private void checkEnrollmentState() {
        Log.d(TAG, "Checking for bad enrollment state");

        if (signedInManager.isEnrolledButDisconnected()) {
            // Bad state
            Log.w(TAG, "Device enrolled but not signed in");

            String title = getStringResource(com.okta.android.mobile.oktamobile.sandbox.R.string.bad_state_notification_title);
            String content = getStringResource(com.okta.android.mobile.oktamobile.sandbox.R.string.bad_state_notification_message);

            Intent notifyIntent = new Intent(this, LoginActivity.class);
            notifyIntent.putExtra("okta.intent.badState.recovery", true);

            // The same number 404 serves as both the PendingIntent request code and the
            // notification id.
            PendingIntent stackBuilder = PendingIntent.getActivity(this, 404, notifyIntent, 0);

            notificationMessageHelper.showPersistentNotification(404, title, content, stackBuilder, "omm");
        }
    }

    /**
     * Runs only on enrolled devices and schedules each periodic job only when none is scheduled
     * under its key, so app restarts do not stack copies: a count of 0 schedules one, while a
     * count of 1 leaves it alone.
     */
    private void checkAndRescheduleJobIfNecessary() {
        Log.i(TAG, "Scheduling periodic jobs");
        if (enrollmentStateCollector.isDeviceEnrolled()) {
            int numDeviceSyncStatusJobsScheduled = mobileJobManager.getNumJobsScheduledForKey("DeviceStateSyncJob");
            Log.d(TAG, "Num DeviceStateSyncJobs scheduled: " + numDeviceSyncStatusJobsScheduled);
            if (numDeviceSyncStatusJobsScheduled <= 0) {
                mobileJobManager.schedule("DeviceStateSyncJob", DeviceStateSyncJob.JOB_METADATA);
            }

            int numPeriodicCheckInJobsScheduled = mobileJobManager.getNumJobsScheduledForKey("PeriodicCommandCheckInJob");
            Log.d(TAG, "Num CommandCheckInJob scheduled: " + numPeriodicCheckInJobsScheduled);
            if (numPeriodicCheckInJobsScheduled <= 0) {
                mobileJobManager.schedule("PeriodicCommandCheckInJob", CommandCheckInJob.JOB_DAILY_CHECKIN_METADATA);
            }
        }
    }
}
