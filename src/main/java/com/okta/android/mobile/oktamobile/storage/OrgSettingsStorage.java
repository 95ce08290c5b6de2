package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Stores organization specific settings using a {@link CommonPreferences}.
 */
public class OrgSettingsStorage {
    private static final String SETTINGS = "settingsCache";
    private static final String SETTINGS_LAST_UPDATE = "settingsLastUpdate";
    /**
     * 86,400,000 ms = 24 hours, used in release builds.
     */
    private static final long ALLOWED_CACHE_TIME = 86400000L; // one day
    /**
     * 300,000 ms = 5 minutes, used in debug builds.
     */
    private static final long ALLOWED_CACHE_TIME_DEBUG = 300000L; // five minutes

    private final CommonPreferences commonPreferences;
    private final Clock clock;
    private final DeviceInfoCollector deviceInfoCollector;

    @Inject
    public OrgSettingsStorage(
            @Named("OktaMobile_SharedPreferences") CommonPreferences commonPreferences, Clock clock,
            DeviceInfoCollector deviceInfoCollector) {
        this.commonPreferences = commonPreferences;
        this.clock = clock;
        this.deviceInfoCollector = deviceInfoCollector;
    }

    /**
     * @return Stored org specific Settings response body
     */
    public String getOrgSettings() {
        return commonPreferences.getString(SETTINGS);
    }

    /**
     * @param settingsCache Response body from org specific settings call
     */
    public void setOrgSettings(String settingsCache) {
        commonPreferences.set(SETTINGS, settingsCache);
        commonPreferences.set(SETTINGS_LAST_UPDATE, clock.currentTimeMillis());
    }

    /**
     * @return true if the cached organization settings are stale and we should query again
     */
    public boolean isOrgSettingsCacheStale() {
        // With no recorded update, the default of 0 makes the cache stale at once. Otherwise the
        // window is inclusive: a body stored at 1,000 ms is stale in release builds from
        // 86,401,000 ms on.
        Long lastUpdate = commonPreferences.getLong(SETTINGS_LAST_UPDATE, 0L);
        final Long STALE_TIME = deviceInfoCollector.isDebugBuild()
                ? ALLOWED_CACHE_TIME_DEBUG
                : ALLOWED_CACHE_TIME;
        return clock.currentTimeMillis() >= lastUpdate + STALE_TIME;
    }

    /**
     * Clear all cached org specific settings data.
     */
    public void clear() {
        commonPreferences.removeKey(SETTINGS);
        commonPreferences.removeKey(SETTINGS_LAST_UPDATE);
    }
}
