/*
 * Holds shared evaluator constants, each built once from feature flag settings and, for some, org
 * settings. Callers hand one to OrgSettingsManager.evaluateFeatureFlags and get a single boolean
 * result back through a callback, as OktaActivity does for screen capture blocking.
 */
package com.okta.android.mobile.oktamobile.framework;

import com.okta.android.mobile.oktamobile.callbackimpl.FeatureFlagAnyOfEvaluator;
import com.okta.android.mobile.oktamobile.callbackimpl.FeatureFlagSetting;
import com.okta.android.mobile.oktamobile.callbackimpl.OrgSetting;
import com.okta.android.mobile.oktamobile.callbackimpl.OrgSettingAllOfEvaluator;

import java.util.Collections;

/**
 * Class to store all FeatureFlag Evaluators in one place for easy accessibility.
 */

public class FeatureFlag {
    /**
     * Built from two feature flag settings passed to a FeatureFlagAnyOfEvaluator.
     */
    public static final FeatureFlagAnyOfEvaluator DEVICE_TRUST_FEATURE_FLAG_EVALUATOR =
            new FeatureFlagAnyOfEvaluator(
                    new FeatureFlagSetting("THIRD_PARTY_DEVICE_TRUST_ANDROID_DEVICE", Boolean.TRUE, Boolean.FALSE),
                    new FeatureFlagSetting("OMM_DEVICE_TRUST_ANDROID_DEVICE", Boolean.TRUE, Boolean.FALSE));

    public static final OrgSettingAllOfEvaluator SECURITY_SETTINGS_EVALUATOR =
            new OrgSettingAllOfEvaluator(new FeatureFlagSetting("OM_ANDROID_SECURITY_SETTINGS", true, false));

    /**
     * Both this and the evaluator below reuse the OM_ANDROID_SECURITY_SETTINGS flag from
     * SECURITY_SETTINGS_EVALUATOR and add one org setting; the boolean pair here is FALSE then
     * TRUE, the reverse of the screen capture setting.
     */
    public static final OrgSettingAllOfEvaluator SIMPLE_PIN_EVALUATOR = new OrgSettingAllOfEvaluator(
        Collections.singletonList(new FeatureFlagSetting("OM_ANDROID_SECURITY_SETTINGS", true, false)),
        Collections.singletonList(new OrgSetting("MOBILE_ALLOW_SIMPLE_PIN", Boolean.FALSE, Boolean.TRUE)));

    /**
     * OktaActivity.onResume passes this evaluator, and a positive result sets FLAG_SECURE on the
     * activity window.
     */
    public static final OrgSettingAllOfEvaluator SCREEN_PREVIEW_CAPTURE_EVALUATOR = new OrgSettingAllOfEvaluator(
        Collections.singletonList(new FeatureFlagSetting("OM_ANDROID_SECURITY_SETTINGS", true, false)),
        Collections.singletonList(new OrgSetting("MOBILE_BLOCK_SCREEN_PREVIEW_CAPTURE", Boolean.TRUE, Boolean.FALSE)));
}
