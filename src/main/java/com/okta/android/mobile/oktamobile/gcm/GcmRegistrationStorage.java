/*
 * Saves the push token and the server-updated flag as two keys in the preferences bound as
 * OktaMobile_SharedPreferences. Every read and write goes straight to CommonPreferences, with
 * nothing kept in memory.
 */
package com.okta.android.mobile.oktamobile.gcm;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Keeps the push (FCM) registration token and whether the server has been given it.
 */
public class GcmRegistrationStorage {

    /**
     * These strings are the saved keys. Renaming either one would make values already saved on a
     * device look missing.
     */
    private static final String REGISTRATION_ID_KEY = "gcm_registration_id";
    private static final String SERVER_UPDATED_KEY = "gcm_server_updated";

    private final CommonPreferences commonPreferences;

    @Inject
    public GcmRegistrationStorage(@Named("OktaMobile_SharedPreferences") CommonPreferences commonPreferences) {
        this.commonPreferences = commonPreferences;
    }

    /**
     * Null until a token has been stored.
     */
    public String getRegistrationId() {
        return commonPreferences.getString(REGISTRATION_ID_KEY);
    }

    public void setRegistrationId(String registrationId) {
        commonPreferences.set(REGISTRATION_ID_KEY, registrationId);
    }

    public boolean wasServerUpdated() {
        // Defaults to false, so a device that has never stored the flag reads as not yet sent to
        // the server.
        return commonPreferences.getBoolean(SERVER_UPDATED_KEY, false);
    }

    public void setServerWasUpdated(boolean serverWasUpdated) {
        commonPreferences.set(SERVER_UPDATED_KEY, serverWasUpdated);
    }
}
