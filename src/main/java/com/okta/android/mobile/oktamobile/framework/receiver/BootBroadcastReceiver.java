/*
 * Handles every broadcast it is given in the same way, since it never checks the intent's action.
 * It schedules the OS upgrade job, then asks OrgSettingsManager to evaluate the device trust
 * feature flag. ClipboardService is started only when that evaluation reports a config change.
 * Injection from the app component must come first, because both steps use the injected fields.
 */
package com.okta.android.mobile.oktamobile.framework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagEvaluateCallback;
import com.okta.android.mobile.oktamobile.framework.FeatureFlag;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.UpgradeJob;
import com.okta.android.mobile.oktamobile.framework.service.ClipboardService;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

public class BootBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "BootBroadcastReceiver";
    @Inject
    MobileJobManager mobileJobManager;
    @Inject
    OrgSettingsManager orgSettingsManager;

    @Override
    public void onReceive(final Context context, Intent intent) {
        ((OktaApp) context.getApplicationContext()).getComponent().inject(this);
        try {
            // Uses a job name of its own, so it does not replace an app upgrade job that
            // AppUpgradeReceiver scheduled under "UpgradeJob".
            mobileJobManager.schedule("UpgradeJob.OSUpgrade", UpgradeJob.getOSUpgrade());
        } catch (IllegalStateException e) {
            // The exception is swallowed, so the feature flag step below still runs when
            // scheduling fails.
            Log.e(TAG, "Managed to schedule too many jobs", e);
        }

        // The callback captures the receiver's context for starting the service, and a failed
        // evaluation is only logged.
        orgSettingsManager.evaluateFeatureFlags(new FeatureFlagEvaluateCallback() {
            @Override
            public void onFeatureFlagsEvaluated(boolean isConfigUpdated) {
                // false means the evaluation changed no config, so the service is not started from
                // here.
                if (isConfigUpdated) {
                    ClipboardService.startService(context);
                }
            }

            @Override
            public void onFailure() {
                Log.w(TAG, "Failed to check feature flags on boot");
            }
        }, FeatureFlag.DEVICE_TRUST_FEATURE_FLAG_EVALUATOR, true);
    }
}
