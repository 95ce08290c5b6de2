/*
 * Decides whether the running app must, should or need not be upgraded, and tells registered
 * UpgradeSettingCallback listeners. checkAppUpgradeSettings answers from a cached settings model
 * when one is held under a fixed key. Otherwise it starts one network fetch with this object as
 * the callback. The result arrives in onUpgradeSettingsReceived or onUpgradeSettingsFailed, which
 * cache or log it, notify the listeners and release the in-flight flag. Separately,
 * shouldEncouragedUpgrade and onEncourageUpgrade share one preference key to limit how often an
 * encouraged upgrade is shown.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.content.Context;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.callbackinterface.UpgradeSettingCallback;
import com.okta.android.mobile.oktamobile.client.OktaAppUpgradeSettingsClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.internal.callback.AppUpgradeSettingsCallback;
import com.okta.lib.android.networking.api.internal.model.AppUpgradeSettingsModel;
import com.okta.lib.android.networking.utility.VersionManager;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class AppUpgradeSettingsManager extends NetworkCacheManager<UpgradeSettingCallback> implements AppUpgradeSettingsCallback {
    private static final String TAG = AppUpgradeSettingsManager.class.getSimpleName();

    private static final String APP_UPGRADE_CACHE_KEY = "upgradeSettings";

    private final OktaAppUpgradeSettingsClient appUpgradeSettingsClient;
    private final DeviceInfoCollector deviceInfoCollector;
    private final VersionManager versionManager;
    private final Context context;
    private final Clock clock;
    private final CommonPreferences prefs;
    /**
     * Set when a fetch starts and cleared by both result callbacks. Callers that arrive while a
     * fetch runs start nothing and learn the result through the listener notification.
     */
    private final AtomicBoolean inProgress = new AtomicBoolean(false);

    @Inject
    public AppUpgradeSettingsManager(OktaAppUpgradeSettingsClient appUpgradeSettingsClient,
                              DeviceInfoCollector deviceInfoCollector, VersionManager versionManager,
                              Context context, Clock clock,
                              @Named("OktaMobile_SharedPreferences")
                                  CommonPreferences prefs) {
        super(clock);
        this.appUpgradeSettingsClient = appUpgradeSettingsClient;
        this.deviceInfoCollector = deviceInfoCollector;
        this.versionManager = versionManager;
        this.context = context;
        this.clock = clock;
        this.prefs = prefs;
    }

    public void checkAppUpgradeSettings() {
        // A non-null cached model answers at once, without touching the network.
        AppUpgradeSettingsModel settings = getItem(APP_UPGRADE_CACHE_KEY, AppUpgradeSettingsModel.class);

        if (settings != null) {
            notifyListeners(settings);
        }
        else {
            // getAndSet makes the check and the claim one atomic step, so two threads cannot both
            // start a fetch. The request names the app by package name, a fixed app label, its
            // version name and the OS version.
            if (!inProgress.getAndSet(true)) {
                appUpgradeSettingsClient.fetchAppUpgradeSettings(this, context.getPackageName(),
                    "OktaMobile",
                    versionManager.getAppVersionName(), deviceInfoCollector.getOSVersion());
            }
        }
    }

    @Override
    public void onUpgradeSettingsReceived(AppUpgradeSettingsModel appUpgradeSettingsModel) {
        // One day, 86,400,000 ms, is the term handed to cacheItem with the received model.
        final long cacheTerm = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);
        cacheItem(APP_UPGRADE_CACHE_KEY, appUpgradeSettingsModel, cacheTerm);
        notifyListeners(appUpgradeSettingsModel);
        // The flag is cleared only after caching and notifying, so a check made from inside a
        // listener callback cannot start a second fetch.
        inProgress.set(false);
    }

    @Override
    public void onUpgradeSettingsFailed(VolleyError errorResponse) {
        VolleyErrorHelper.logNetworkingErrorResponse(TAG, errorResponse);
        // A failed check does not block the app; listeners are told no upgrade is needed.
        for (UpgradeSettingCallback callback : getListeners()) {
            callback.onNoUpgradeNeeded();
        }
        inProgress.set(false);
    }

    private void notifyListeners(AppUpgradeSettingsModel appUpgradeSettingsModel) {
        // Any status other than forced or encouraged, including a null status, falls to the last
        // branch and reports that no upgrade is needed; only the two upgrade branches pass the
        // server message on.
        final AppUpgradeSettingsModel.UpgradeType upType = appUpgradeSettingsModel.getStatus();
        if (upType == AppUpgradeSettingsModel.UpgradeType.FORCE_UPGRADE) {
            String upgradeMessage = appUpgradeSettingsModel.getMessage();
            for (UpgradeSettingCallback callback : getListeners()) {
                callback.onForcedUpgrade(upgradeMessage);
            }
        }
        else if (upType == AppUpgradeSettingsModel.UpgradeType.ENCOURAGE_UPGRADE) {
            String upgradeMessage = appUpgradeSettingsModel.getMessage();
            for (UpgradeSettingCallback callback : getListeners()) {
                callback.onEncouragedUpgrade(upgradeMessage);
            }
        }
        else {
            for (UpgradeSettingCallback callback : getListeners()) {
                callback.onNoUpgradeNeeded();
            }
        }
    }

    /**
     * Returns true when more than three days (259,200,000 ms) have passed since onEncourageUpgrade
     * last stored a time. With no stored time, the default 0 makes the gap equal the whole clock
     * value, so the first call returns true. A gap of exactly three days, or a negative gap from a
     * clock set back, returns false.
     */
    public boolean shouldEncouragedUpgrade() {
        final String lastUpgradeEncourgedPrefKey = "upgrade.lastEncourageTime";
        final long lastUpgradeEnocouragedTime = prefs.getLong(lastUpgradeEncourgedPrefKey, 0);

        long currentTime = clock.currentTimeMillis();

        if ((currentTime - lastUpgradeEnocouragedTime) >
            TimeUnit.MILLISECONDS.convert(3, TimeUnit.DAYS)) {
            Log.d(TAG, "encourge upgrade needed as time is > lastencourge.");
            return true;
        }
        else {
            Log.d(TAG, "No encourge upgrade needed as time is < lastencourge.");
            return false;
        }
    }

    public void onEncourageUpgrade() {
        // mark the current time when an encourage upgrade is shown to the user.
        final String lastUpgradeEncourgedPrefKey = "upgrade.lastEncourageTime";
        // Writes the key that shouldEncouragedUpgrade reads, so calling this after showing the
        // prompt starts a new three-day quiet period.
        prefs.set(lastUpgradeEncourgedPrefKey, clock.currentTimeMillis());
    }

}
