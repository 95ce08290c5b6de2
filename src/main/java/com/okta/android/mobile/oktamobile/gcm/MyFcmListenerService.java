package com.okta.android.mobile.oktamobile.gcm;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.spydrsafe.push.PushCommandFactory;
import com.okta.android.mobile.oktamobile.utilities.ClipboardWatcherStarter;
import com.okta.lib.android.common.utilities.Log;

import java.util.Map;

import javax.inject.Inject;

/**
 * Receives push messages, which ask the device to check in for commands, and new push tokens.
 */
public class MyFcmListenerService extends FirebaseMessagingService {

    private static final String TAG = MyFcmListenerService.class.getSimpleName();

    @Inject PushCommandFactory pushCommandFactory;
    @Inject GcmRegistrationManager gcmRegistrationManager;
    @Inject ClipboardWatcherStarter clipboardWatcherStarter;

    @Override
    public void onCreate() {
        super.onCreate();
        ((OktaApp) getApplicationContext()).getComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.i(TAG, "Push message received");
        // A push can wake the app after the device trust watcher was stopped.
        clipboardWatcherStarter.startClipboardWatcher();

        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        try {
            pushCommandFactory.create(message.getFrom(), extras).execute();
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Ignoring push message", e);
        }
    }

    /**
     * Runs on a background thread. A failed update is retried by the registration job.
     */
    @Override
    public void onNewToken(String token) {
        Log.i(TAG, "New push token received");
        if (!gcmRegistrationManager.updateRegistrationId(token)) {
            gcmRegistrationManager.checkRegistrationId();
        }
    }
}
