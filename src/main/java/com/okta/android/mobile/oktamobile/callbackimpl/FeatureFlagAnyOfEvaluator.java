/*
 * Decides whether an org's feature flags meet at least one of a fixed set of flag requirements.
 * The constructor indexes each FeatureFlagSetting by flag name. evaluateOrgSettings then resolves
 * each flag to the org's value, or to the setting's default when the org map lacks the flag, and
 * returns true at the first resolved value that equals the desired one.
 */
package com.okta.android.mobile.oktamobile.callbackimpl;

import com.google.common.collect.ImmutableMap;
import com.okta.android.mobile.oktamobile.callbackinterface.OrgSettingEvaluator;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.internal.model.OrgSettingsModel;

import java.util.Map;

public class FeatureFlagAnyOfEvaluator implements OrgSettingEvaluator {

    private static final String TAG = FeatureFlagAnyOfEvaluator.class.getSimpleName();

    final ImmutableMap<String, FeatureFlagSetting> features;

    /**
     * A repeated flag name makes build() throw IllegalArgumentException, and a null flag name
     * makes put throw. The map keeps argument order, which is the order flags are checked in.
     */
    public FeatureFlagAnyOfEvaluator(FeatureFlagSetting... features) {
        ImmutableMap.Builder builder = ImmutableMap.<String, FeatureFlagSetting>builder();
        for (FeatureFlagSetting flag : features) {
            builder.put(flag.getFeatureFlag(), flag);
        }
        this.features = builder.build();
    }

    @Override
    public boolean evaluateOrgSettings(OrgSettingsModel settingsModel) {
        if (settingsModel == null) {
            Log.v(TAG, "Cannot evaluate null org settings model, returning false");
            return false;
        }

        Map<String, Boolean> orgFlags = settingsModel.getFeatures();
        // With no requirements, or with no flag map from the org, nothing can match, so the result
        // is false.
        if (features.isEmpty() || orgFlags == null) {
            Log.v(TAG, "Cannot evaluate empty feature map, returning false");
            return false;
        }
        // Example: flag A wants true with default false and is absent from the org map, so it
        // resolves to false and does not match. Flag B wants false and the org has B=false, so
        // true is returned at B.
        for (FeatureFlagSetting flag : features.values()) {
            Boolean value = flag.getDefaultValue();
            if (orgFlags.containsKey(flag.getFeatureFlag())) {
                value = orgFlags.get(flag.getFeatureFlag());
            }
            if (value.equals(flag.getDesiredValue())) {
                // if the value from the org matches the value of ANY flag, return true.
                Log.v(TAG, "Found " + flag.getFeatureFlag() + " with the desired value");
                return true;
            }
        }
        Log.v(TAG, "Did not find a matching flag/value");
        return false;
    }
}
