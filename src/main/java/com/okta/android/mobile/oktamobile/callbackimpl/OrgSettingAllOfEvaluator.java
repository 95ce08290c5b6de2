/*
 * Decides whether an org settings model meets every one of a fixed set of feature-flag and
 * org-setting requirements. The constructors index the requirements by name into immutable maps.
 * evaluateOrgSettings resolves each requirement to the org's value when the key is present, or to
 * the requirement's default otherwise. It returns false at the first mismatch and true only when
 * all pass, checking flags before settings.
 */
package com.okta.android.mobile.oktamobile.callbackimpl;

import com.google.common.collect.ImmutableMap;
import com.okta.android.mobile.oktamobile.callbackinterface.OrgSettingEvaluator;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.internal.model.OrgSettingsModel;

import java.util.List;
import java.util.Map;

public class OrgSettingAllOfEvaluator implements OrgSettingEvaluator {

    private static final String TAG = OrgSettingAllOfEvaluator.class.getSimpleName();

    final ImmutableMap<String, FeatureFlagSetting> features;
    final ImmutableMap<String, OrgSetting> settings;

    /**
     * With both maps empty, evaluateOrgSettings always returns false.
     */
    public OrgSettingAllOfEvaluator() {
        this.features = ImmutableMap.of();
        this.settings = ImmutableMap.of();
    }

    public OrgSettingAllOfEvaluator(FeatureFlagSetting... features) {
        ImmutableMap.Builder builder = ImmutableMap.<String, FeatureFlagSetting>builder();
        for (FeatureFlagSetting flag : features) {
            builder.put(flag.getFeatureFlag(), flag);
        }
        this.features = builder.build();
        this.settings = ImmutableMap.of();
    }

    /**
     * A repeated name in either list makes build() throw IllegalArgumentException. The raw builder
     * type lets one variable serve both maps.
     */
    public OrgSettingAllOfEvaluator(
        List<FeatureFlagSetting> features,
        List<OrgSetting> settings) {

        ImmutableMap.Builder builder = ImmutableMap.<String, FeatureFlagSetting>builder();
        for (FeatureFlagSetting flag : features) {
            builder.put(flag.getFeatureFlag(), flag);
        }
        this.features = builder.build();

        builder = ImmutableMap.<String, OrgSetting>builder();
        for (OrgSetting setting : settings) {
            builder.put(setting.getOrgSetting(), setting);
        }
        this.settings = builder.build();
    }

    @Override
    public boolean evaluateOrgSettings(OrgSettingsModel settingsModel) {

        // An evaluator with no requirements counts as failing rather than passing by default.
        if (settingsModel == null
            || (features.isEmpty() && settings.isEmpty())) {
            return false;
        }

        Map<String, Boolean> orgFlags = settingsModel.getFeatures();
        Map<String, Object> orgSettings = settingsModel.getSettings();

        if (!features.isEmpty()) {
            // The org flag map is needed only when flags are required. A missing settings map
            // likewise matters only when settings are required.
            if (orgFlags == null) {
                return false;
            }
            for (FeatureFlagSetting flag : features.values()) {
                Boolean value = flag.getDefaultValue();
                if (orgFlags.containsKey(flag.getFeatureFlag())) {
                    value = orgFlags.get(flag.getFeatureFlag());
                }
                // A null resolved value, coming from a null default or a key mapped to null,
                // counts as a mismatch.
                if (value == null || !value.equals(flag.getDesiredValue())) {
                    // if the value from the org doesn't match the value of any flag, return false.
                    Log.d(TAG, "Expected " + flag.getFeatureFlag() + " to be " + flag.getDesiredValue() + " but got " + value);
                    return false;
                }
            }
        }

        if (!settings.isEmpty()) {
            if (orgSettings == null) {
                return false;
            }
            for (OrgSetting setting : settings.values()) {

                // Example: setting s wants "on" with a null default. If the org map lacks s, value
                // stays null and the whole evaluation fails.
                Object value = setting.getDefaultValue();
                if (orgSettings.containsKey(setting.getOrgSetting())) {
                    value = orgSettings.get(setting.getOrgSetting());
                }
                if (value == null || !value.equals(setting.getDesiredValue())) {
                    // if the value from the org doesn't match the value of any setting, return false.
                    Log.d(TAG, "Expected " + setting.getOrgSetting() + " to be " + setting.getDesiredValue() + " but got " + value);
                    return false;
                }
            }
        }

        return true;
    }
}
