/*
 * Answers a single feature-flag question for one callback. makeCall looks up the configured flag
 * in an org settings model and reports either the org's value or the default given at
 * construction, while failCall reports failure for that flag. Stale values are never accepted,
 * because the only constructor sets staleValueValid to false.
 */
package com.okta.android.mobile.oktamobile.callbackimpl;

import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagCaller;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.internal.model.OrgSettingsModel;

import java.util.Locale;
import java.util.Map;

public class FeatureFlagCheckCaller implements FeatureFlagCaller {

    private final static String TAG = FeatureFlagCheckCaller.class.getSimpleName();

    private final FeatureFlagCallback callback;
    private final String featureFlag;
    private final boolean defaultValue;
    private final boolean staleValueValid;

    public FeatureFlagCheckCaller(FeatureFlagCallback callback, String featureFlag, boolean defaultValue) {
        this.callback = callback;
        this.featureFlag = featureFlag;
        this.defaultValue = defaultValue;
        this.staleValueValid = false;
    }

    @Override
    public void makeCall(OrgSettingsModel model) {
        Log.i(TAG, "Checking feature flags for: " + featureFlag);
        Map<String, Boolean> orgFlags = model.getFeatures();
        Log.d(TAG, "Org feature flags: " + orgFlags);
        // A null flag map, a missing key and a key mapped to null all yield null here, so each
        // takes the default branch; model itself must be non-null.
        Boolean flagSetting = orgFlags == null ? null : orgFlags.get(featureFlag);
        if (flagSetting == null) {
            Log.i(TAG, String.format(Locale.US, "%s was not found in the org settings, returning default value of %b", featureFlag, defaultValue));
            callback.onFeatureFlagChecked(featureFlag, defaultValue);
        } else {
            Log.i(TAG, String.format(Locale.US, "%s was found with the setting of %b", featureFlag, flagSetting));
            callback.onFeatureFlagChecked(featureFlag, flagSetting);
        }
    }

    @Override
    public void failCall() {
        // Reports failure with only the flag name; no value, default or otherwise, is sent on this
        // path.
        callback.onFailure(featureFlag);
    }

    @Override
    public Object getCallback() {
        return callback;
    }

    @Override
    public boolean isStaleValueValid() {
        return staleValueValid;
    }
}
