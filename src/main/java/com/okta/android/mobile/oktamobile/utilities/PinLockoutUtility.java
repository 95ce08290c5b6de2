package com.okta.android.mobile.oktamobile.utilities;

import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PinLockoutUtility {

    private final PinSettingsStorage pinSettingsStorage;

    private Long lastActiveTime;

    @Inject
    public PinLockoutUtility(PinSettingsStorage pinSettingsStorage) {
        this.pinSettingsStorage = pinSettingsStorage;
        // Stamping the time here means a new instance is not expired until the timeout passes,
        // unless the timeout is zero.
        updateLastActiveTime();
    }

    /**
     * Method for checking if PIN is expired.
     *
     * @return true if PIN is expired, false otherwise.
     */
    public boolean isPinExpired() {
        long currentTimeMilis = new Date().getTime();
        // The timeout is in seconds. For example, 300 becomes 300000 ms.
        long pinExpiryMilis = pinSettingsStorage.getPinTimeout() * 1000;
        // The comparison is inclusive, so a timeout of 0 always reports expired.
        return currentTimeMilis - lastActiveTime >= pinExpiryMilis;
    }

    /**
     * Records the current time as the last active time.
     */
    public void updateLastActiveTime() {
        lastActiveTime = new Long(new Date().getTime());
    }
}
