package com.okta.android.mobile.oktamobile.storage.afw;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Stores the state of the AfW profile inflation process.
 */
public class ProfileInflationStorage {
    private static final String TAG = "ProfileInflationStorage";

    private final CommonPreferences prefs;

    @Inject
    public ProfileInflationStorage(@Named("OktaMobile_SharedPreferences") CommonPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * @return Whether or not this app is listening for the start of the inflation process.
     */
    public boolean isListeningForProfileInflation() {
        // Defaults to false when the key was never written.
        return prefs.getBoolean("listening_for_profile_inflation", false);
    }

    /**
     * @param listenForProfileInflate A Boolean for the apps listening state.
     */
    public void setListeningForProfileInflation(boolean listenForProfileInflate) {
        // Separate key from the inflating state. Setting one flag does not change the other.
        prefs.set("listening_for_profile_inflation", listenForProfileInflate);
    }

    /**
     * Marks the profile as no longer inflating.
     */
    public void resetAfWProfileInflatingState() {
        // Equivalent to setAfWProfileInflatingState(false). It leaves the listening flag as it is.
        setAfWProfileInflatingState(false);
    }

    /**
     * @param inflating Whether or not the profile is currently being inflated.
     */
    public void setAfWProfileInflatingState(boolean inflating) {
        prefs.set("afw_inflating_state", inflating);
    }

    /**
     * @return The current state the profile is in regarding inflation.
     */
    public boolean isAfWProfileInflating() {
        // Defaults to false, so a profile that was never marked reads as not inflating.
        return prefs.getBoolean("afw_inflating_state", false);
    }
}
