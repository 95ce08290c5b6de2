/*
 * Works out PIN length, timeout in seconds and whether a simple PIN is allowed, then passes them
 * to the caller's callback. It first evaluates the security-settings feature flag. When the flag
 * is off it returns the defaults 4, 600 and true. When it is on, it reads three org settings one
 * after another, each reply asking for the next, and reports the combined values once the last one
 * arrives. Any failure along the way reports onPinSettingsFailed instead.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagEvaluateCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.PinSettingsCallback;
import com.okta.android.mobile.oktamobile.framework.FeatureFlag;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

public class PinSettingsManager {
    private final static String TAG = "PinSettingsManager";

    private final OrgSettingsManager orgSettingsManager;
    private final PinSettingsStorage pinSettingsStorage;

    @Inject
    public PinSettingsManager(OrgSettingsManager orgSettingsManager,
                              PinSettingsStorage pinSettingsStorage) {
        this.orgSettingsManager = orgSettingsManager;
        this.pinSettingsStorage = pinSettingsStorage;
    }

    public void fetchPinSettings(final PinSettingsCallback pinSettingsCallback) {
        orgSettingsManager.evaluateFeatureFlags(new FeatureFlagEvaluateCallback() {
            @Override
            public void onFeatureFlagsEvaluated(boolean securitySettings) {
                Log.d(TAG, "Got security settings: " + securitySettings);
                if (!securitySettings) {
                    Log.d(TAG, "Security settings is disabled, using default pin settings");
                    // Same defaults as the org-setting callback below, so both paths agree when no
                    // settings are configured.
                    pinSettingsCallback.onPinSettingsReceived(4, 600, true);
                    return;
                }
                // Its fields keep the values found so far while the callback is passed back to
                // checkOrgSetting for each of the three settings; each starts at the default in
                // case the server returns null.
                FeatureFlagCallback orgSettingCallback = new FeatureFlagCallback() {
                    Integer pinLength = 4;
                    Integer pinTimeout = 600;
                    Boolean allowSimplePin = true;

                    @Override
                    public void onFeatureFlagChecked(String key, boolean status) {
                        // no-op
                    }

                    @Override
                    public void onOrgSettingChecked(String key, Object value) {
                        Log.d(TAG, "Got " + key + " with value " + value);
                        // The settings are read in a fixed order, length, then timeout, then
                        // simple PIN, because each request is sent only from the reply to the one
                        // before it.
                        if (key.equals("MOBILE_PIN_LENGTH")) {
                            if (value != null) {
                                // The setting is requested as Double and truncated to int, so 6.0
                                // gives 6 and 6.9 also gives 6.
                                pinLength = ((Double) value).intValue();
                            }
                            orgSettingsManager.checkOrgSetting(this,
                                    "MOBILE_PIN_TIMEOUT_SECONDS",
                                    Double.class,
                                    (double) 600);
                        }
                        if (key.equals("MOBILE_PIN_TIMEOUT_SECONDS")) {
                            if (value != null) {
                                pinTimeout = ((Double) value).intValue();
                                // Only the timeout is saved to storage, and only when the server
                                // sent a value; a null keeps the 600-second default just for this
                                // callback and leaves storage as it was.
                                pinSettingsStorage.setPinTimeout(pinTimeout);
                            }
                            orgSettingsManager.checkOrgSetting(this,
                                    "MOBILE_ALLOW_SIMPLE_PIN",
                                    Boolean.class,
                                    true);
                        }
                        if (key.equals("MOBILE_ALLOW_SIMPLE_PIN")) {
                            if (value != null) {
                                allowSimplePin = (boolean) value;
                            }
                            // The caller is answered only here, after all three settings have come
                            // in.
                            pinSettingsCallback.onPinSettingsReceived(
                                    pinLength,
                                    pinTimeout,
                                    allowSimplePin);
                        }
                    }

                    @Override
                    public void onFailure(String key) {
                        Log.d(TAG, "Failed to get " + key);
                        // A failure on any key ends the chain, since the later settings are
                        // requested only from successful replies.
                        pinSettingsCallback.onPinSettingsFailed();
                    }
                };
                // Starts the chain; 4.0 is the default handed to the org-settings lookup for the
                // PIN length.
                orgSettingsManager.checkOrgSetting(orgSettingCallback,
                        "MOBILE_PIN_LENGTH",
                        Double.class,
                        (double) 4);
            }

            @Override
            public void onFailure() {
                Log.d(TAG, "Failed to get security settings");
                // The feature flags could not be evaluated, so the caller gets a failure rather
                // than the defaults.
                pinSettingsCallback.onPinSettingsFailed();
            }
        }, FeatureFlag.SECURITY_SETTINGS_EVALUATOR, false);
    }
}
