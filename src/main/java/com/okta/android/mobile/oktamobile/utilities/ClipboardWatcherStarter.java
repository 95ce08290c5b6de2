/*
 * Asks OrgSettingsManager to evaluate the device trust feature flag and starts ClipboardService
 * only when the answer is true. The result arrives through a callback, so the service starts
 * whenever evaluateFeatureFlags invokes it, which may be after startClipboardWatcher has returned.
 */
package com.okta.android.mobile.oktamobile.utilities;

import android.content.Context;

import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagEvaluateCallback;
import com.okta.android.mobile.oktamobile.framework.FeatureFlag;
import com.okta.android.mobile.oktamobile.framework.service.ClipboardService;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Starts the device trust clipboard watcher when the org has device trust turned on.
 */
@Singleton
public class ClipboardWatcherStarter {

    private static final String TAG = ClipboardWatcherStarter.class.getSimpleName();

    private final OrgSettingsManager orgSettingsManager;
    private final Context context;

    @Inject
    public ClipboardWatcherStarter(OrgSettingsManager orgSettingsManager, Context context) {
        this.orgSettingsManager = orgSettingsManager;
        this.context = context;
    }

    public void startClipboardWatcher() {
        orgSettingsManager.evaluateFeatureFlags(new FeatureFlagEvaluateCallback() {
            @Override
            public void onFeatureFlagsEvaluated(boolean orgEnablesFeature) {
                // A false result does nothing, and this code never stops a service that is already
                // running.
                if (orgEnablesFeature) {
                    ClipboardService.startService(context);
                }
            }

            // A failed evaluation is only logged, and the watcher stays unstarted until a later
            // call succeeds.
            @Override
            public void onFailure() {
                Log.w(TAG, "Failed to check the device trust feature flag");
            }
        }, FeatureFlag.DEVICE_TRUST_FEATURE_FLAG_EVALUATOR, true);
    }
}
