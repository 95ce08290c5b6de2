/*
 * Fetches the user's native app list through AppClient and keeps the raw JSON in
 * MobileConfigStorage rather than in the NetworkCacheManager cache it extends. Listeners are only
 * told whether the fetch succeeded or failed, and receive no data.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.appstore.MobileConfigStorage;
import com.okta.android.mobile.oktamobile.callbackinterface.AppsCallback;
import com.okta.android.mobile.oktamobile.client.app.AppClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Fetches the native apps assigned to the user into MobileConfigStorage and tells every
 * registered AppsCallback how the fetch went.
 */
@Singleton
public class AppManager extends NetworkCacheManager<AppsCallback> {
    private static final String TAG = AppManager.class.getSimpleName();

    private final AppClient appClient;
    private final MobileConfigStorage mobileConfigStorage;

    @Inject
    public AppManager(Clock clock, AppClient appClient, MobileConfigStorage mobileConfigStorage) {
        super(clock);
        this.appClient = appClient;
        this.mobileConfigStorage = mobileConfigStorage;
    }

    /**
     * The stored app list is replaced only on success; listeners read it from the storage.
     */
    public void fetchApps() {
        Log.i(TAG, "Fetching native apps");
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The response is saved as its JSON string before any listener is told. A listener
                // reading the storage in appDownloadSuccess therefore sees the new list.
                mobileConfigStorage.set(response.toString());
                for (AppsCallback listener : getListeners()) {
                    listener.appDownloadSuccess();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                // The error details go only to the log; listeners get no error object.
                for (AppsCallback listener : getListeners()) {
                    listener.appDownloadFail();
                }
            }
        };
        // Each call sends a new request, and this class does nothing to merge overlapping calls.
        // Two successful fetches each write the storage and notify every listener.
        appClient.getApps(responseListener, errorListener);
    }
}
