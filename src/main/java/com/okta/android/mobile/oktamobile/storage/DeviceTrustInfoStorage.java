/*
 * Keeps the device trust configuration returned by a server session sync in a TimedCache under the
 * key "dt.config", valid for five minutes after each successful sync. Readers call
 * getDeviceTrustConfig, which returns the cached model while it is valid and otherwise starts
 * syncSessionWithServer and returns null, so a caller must try again later or read the entry from
 * getObservable. A sync collects device data through DeviceTrustUtil and hands it to
 * DeviceTrustManager with a listener, which either stores the response or invalidates the cache.
 * An AtomicBoolean shared by these paths stops a second sync from starting while one is in
 * progress.
 */
package com.okta.android.mobile.oktamobile.storage;

import android.text.TextUtils;

import com.okta.android.mobile.oktamobile.framework.CachedObject;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.TimedCache;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.external.model.DeviceTrustSessionSyncResponseModel;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.mobile.android.devicetrust.clipboard.DeviceTrustManager;
import com.okta.mobile.android.devicetrust.clipboard.SessionSyncListener;
import com.okta.mobile.android.devicetrust.clipboard.data.DeviceTrustData;
import com.okta.mobile.android.devicetrust.exception.DeviceTrustException;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Provides persistent storage capabilities specifically to Device trust configuration data
 */

@Singleton
public class DeviceTrustInfoStorage {

    ///
    /// Constants
    ///

    private static final String TAG = "DeviceTrustInfoStorage";


    ///
    /// Private Fields
    ///

    private AtomicBoolean isSyncInProgress = new AtomicBoolean(false);
    private final TimedCache timedCache;
    private final Clock clock;
    private final DeviceTrustManager deviceTrustManager;
    private final DeviceTrustUtil deviceTrustUtil;
    private final SessionStorage sessionStorage;


    ///
    /// Constructors
    ///

    @Inject
    public DeviceTrustInfoStorage(TimedCache timedCache, Clock clock, DeviceTrustManager deviceTrustManager, DeviceTrustUtil deviceTrustUtil, SessionStorage sessionStorage) {
        this.timedCache = timedCache;
        this.clock = clock;
        this.deviceTrustManager = deviceTrustManager;
        this.deviceTrustUtil = deviceTrustUtil;
        this.sessionStorage = sessionStorage;
    }


    ///
    /// Public API Accessibility
    ///

    /**
     * Stores the given info as a settings object and caches it for 5 minutes .
     *
     * @param info
     *         The {@link DeviceTrustSessionSyncResponseModel} to cache.
     */
    public void setDeviceTrustConfigurations(DeviceTrustSessionSyncResponseModel info) {
        // Expiry is absolute time from the injected clock, for example a clock reading of
        // 1,000,000 ms gives expiresAt 1,300,000 ms, since five minutes is 300,000 ms.
        long expiresAt = clock.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5);
        timedCache.put("dt.config", info, expiresAt, true);
    }

    /**
     * @return the DeviceTrustSessionSyncResponseModel for this device, or null if the cached one was stale
     */
    public DeviceTrustSessionSyncResponseModel getDeviceTrustConfig() {

        CachedObject<DeviceTrustSessionSyncResponseModel> cachedModel = timedCache.getCachedObject("dt.config", new DeviceTrustSessionSyncResponseModel());
        if (cachedModel.isValid()) {
            return cachedModel.getValue();
        } else {
            Log.i(TAG, "Cached device trust configuration was stale");
            // A stale read starts a refresh, and the null return tells the caller that no fresh
            // configuration is available yet.
            syncSessionWithServer();
            return null;
        }
    }

    /**
     *
     * @return deviceTrust config observable
     */
    public CachedObject<DeviceTrustSessionSyncResponseModel> getObservable(){
        // Returns the same cache entry wrapper without checking its validity or starting a sync,
        // unlike getDeviceTrustConfig.
        return timedCache.getCachedObject("dt.config", new DeviceTrustSessionSyncResponseModel());
    }

    /**
     * Removes all states associated to this store.
     */
    public void clear() {
        timedCache.removeKey("dt.config");
    }

    /**
     * Marks the entry invalid rather than removing its key as clear does; when sync is true it
     * also starts a refresh through syncSessionWithServer.
     */
    public void invalidateCache(boolean sync) {
        Log.i(TAG, "Invaliding DT cache with refresh state set to " + sync);
        CachedObject<DeviceTrustSessionSyncResponseModel> cachedModel = timedCache.getCachedObject("dt.config", new DeviceTrustSessionSyncResponseModel());
        cachedModel.invalidate();

        if (sync) {
            syncSessionWithServer();
        }
    }

    public void syncSessionWithServer() {
        // can't sync session without one
        if (sessionStorage.getToken() == null) {
            Log.i(TAG, "Trying to sync without a session");
            return;
        }
        // compareAndSet claims the flag atomically, so of two concurrent callers only one proceeds
        // and the other sees true and returns.
        if (!isSyncInProgress.compareAndSet(false, true)) {
            Log.i(TAG, "DT Sync was already in progress");
            return; // already in progress
        }

        DeviceTrustData deviceTrustData = deviceTrustUtil.collectDeviceTrustData();
        if (TextUtils.isEmpty(deviceTrustData.getBaseUrl())) {
            Log.i(TAG, "Trying to sync a session with no base url");
            // The flag must be released here because no listener exists yet to release it; without
            // this, every later sync would be refused.
            isSyncInProgress.set(false);
            return; // can't sync without a baseUrl
        }

        // Both callbacks release the flag in a finally block, so an exception while storing or
        // invalidating still lets the next sync run.
        SessionSyncListener syncListener = new SessionSyncListener() {
            @Override
            public void onSuccess(DeviceTrustSessionSyncResponseModel response) {
                try {
                    Log.i(TAG, "Device trust session sync with server was successful with result : "+response.getResult());
                    setDeviceTrustConfigurations(response);
                } finally {
                    Log.d(TAG, "Setting in progress to false");
                    isSyncInProgress.set(false);
                }
            }

            @Override
            public void onError(DeviceTrustException dtException) {

                try {

                    Log.e(TAG, "Device trust session sync failed with error : "+dtException.getMessage());
                    // Passes false so that a failed sync invalidates the cache without starting
                    // another sync from inside this callback.
                    invalidateCache(false);

                } finally {

                    Log.d(TAG, "Setting in progress to false");
                    isSyncInProgress.set(false);

                }
            }
        };

        Log.i(TAG, "Calling DT Sync");
        deviceTrustManager.syncSession(deviceTrustData, syncListener);
    }
}
