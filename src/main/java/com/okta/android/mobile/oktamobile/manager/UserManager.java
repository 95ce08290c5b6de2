/*
 * Fetches the signed-in user's profile from the server through UserClient and keeps it in two
 * places: the in-memory cachedUser and UserInfoStorage. getUserProfile answers from cachedUser
 * when it is set; otherwise it requests the profile, parses the JSON with Gson, caches it, stores
 * the login and user info, and then calls back. getUserLogin checks the stored username first,
 * then cachedUser, and only then falls back to getUserProfile. clearCache drops just the in-memory
 * copy, so getUserLogin can still answer from storage afterwards.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.callbackinterface.UserCallback;
import com.okta.android.mobile.oktamobile.client.user.User;
import com.okta.android.mobile.oktamobile.client.user.UserClient;
import com.okta.android.mobile.oktamobile.storage.UserInfoStorage;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Class to handle User.
 */
@Singleton
public class UserManager {
    static final String TAG = UserManager.class.getSimpleName();
    private final UserClient userClient;
    private final UserInfoStorage userInfoStorage;

    /**
     * Package-private. It is set by the first successful fetch and reset by clearCache; while it
     * is set, no further network request is made.
     */
    User cachedUser;

    @Inject
    public UserManager(UserClient userClient, UserInfoStorage userInfoStorage) {
        this.userClient = userClient;
        this.userInfoStorage = userInfoStorage;
    }

    public void getUserProfile(final UserCallback callback) {
        // On a cache hit the callback runs synchronously on the caller's thread; on a miss it runs
        // later from the Volley listener.
        if (null != cachedUser) {
            callback.onUserProfileFetched(cachedUser);
        } else {
            Response.Listener<JSONObject> responseListener =
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d(TAG, "server response: " + response.toString());
                            Gson gson = new Gson();
                            User userResponse = gson.fromJson(response.toString(), User.class);
                            // The cache is filled before the storage writes and the callback, so a
                            // callback that calls getUserProfile again gets the cached object
                            // instead of starting a second request.
                            cachedUser = userResponse;
                            userInfoStorage.setUsername(userResponse.getProfile().getLogin());
                            userInfoStorage.setUserInfo(userResponse);
                            callback.onUserProfileFetched(userResponse);
                        }
                    };
            Response.ErrorListener errorListener =
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                            // Errors leave cachedUser null, so the next call tries the server
                            // again.
                            callback.onError(error);
                        }
                    };

            userClient.getUser(responseListener, errorListener);
        }
    }

    public void clearCache() {
        cachedUser = null;
    }

    public void getUserLogin(final UserCallback callback) {
        final String cachedUsername = userInfoStorage.getUsername();
        // A null or empty stored username both count as absent and move on to the in-memory and
        // network fallbacks.
        if (!TextUtils.isEmpty(cachedUsername)) {
            Log.d(TAG, "Found cached username: " + cachedUsername);
            callback.onLoginIdFetched(cachedUsername);
        } else {
            if (cachedUser != null) {
                Log.d(TAG, "Found cached user: " + cachedUser.getProfile().getLogin());
                callback.onLoginIdFetched(cachedUser.getProfile().getLogin());
            } else {
                // The adapter converts a profile result into a login id for the caller;
                // getUserProfile calls only onUserProfileFetched and onError, so the empty
                // onLoginIdFetched here is never reached from it.
                getUserProfile(
                        new UserCallback() {
                            @Override
                            public void onUserProfileFetched(final User user) {
                                callback.onLoginIdFetched(user.getProfile().getLogin());
                            }

                            @Override
                            public void onLoginIdFetched(final String loginId) { }

                            @Override
                            public void onError(VolleyError e) {
                                callback.onError(e);
                            }
                        });
            }
        }
    }
}
