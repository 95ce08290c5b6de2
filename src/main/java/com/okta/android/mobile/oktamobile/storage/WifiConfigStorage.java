/*
 * Saves Wi-Fi configuration models as Gson JSON in the OktaMobile_SharedPreferences store, one
 * preference per profile. A model with a profile id goes under "wificonfig-" plus that id, and a
 * model without one goes under the plain "wificonfig" key, which the V1 methods read and remove.
 * get falls back to the V1 entry when no id is given. getAll and clearAll scan every stored key
 * that begins with "wificonfig", so they cover the V1 entry and all profile entries together.
 */
package com.okta.android.mobile.oktamobile.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.okta.android.mobile.oktamobile.command.model.wifi.WifiStorageModel;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.lib.android.common.utilities.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class WifiConfigStorage {
    private static final String TAG = WifiConfigStorage.class.getSimpleName();

    private static final String WIFI_CONFIG_STORAGE_KEY = "wificonfig";

    private final CommonPreferences commonPreferences;

    @Inject
    public WifiConfigStorage(@Named("OktaMobile_SharedPreferences") CommonPreferences commonPreferences) {
        this.commonPreferences = commonPreferences;
    }

    /**
     * Overwrites any existing entry for the same profile id, because the key depends only on that
     * id; for example, profile id "abc" is stored under "wificonfig-abc".
     */
    public void set(WifiStorageModel wifiConfigModel) {

        Gson gson = new Gson();
        String configJson = gson.toJson(wifiConfigModel);

        // Configs without a profile id are kept under the plain (V1) key
        String key;
        if (TextUtils.isEmpty(wifiConfigModel.getWifiProfileId())) {
            key = WIFI_CONFIG_STORAGE_KEY;
        }
        else {
            key = WIFI_CONFIG_STORAGE_KEY + "-" + wifiConfigModel.getWifiProfileId();
        }

        Log.d(TAG, "Storing wifi configuration");
        Log.v(TAG, "wifi config key: " + key);
        Log.v(TAG, "wifi config value length: " + configJson.length());

        commonPreferences.set(key, configJson);
    }

    public WifiStorageModel get(String wifiProfileId) {

        if (TextUtils.isEmpty(wifiProfileId)) {
            return getV1();
        }

        String key = WIFI_CONFIG_STORAGE_KEY + "-" + wifiProfileId;

        // Checking that the key exists first returns null for an unknown profile without parsing
        // anything.
        if (!commonPreferences.doesKeyExist(key)) {
            Log.i(TAG, "No stored wifi config found for " + wifiProfileId);
            return null;
        }

        String stringConfig = commonPreferences.getString(WIFI_CONFIG_STORAGE_KEY + "-" + wifiProfileId);

        Gson gson = new Gson();
        // A parse failure is logged and reported as null, the same result as a missing entry.
        try {
            return gson.fromJson(stringConfig, WifiStorageModel.class);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Error parsing wifi config json.", e);
        }

        return null;
    }

    /**
     * Unlike get, an empty id is not redirected to the V1 key; the call removes "wificonfig-"
     * instead, so the V1 entry needs clearV1.
     */
    public void clear(String wifiProfileId) {
        Log.d(TAG, "Removing wifi configuration from storage: " + wifiProfileId);
        commonPreferences.removeKey(WIFI_CONFIG_STORAGE_KEY + "-" + wifiProfileId);
    }

    public void clearAll() {
        Map<String, ?> storedPrefs = commonPreferences.getAll();
        for (Map.Entry<String, ?> entry : storedPrefs.entrySet()) {
            // Matching by prefix also removes the V1 entry, along with any other key that starts
            // with "wificonfig".
            if (entry.getKey().startsWith(WIFI_CONFIG_STORAGE_KEY)) {
                commonPreferences.removeKey(entry.getKey());
            }
        }
    }

    public List<WifiStorageModel> getAll() {
        Log.v(TAG, "Getting all wifi configurations stored");
        List<WifiStorageModel> configs = new ArrayList<>();

        Map<String, ?> storedPrefs = commonPreferences.getAll();
        Gson gson = new Gson();
        for (Map.Entry<String, ?> entry : storedPrefs.entrySet()) {
            if (entry.getKey().startsWith(WIFI_CONFIG_STORAGE_KEY)) {
                Log.v(TAG, "Found a wifi configuration: " + entry.getKey());
                // Each value is cast to String, which matches how set stores the JSON.
                configs.add(gson.fromJson((String)entry.getValue(), WifiStorageModel.class));
            }
        }

        Log.d(TAG, "Found " + configs.size() + " wifi configurations");

        return configs;
    }

    private String getAsStringV1() {
        return commonPreferences.getString(WIFI_CONFIG_STORAGE_KEY);
    }

    public WifiStorageModel getV1() {
        String stringConfig = getAsStringV1();
        // A null or empty V1 string yields null before Gson is reached.
        if (TextUtils.isEmpty(stringConfig)) {
            return null;
        }

        Gson gson = new Gson();
        try {
            return gson.fromJson(stringConfig, WifiStorageModel.class);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Error parsing wifi config json.", e);
        }

        return null;
    }

    public void clearV1() {
        commonPreferences.removeKey(WIFI_CONFIG_STORAGE_KEY);
    }
}
