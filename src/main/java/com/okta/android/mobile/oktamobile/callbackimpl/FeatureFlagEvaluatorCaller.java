/*
 * Connects an OrgSettingEvaluator to a FeatureFlagEvaluateCallback. makeCall logs the org's flag
 * and settings maps, hands the whole model to the evaluator and forwards its single boolean
 * verdict, while failCall forwards a failure with no details. Whether a stale value is acceptable
 * is fixed for each instance when it is constructed.
 */
package com.okta.android.mobile.oktamobile.callbackimpl;

import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagCaller;
import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagEvaluateCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.OrgSettingEvaluator;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.internal.model.OrgSettingsModel;

import java.util.Map;

public class FeatureFlagEvaluatorCaller implements FeatureFlagCaller {

    private final static String TAG = FeatureFlagEvaluatorCaller.class.getSimpleName();

    private final FeatureFlagEvaluateCallback callback;
    private final boolean staleValueValid;
    private final OrgSettingEvaluator orgSettingEvaluator;

    /**
     * Under this constructor, stale values are not valid.
     */
    public FeatureFlagEvaluatorCaller(FeatureFlagEvaluateCallback callback, OrgSettingEvaluator orgSettingEvaluator) {
        this.callback = callback;
        this.orgSettingEvaluator = orgSettingEvaluator;
        this.staleValueValid = false;
    }

    public FeatureFlagEvaluatorCaller(
        FeatureFlagEvaluateCallback callback,
        OrgSettingEvaluator orgSettingEvaluator,
        boolean staleValueValid) {
        this.callback = callback;
        this.orgSettingEvaluator = orgSettingEvaluator;
        this.staleValueValid = staleValueValid;
    }

    @Override
    public void makeCall(OrgSettingsModel model) {
        Log.i(TAG, "Evaluating feature flags ");

        // model must be non-null, since it is dereferenced here before the evaluator's own null
        // check could run.
        Map<String, Boolean> orgFlags = model.getFeatures();
        Log.d(TAG, "Org feature flags: " + (orgFlags == null ? "null" : orgFlags.toString()));

        Map<String, Object> orgSettings = model.getSettings();
        Log.d(TAG, "Org settings: " + (orgSettings == null ? "null" : orgSettings.toString()));

        // How flags and settings combine, for example any-of or all-of, is decided entirely by the
        // evaluator passed in.
        boolean result = orgSettingEvaluator.evaluateOrgSettings(model);
        callback.onFeatureFlagsEvaluated(result);
    }

    @Override
    public void failCall() {
        callback.onFailure();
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
