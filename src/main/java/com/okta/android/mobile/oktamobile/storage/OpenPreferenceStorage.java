package com.okta.android.mobile.oktamobile.storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.okta.android.mobile.oktamobile.client.user.AppLink;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Stores user's preferences of when to open particular {@link AppLink}s and when to show the popup
 * alert.
 */
public class OpenPreferenceStorage {
    private static final String OPEN_PREFERENCES_STORAGE_NAME = "openPreferences";

    private final CommonPreferences commonPreferences;

    @Inject
    public OpenPreferenceStorage(
            @Named("OktaMobile_SharedPreferences") CommonPreferences commonPreferences) {
        this.commonPreferences = commonPreferences;
    }

    /**
     * @return openPreference String object or null if there is none
     */
    private String getAsString() {
        return commonPreferences.getString(OPEN_PREFERENCES_STORAGE_NAME);
    }

    /**
     * @return Map of {@link AppLink} storage key to the preference state as a string
     */
    private Map<String, String> getAsMap() {
        // If no preference is stored, this returns an empty mutable map rather than null.
        String temp = getAsString();
        if (temp == null) {
            return new HashMap<>();
        }
        final Gson gson = new Gson();
        return gson.fromJson(temp, new TypeToken<Map<String, String>>() {}.getType());
    }

    /**
     * @param openPreferneces map of {@link AppLink} storage key to the preference state as a string
     */
    private void storeMap(Map<String, String> openPreferneces) {
        final Gson gson = new GsonBuilder().create();

        String serialized = gson.toJson(openPreferneces);
        commonPreferences.set(OPEN_PREFERENCES_STORAGE_NAME, serialized);
    }

    /**
     * @param link to set preference for
     * @param alwaysOpen preference to store for this link
     */
    public void setPreference(AppLink link, final Boolean alwaysOpen) {
        Map<String, String> openPreferences = getAsMap();
        openPreferences.put(link.getStorageKey(), alwaysOpen.toString());
        storeMap(openPreferences);
    }

    /**
     * @param link to check preference for
     * @return true if this link has an openPreference set
     */
    public boolean containsPreference(AppLink link) {
        Map<String, String> map = getAsMap();
        return map.containsKey(link.getStorageKey());
    }

    /**
     * @param link to get preference to
     * @return preference or null if there is none
     */
    public Boolean getPreference(AppLink link) {
        Map<String, String> openPreferences = getAsMap();
        if (containsPreference(link)) {
            return Boolean.valueOf(openPreferences.get(link.getStorageKey()));
        } else {
            return null;
        }
    }

    /**
     * Clears all openInApp preferences. DOES NOT DELETE PIN_TIMEOUT or INACTIVITY_LOCK!!
     */
    public void clear() {
        commonPreferences.removeKey(OPEN_PREFERENCES_STORAGE_NAME);
    }

}
