/*
 * Turns a license status broadcast into the shared activation state. It injects the singleton
 * SAFEActivationState through the application component. It then records active only when the
 * error code extra is present and equal to 0. A missing extra or any other code records inactive,
 * and either outcome notifies the state's observers.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

public class SAFEActivationBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = SAFEActivationBroadcastReceiver.class.getSimpleName();

    @Inject SAFEActivationState safeActivationState;

    @Override
    public void onReceive(Context context, Intent intent) {
        OktaApp app = (OktaApp) context.getApplicationContext();
        // Field injection must run before safeActivationState is read below, and it runs again on
        // every onReceive call.
        app.getComponent().inject(this);

        if (!intent.hasExtra("edm.intent.extra.license.errorcode")) {
            Log.w(TAG, "License status intent has no error code");
            safeActivationState.setActive(false);
            return;
        }

        int error = intent.getIntExtra("edm.intent.extra.license.errorcode", -1);
        Log.d(TAG, "error = " + ((Integer) error).toString());
        safeActivationState.setActive(error == 0);
    }
}
