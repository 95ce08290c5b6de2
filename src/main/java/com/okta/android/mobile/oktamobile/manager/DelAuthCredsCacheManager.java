/*
 * Keeps a user's delegated-auth credentials in local storage for a limited time and can upload
 * them to the server. cacheEncryptedCreds stores an encrypted password with its IV and arms a
 * timer that wipes the storage ten minutes later. uploadCreds sends the cached pair once and
 * clears it. checkEligibility asks the server whether caching is allowed, clears the storage when
 * it is not, and forwards the verdict to DelauthCheckCallback listeners through this class's own
 * callback methods. Storage returns credentials as an array with the username first and the
 * password second.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.callbackinterface.DelauthCheckCallback;
import com.okta.android.mobile.oktamobile.client.mim.DelAuthCredsCacheClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.storage.DelAuthCredsCacheStorage;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class DelAuthCredsCacheManager extends NetworkCacheManager<DelauthCheckCallback> implements DelauthCheckCallback {

    private static final String TAG = DelAuthCredsCacheManager.class.getSimpleName();
    private final DelAuthCredsCacheStorage delAuthCredsCacheStorage;
    private final DelAuthCredsCacheClient delAuthCredsCacheClient;
    private final Clock clock;

    /**
     * One Timer thread runs every clear task. Each cacheEncryptedCreds call adds a task and
     * earlier tasks are not cancelled, so each one still clears the storage at its own time.
     */
    Timer timer = new Timer();

    @Inject
    public DelAuthCredsCacheManager(Clock clock,
                             DelAuthCredsCacheStorage delAuthCredsCacheStorage,
                             DelAuthCredsCacheClient delAuthCredsCacheClient) {
        super(clock);
        this.delAuthCredsCacheStorage = delAuthCredsCacheStorage;
        this.delAuthCredsCacheClient = delAuthCredsCacheClient;
        this.clock = clock;
    }

    /**
     * Schedule task to clear creds cache in 600000 ms. The scheduling is relative to now.
     * It simply says in 10 mins, run the task to clear the creds cache.
     */
    public void startClearTimer() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                delAuthCredsCacheStorage.clear();
            }
        }, new Date(clock.currentTimeMillis() + 600000));
    }

    /**
     * Sends cached creds to the server and clears the cache, if both username and password are cached
     */
    public void uploadCreds() {
        // First, check cache for username and password
        final String[] creds = delAuthCredsCacheStorage.getCreds();
        final String username = creds[0];
        final String password = creds[1];

        // Nothing is sent unless both parts are cached; a half-filled cache is left as it is.
        if (username == null || password == null) {
            return;
        }

        // Send creds to networking
        delAuthCredsCacheClient.sendCreds(username, password, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.d(TAG, "Creds cache sent successfully");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d(TAG, "Creds cache send failed");
            }
        });

        // The cache is cleared as soon as the request is handed off, without waiting for the
        // response, and both listeners only log the outcome.
        delAuthCredsCacheStorage.clear();
    }

    public boolean hasCredsInCache() {
        final String[] creds = delAuthCredsCacheStorage.getCreds();
        // Only the username slot is checked, so a username cached without a password still counts
        // as cached creds.
        return creds[0] != null;
    }

    private void handleDelAuthCredsCacheEligible(boolean isEligible) {
        if (!isEligible) {
            // Eligibility is false. Don't cache these creds.
            delAuthCredsCacheStorage.clear();
        }
    }

    public void encryptCreds(final String password) {
        delAuthCredsCacheStorage.encryptCreds(password);
    }

    public void cacheEncryptedCreds(final String username, final String encryptedPassword, final String encodedIV) {
        // TextUtils.isEmpty treats null and empty strings alike, so any one missing piece rejects
        // the whole set. The new exception only gives the warning a stack trace.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(encryptedPassword) ||
            TextUtils.isEmpty(encodedIV)) {
            Log.w(TAG, "Unable to cache encrypted creds", new IllegalArgumentException());
            return;
        }
        Log.d(TAG, "Caching encrypted creds");
        delAuthCredsCacheStorage.setEncryptedCreds(username, encryptedPassword, encodedIV);
        // Each successful cache starts another ten-minute clear countdown.
        startClearTimer();
    }

    public void checkEligibility() {
        Log.i(TAG, "Checking delauth eligibility");

        delAuthCredsCacheClient.isCurrentUserEligibleForCachedDelauthCreds(
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    Log.d(TAG, "Creds cache eligibility checked successfully: " +
                        jsonObject.toString());

                    // Decide whether this person is allowed to use delauth based on response
                    try {
                        // getBoolean throws JSONException when the field is missing or not
                        // readable as a boolean, which ends in onDelauthCheckError rather than
                        // either verdict.
                        boolean delauthAllowed = jsonObject.getBoolean("eligible");
                        // Storage is cleared before listeners hear a disallowed verdict, so they
                        // never find cached creds for an ineligible user.
                        handleDelAuthCredsCacheEligible(delauthAllowed);
                        if (delauthAllowed) {
                            onDelauthAllowed();
                        } else {
                            onDelauthDisallowed();
                        }
                    } catch(JSONException e) {
                        Log.e(TAG, "Error parsing check delauth eligibility response", e);
                        onDelauthCheckError();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                    onDelauthCheckError();
                }
            }
        );
    }

    /**
     * Each verdict method forwards to every registered listener, which lets the server callbacks
     * above report through the interface the listeners implement.
     */
    @Override
    public void onDelauthAllowed() {
        for (DelauthCheckCallback listener : getListeners()) {
            listener.onDelauthAllowed();
        }
    }

    @Override
    public void onDelauthDisallowed() {
        for (DelauthCheckCallback listener : getListeners()) {
            listener.onDelauthDisallowed();
        }
    }

    @Override
    public void onDelauthCheckError() {
        for (DelauthCheckCallback listener : getListeners()) {
            listener.onDelauthCheckError();
        }
    }

    public String getPassword() {
        // Returns the password slot directly; it may be null, the same case uploadCreds checks
        // for.
        return delAuthCredsCacheStorage.getCreds()[1];
    }
}
