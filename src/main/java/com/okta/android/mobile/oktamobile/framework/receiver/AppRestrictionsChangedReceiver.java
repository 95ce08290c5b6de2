package com.okta.android.mobile.oktamobile.framework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.manager.AppRestrictionsManager;
import com.okta.android.mobile.oktamobile.storage.DeviceTrustInfoStorage;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * This receiver listens to changes to app restrictions, updates the restrictions bundle for all
 * restriction consumers and invalidates the cached device trust info.
 */
public class AppRestrictionsChangedReceiver extends BroadcastReceiver {

    private static final String TAG = "AppRestrictionsChangedReceiver";
    @Inject
    AppRestrictionsManager appRestrictionsManager;
    @Inject
    DeviceTrustInfoStorage deviceTrustInfoStorage;

    /**
     * The system creates receivers itself, so the fields are filled through the application
     * component on each broadcast before any of them is read.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ((OktaApp) context.getApplicationContext()).getComponent().inject(this);
        // A missing intent maps to an empty action, which matches nothing below.
        String action = intent != null ? intent.getAction() : "";
        Log.i(TAG, "AppRestrictionsChangedReceiver invoked: " + action);
        // Only the restrictions-changed action refreshes the bundle and expires the cached trust
        // info; other actions are only logged.
        if (action.equals(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED)) {
            appRestrictionsManager.updateRestrictionsBundle();
            Log.i(TAG, "AppRestrictionsChangedReceiver invoked and Restrictions Updated");
            // Expire the cached device trust info if restrictions changed
            deviceTrustInfoStorage.invalidateCache(true);
        }
    }
}
