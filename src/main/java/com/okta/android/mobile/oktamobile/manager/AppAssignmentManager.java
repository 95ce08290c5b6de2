/*
 * Wraps AppAssignmentClient calls in Volley listeners. getAppAssignment parses the JSON response
 * into an AppAssignment with Gson and broadcasts it to the listeners registered with the
 * NetworkCacheManager base. updateAppAssignment reports only to the callback passed in. Errors are
 * logged in both cases, and on reads a TimeoutError is told apart from other failures.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.callbackinterface.AppAssignmentGetAppCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.AsyncCallback;
import com.okta.android.mobile.oktamobile.client.appassignment.AppAssignment;
import com.okta.android.mobile.oktamobile.client.appassignment.AppAssignmentClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Reads an app assignment for every registered AppAssignmentGetAppCallback, and updates its
 * sign-in credentials.
 */
public class AppAssignmentManager extends NetworkCacheManager<AppAssignmentGetAppCallback> {
    private static final String TAG = AppAssignmentManager.class.getSimpleName();

    private final AppAssignmentClient appAssignmentClient;

    @Inject
    public AppAssignmentManager(Clock clock, AppAssignmentClient appAssignmentClient) {
        super(clock);
        this.appAssignmentClient = appAssignmentClient;
    }

    /**
     * Nothing is cached or returned. getListeners() is read inside the callbacks, so results reach
     * whichever listeners are registered when the response arrives, not when the request was made.
     */
    public void getAppAssignment(String appAssignmentId) {
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Gson leaves fields that are missing from the JSON at their default values in
                // AppAssignment.
                AppAssignment appAssignment =
                        new Gson().fromJson(response.toString(), AppAssignment.class);
                for (AppAssignmentGetAppCallback listener : getListeners()) {
                    listener.onSuccess(appAssignment);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                for (AppAssignmentGetAppCallback listener : getListeners()) {
                    // A TimeoutError goes to onTimeout. Every other VolleyError, including error
                    // responses from the server, goes to onError.
                    if (error instanceof TimeoutError) {
                        listener.onTimeout();
                    } else {
                        listener.onError();
                    }
                }
            }
        };
        appAssignmentClient.getAppAssignment(responseListener, errorListener, appAssignmentId);
    }

    /**
     * The callback gets the server's response, or the VolleyError.
     */
    public void updateAppAssignment(String appAssignmentId, String username, String password,
                                    final AsyncCallback callback) {
        Log.i(TAG, "Updating app assignment credentials");
        // The username and password are passed straight to the client and are not kept by this
        // manager.
        appAssignmentClient.updateAppAssignment(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                // The VolleyError itself is handed on after logging, so the callback can inspect
                // its type or its network response.
                callback.onError(error);
            }
        }, appAssignmentId, username, password);
    }
}
