package com.okta.android.mobile.oktamobile.storage;

import android.text.TextUtils;
import android.util.Base64;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.lib.android.common.utilities.Log;

import java.net.HttpCookie;
import java.security.SecureRandom;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Provides storage capabilities specifically for the Device Token.  This class reads and writes from an
 * underlying {@link CommonPreferences} table instance.
 */
public class DeviceIdentifierStorage {

    ///
    /// Constants
    ///

    public static final String TAG = "DeviceIdentifierStorage";


    ///
    /// Fields
    ///

    private final CommonPreferences commonPreferences;


    ///
    /// Constructor
    ///

    @Inject
    public DeviceIdentifierStorage(@Named("OktaMobile_SharedPreferences") CommonPreferences commonPreferences) {
        this.commonPreferences = commonPreferences;
    }


    ///
    /// Public API
    ///

    /**
     * @return a device token, generating one if necessary
     */
    public String getDeviceIdentifier() {
        String storedIdentifier = commonPreferences.getString("device_identifier");
        // A missing or empty stored value both count as absent. The generated value is saved
        // before it is returned, so later calls return the same identifier until clear() removes
        // it.
        if (TextUtils.isEmpty(storedIdentifier)) {
            Log.i(TAG, "No device identifier found, generating one now.");
            storedIdentifier = generateDeviceIdentifier();
            setDeviceIdentifier(storedIdentifier);
        }
        return storedIdentifier;
    }

    /**
     * @return a device token as cookie value
     */
    public String getDeviceIdentifierAsCookieValue() {
        String deviceIdentifier = getDeviceIdentifier();
        // The cookie name is fixed to DT. The returned string is the cookie's header form, not the
        // bare identifier.
        HttpCookie cookie = new HttpCookie("DT", deviceIdentifier);
        return cookie.toString();
    }

    /**
     * Stores a new value, replacing what ever if previously set.
     *
     * @param deviceTrustToken
     *         The value to associate with this Installation.
     */
    public void setDeviceIdentifier(String deviceTrustToken) {
        commonPreferences.set("device_identifier", deviceTrustToken);
    }

    /**
     * Removes all states associated to this install.
     */
    public void clear() {
        commonPreferences.removeKey("device_identifier");
    }


    ///
    /// Private Accessibility
    ///

    private String generateDeviceIdentifier() {
        SecureRandom secureRandom = new SecureRandom();
        // 12 * 1.375 = 16.5, which rounds up to 17 random bytes.
        int byteCount = (int) Math.ceil(12 * 1.375);
        byte[] randomBytes = new byte[byteCount];
        secureRandom.nextBytes(randomBytes);

        // URL-safe Base64 without padding or line breaks, so 17 bytes become 23 characters with no
        // '+', '/', '=' or newline.
        return Base64.encodeToString(randomBytes, (Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
    }
}
