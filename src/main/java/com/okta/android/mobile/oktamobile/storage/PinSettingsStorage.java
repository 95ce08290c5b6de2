/*
 * Reads and writes three PIN settings in the preferences, each under its own key. When a key is
 * absent its getter falls back to a default: length 4, timeout 600, and simple PIN true.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import javax.inject.Inject;
import javax.inject.Named;

public class PinSettingsStorage {
    private static final String TAG = "PinSettingsStorage";
    private static final String STORED_PIN_LENGTH = "storedPinLength";
    private static final String PIN_TIMEOUT = "pinTimeOut";
    private static final String IS_STORED_PIN_SIMPLE = "isStoredPinSimple";
    private final CommonPreferences commonPreferences;

    @Inject
    public PinSettingsStorage(
            @Named("OktaMobile_SharedPreferences") CommonPreferences commonPreferences) {
        this.commonPreferences = commonPreferences;
    }

    public int getStoredPinLength() {
        return commonPreferences.getInt(STORED_PIN_LENGTH, 4);
    }

    public void setStoredPinLength(int pinlength) {
        commonPreferences.set(STORED_PIN_LENGTH, pinlength);
    }

    /**
     * 600 is returned until setPinTimeout stores a value, and again after clear.
     */
    public int getPinTimeout() {
        return commonPreferences.getInt(PIN_TIMEOUT, 600);
    }

    public void setPinTimeout(int pinTimeout) {
        commonPreferences.set(PIN_TIMEOUT, pinTimeout);
    }

    public boolean isStoredPinSimple() {
        return commonPreferences.getBoolean(IS_STORED_PIN_SIMPLE, true);
    }

    public void setIsStoredPinSimple(boolean isSimplePin) {
        commonPreferences.set(IS_STORED_PIN_SIMPLE, isSimplePin);
    }

    /**
     * Clear all cached data related to PIN Settings.
     */
    public void clear() {
        // Removing the keys instead of writing values makes each getter return its default again;
        // for example, getStoredPinLength then returns 4.
        commonPreferences.removeKey(IS_STORED_PIN_SIMPLE);
        commonPreferences.removeKey(STORED_PIN_LENGTH);
        commonPreferences.removeKey(PIN_TIMEOUT);
    }
}
