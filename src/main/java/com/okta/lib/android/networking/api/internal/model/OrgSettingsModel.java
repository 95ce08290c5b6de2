package com.okta.lib.android.networking.api.internal.model;

import android.text.TextUtils;
import android.util.Log;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

import java.util.Map;

/**
 * OrgSettingsModel represents configuration options of an org
 * it mirrors the JSON schema of the backend as close as possible
 * to make the deserialization johnny-on-the-spot
 */
public class OrgSettingsModel extends BaseGsonMapping {

    /**
     * Static, so Gson never reads or writes it.
     */
    private static final transient String TAG = OrgSettingsModel.class.getSimpleName();

    /**
     * Gson fills these fields by name from the JSON keys. A renamed field stays null and every
     * lookup falls back to its default.
     */
    private Map<String, Boolean> features;
    private String orgId;
    private Map<String, Object> settings;

    public Map<String, Boolean> getFeatures() {
        return this.features;
    }

    /**
     * Gets the value of the requested feature or default if not found
     *
     * @return value of the feature or default
     */
    public Boolean getFeature(String featureName, boolean defaultValue) {
        // A missing map, an empty name, an absent key and a JSON null all fall back to
        // defaultValue. Only a stored Boolean is returned.
        if (this.features == null) {
            Log.w(TAG, "No features found");
            return defaultValue;
        } else if (TextUtils.isEmpty(featureName)) {
            Log.w(TAG, "Invalid feature name");
            return defaultValue;
        } else if (!this.features.containsKey(featureName)) {
            Log.w(TAG, "Feature not found: " + featureName);
            return defaultValue;
        }
        // The containsKey check above only separates "absent" from "null" in the logs.
        Boolean value = this.features.get(featureName);
        if (value == null) {
            Log.w(TAG, "Feature value was null: " + featureName);
            return defaultValue;
        }
        return value;
    }

    public void setFeatures(Map<String, Boolean> features) {
        this.features = features;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Map<String, Object> getSettings() {
        return settings;
    }

    /**
     * Gets the value of the requested setting or default if not found
     * or wrong type.
     *
     * @param settingName  the name of the organization setting
     * @param settingType  the expected type of of the value for this
     *                     setting. Must not be null because when parsing
     *                     we have to make sure we do not cast the wrong type.
     * @param defaultValue the default value if anything goes wrong trying
     *                     to extract this setting.
     */
    public <T> T getSetting(String settingName, Class<T> settingType, T defaultValue) {
        // A missing map or an empty name yields defaultValue.
        if (this.settings == null) {
            Log.w(TAG, "No settings found");
            return defaultValue;
        } else if (TextUtils.isEmpty(settingName)) {
            Log.w(TAG, "Invalid setting name");
            return defaultValue;
        }
        // Gson parses untyped JSON numbers as Double. A setting of 5 therefore matches
        // Double.class, not Integer.class.
        Object tempValue = this.settings.get(settingName);
        if (tempValue == null) {
            Log.i(TAG, "Did not find org setting: " + settingName);
            return defaultValue;
        } else if (!settingType.equals(tempValue.getClass())) {
            Log.e(TAG, "Found a value of an unexpected type: " + tempValue.getClass());
            return defaultValue;
        }
        return (T) tempValue;// cast should never go wrong if the above is accurate
    }

    public void setSettings(Map<String, Object> settings) {
        this.settings = settings;
    }
}
