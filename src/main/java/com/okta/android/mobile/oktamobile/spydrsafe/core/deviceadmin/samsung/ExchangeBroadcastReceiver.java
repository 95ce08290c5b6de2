/*
 * Logs what a received broadcast carries and does nothing else: the action, each extra key, and
 * the status, result, email, server host and account id extras. An intent with no action or no
 * extras stops after the first log line. Missing int and long extras are logged with the fallback
 * value 9001 rather than skipped.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.okta.lib.android.common.utilities.Log;

/**
 * Broadcast receiver to listen for exchange actions
 */

public class ExchangeBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = ExchangeBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "Received intent with action: " +intent.getAction());

        // Returning here means the key loop below never reads a null extras bundle.
        if (intent.getAction() == null || intent.getExtras() == null) {
            return;
        }

        for (String key : intent.getExtras().keySet()) {
            Log.v(TAG, "extra key: " +key);
        }

        Log.d(TAG, "status: " +intent.getIntExtra("status", 9001));
        Log.d(TAG, "result: " +intent.getIntExtra("result", 9001));
        Log.d(TAG, "email: " +intent.getStringExtra("email_id"));
        Log.d(TAG, "server address: " +intent.getStringExtra("server_host"));
        Log.d(TAG, "acctId: " +intent.getLongExtra("account_id", 9001L));
    }
}
