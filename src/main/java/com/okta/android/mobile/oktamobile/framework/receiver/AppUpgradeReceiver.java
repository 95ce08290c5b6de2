/*
 * Responds to this app's package-replaced broadcast: the receiver injects its MobileJobManager
 * from the app component and schedules the one-time app upgrade job under the name "UpgradeJob".
 * Injection has to run first because scheduling uses the injected field.
 */
package com.okta.android.mobile.oktamobile.framework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.UpgradeJob;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * Schedules the upgrade job upon app upgrade
 */
public class AppUpgradeReceiver extends BroadcastReceiver {
    private static final String TAG = "AppUpgradeReceiver";
    @Inject
    MobileJobManager mobileJobManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((OktaApp) context.getApplicationContext()).getComponent().inject(this);
        // A null intent gives an empty action, which doesn't match, so nothing is scheduled.
        String action = intent != null ? intent.getAction() : "";
        Log.d(TAG, "AppUpgradeReceiver invoked: " + action);
        if (TextUtils.equals(action, Intent.ACTION_MY_PACKAGE_REPLACED)) {
            try {
                mobileJobManager.schedule("UpgradeJob", UpgradeJob.getAppUpgrade());
            } catch (IllegalStateException e) {
                Log.e(TAG, "Managed to schedule too many jobs", e);
            }
        }
    }
}
