/*
 * Keeps the device trust clipboard listener registered for as long as this started service runs.
 * onCreate first fills the injected fields from the application's component, then registers a
 * developer-settings listener, and on O and higher calls startForeground with a persistent
 * notification. Each onStartCommand collects fresh device trust data, registers the clipboard
 * listener and sends consent requests to the passwordless flow. It also schedules the periodic
 * register job if none is pending. onDestroy undoes the registrations and removes the
 * notification, and the static helpers start or stop the service with the call that suits the SDK
 * level.
 */
package com.okta.android.mobile.oktamobile.framework.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.jobs.periodic.DeviceTrustRegisterListenerJob;
import com.okta.android.mobile.oktamobile.manager.DTPasswordlessManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.exception.ValidationException;
import com.okta.mobile.android.devicetrust.clipboard.DeviceTrustManager;
import com.okta.mobile.android.devicetrust.clipboard.UserConsentListener;
import com.okta.mobile.android.devicetrust.clipboard.data.AppConsentData;
import com.okta.mobile.android.devicetrust.clipboard.data.DeviceTrustData;
import com.okta.mobile.android.devicetrust.exception.DeviceTrustException;

import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * ClipboardService keeps the device trust clipboard listener registered and runs in the foreground on O and higher.
 */
public class ClipboardService extends Service {

    private static final String TAG = ClipboardService.class.getSimpleName();
    /**
     * The same id is used by startForeground in onCreate and by dismissNotification in onDestroy,
     * so both act on one notification.
     */
    private static final int NOTIFICATION_ID = 102;

    @Inject DeviceTrustManager deviceTrustManager;
    @Inject DeviceInfoCollector deviceInfoCollector;
    @Inject MobileJobManager mobileJobManager;
    @Inject DTPasswordlessManager dtPasswordlessManager;
    @Inject NotificationMessageHelper notificationMessageHelper;
    @Inject DeviceTrustUtil deviceTrustUtil;
    @Inject @Named("developerSettings") CommonPreferences developerSettings;
    /**
     * The device trust manager calls this when an app needs consent, and gets back the Future from
     * the passwordless flow unchanged, so the consent result comes from that flow.
     */
    private final UserConsentListener listener = new UserConsentListener() {
        @Override
        public Future<Boolean> askForUserConsent(AppConsentData appConsentData) {
           Future<Boolean> future = dtPasswordlessManager.launchPasswordlessFlow(ClipboardService.this, appConsentData);
           Log.d(TAG, "Future dt library is listening for: " + future.toString());
           return future;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is only used through start and stop intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG, "creating clipboard service");
        OktaApp oktaApp = (OktaApp) getApplicationContext();
        // Every @Inject field stays null until this line runs, so it must come before the
        // preference listener is registered and before the notification helper is used.
        oktaApp.getComponent().inject(this);
        // Paired with the unregister call in onDestroy.
        developerSettings.registerPreferenceListener(sharedPreferenceListener);
        if(deviceInfoCollector.isApiLevelHighEnough(Build.VERSION_CODES.O)) {
            Log.i(TAG, "Starting foreground notification");
            notificationMessageHelper.setupDeviceTrustNotificationChannel();
            String notificationTitle = getString(R.string.dt_notif_title);
            String notifText = getString(R.string.dt_notif_description);
            String notifLongText = getResources().getString(R.string.dt_notif_long_description);
            // The system requires a service started with startForegroundService to call
            // startForeground soon after starting, and startService below starts it that way on O
            // and higher.
            startForeground(NOTIFICATION_ID, notificationMessageHelper.getDeviceTrustPersistentNotification(notificationTitle, notifText, notifLongText, -1));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v(TAG, "new start command for clipboard service");

        // Data is collected again on every start command, so a restart re-registers with current
        // device information.
        DeviceTrustData deviceTrustData = deviceTrustUtil.collectDeviceTrustData();
        try {
            Log.i(TAG, "Registering device trust listener");
            deviceTrustManager.registerDeviceTrustClipboardListener(deviceTrustData);
            deviceTrustManager.setUserConsentListener(listener);
            // The job is scheduled only when none is pending under this key. For example, the
            // first start command sees 0 and schedules it, and a second start command sees 1 and
            // skips it, so repeated starts do not pile up jobs.
            if(mobileJobManager.getNumJobsScheduledForKey("DeviceTrustListenerJob") <= 0) {
                Log.i(TAG, "Scheduling device trust job");
                int jobId = mobileJobManager.schedule("DeviceTrustListenerJob", DeviceTrustRegisterListenerJob.JOB_METADATA);
                Log.d(TAG, "DT register job scheduled with id " + jobId);
            }
        } catch (ValidationException e) {
            Log.e(TAG, "Unable to find all necessary device info", e);
            // A missing piece of device information stops the service instead of leaving it
            // running without a listener.
            super.stopSelf();
        } catch (DeviceTrustException e) {
            Log.e(TAG, "Failed to register clipboard listener", e);
            super.stopSelf();
        }

        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // not read here, so a restart with a null intent still works.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.v(TAG, "Destroying clipboard service");

        // Both unregister calls share one try, so if the clipboard unregister throws, the
        // preference listener unregister is skipped.
        try {
            deviceTrustManager.unregisterDeviceTrustClipboardListener();
            developerSettings.unregisterPreferenceListener(sharedPreferenceListener);
        } catch (DeviceTrustException e) {
            Log.e(TAG, "Error closing out clipboard service", e);
        }

        // Runs whether or not the unregister calls threw.
        notificationMessageHelper.dismissNotification(NOTIFICATION_ID);
        super.onDestroy();
    }

    /**
     * On O and higher a background start must use startForegroundService, and onCreate then meets
     * its startForeground requirement.
     */
    public static void startService(Context context) {
        Intent intent = new Intent(context, ClipboardService.class);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "Starting service in foreground because O or higher");
            context.startForegroundService(intent);
        } else {
            Log.d(TAG, "Starting service old style");
            context.startService(intent);
        }
    }

    public static void stopService(Context context) {
        Log.i(TAG, "Stopping service");
        // Leads to onDestroy, which unregisters the clipboard listener.
        context.stopService(new Intent(context, ClipboardService.class));
    }

    // In debug builds, a changed management hint in the developer settings is passed on to the device trust data
    private final SharedPreferences.OnSharedPreferenceChangeListener sharedPreferenceListener =  new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Outside debug builds every preference change is ignored.
            if (deviceInfoCollector.isDebugBuild()) {
                if ("preference_management_hint".equals(key)) {
                    DeviceTrustData deviceTrustData = deviceTrustManager.getDeviceTrustData();
                    String val = sharedPreferences.getString(key, "");
                    // Keeps the current hint type and replaces only the hint value with the one
                    // from the developer settings.
                    deviceTrustData.addManagementHint(deviceTrustData.getManagementHintType(), val);
                }
            }
        }
    };
}
