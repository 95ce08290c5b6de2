/*
 * Exchanges credentials for an API token through OAuthClient, stores the parsed token in
 * CachedApiTokenStorage, and reports the outcome. requestTokenFromSession reports to the single
 * callback its caller passes in. createTokenFromOAuthCode reports to every registered listener
 * through this class's own TokenCallback methods. In both paths the token is saved before success
 * is announced, so a listener can read it from storage right away.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.callbackinterface.OAuthCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.TokenCallback;
import com.okta.android.mobile.oktamobile.client.token.OAuthClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.token.ApiToken;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class TokenManager extends NetworkCacheManager implements TokenCallback {
    private static final String TAG = TokenManager.class.getSimpleName();

    private final OAuthClient oAuthClient;
    private final CachedApiTokenStorage cachedApiTokenStorage;

    @Inject
    public TokenManager(Clock clock, OAuthClient oAuthClient, CachedApiTokenStorage cachedApiTokenStorage) {
        super(clock);
        this.oAuthClient = oAuthClient;
        this.cachedApiTokenStorage = cachedApiTokenStorage;
    }
    
    private void saveToken(JSONObject resultJson) {
        Gson gson = new Gson();
        // A new Gson is made per call; JSON fields with no matching ApiToken field are ignored,
        // and fields absent from the JSON stay at their defaults.
        ApiToken apiToken = gson.fromJson(resultJson.toString(), ApiToken.class);
        cachedApiTokenStorage.setToken(apiToken);
    }

    public void requestTokenFromSession(final TokenCallback callback) {
        Response.Listener<JSONObject> createTokenListener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                saveToken(response);
                callback.onTokenCreatedSuccessfully();
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "createToken() failed." + error.toString());
                // Errors that the helper classes as network errors become a timeout; every other
                // error goes on to the callback unchanged, as a failure.
                if (VolleyErrorHelper.isNetworkError(error)) {
                    callback.onTokenCreationTimeout();
                } else {
                    callback.onTokenCreationFailed(error);
                }
            }
        };

        // Only this session path passes on an MFA requirement, handing over the unlock response
        // untouched; the code-based request below never reports MFA.
        OAuthCallback oAuthCallback = new OAuthCallback() {
            @Override
            public void onMFARequiredForToken(String unlockResponse) {
                callback.onMFARequiredForToken(unlockResponse);
            }
        };

        Log.i(TAG, "createToken()");
        oAuthClient.authorize(createTokenListener, errorListener, oAuthCallback);
    }

    public void createTokenFromOAuthCode(String oauthCode) {
        Response.Listener<JSONObject> createTokenListener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                saveToken(response);
                // Calls this manager's own method, which fans out to all listeners registered on
                // the base manager rather than to one callback.
                onTokenCreatedSuccessfully();
            }
        };

        Response.ErrorListener errListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (VolleyErrorHelper.isNetworkError(error)) {
                    onTokenCreationTimeout();
                } else {
                    onTokenCreationFailed(error);
                }
            }
        };

        oAuthClient.fetchOAuthTokenFromCode(oauthCode, createTokenListener, errListener);
    }

    @Override
    public void onTokenCreatedSuccessfully() {
        // Each fan-out method calls the registered listeners in list order, passing the same
        // arguments it was given.
        for (TokenCallback listener : (List<TokenCallback>) getListeners()) {
            listener.onTokenCreatedSuccessfully();
        }
    }

    @Override
    public void onTokenCreationFailed(VolleyError error) {
        for (TokenCallback listener : (List<TokenCallback>) getListeners()) {
            listener.onTokenCreationFailed(error);
        }
    }

    @Override
    public void onTokenCreationTimeout() {
        for (TokenCallback listener : (List<TokenCallback>) getListeners()) {
            listener.onTokenCreationTimeout();
        }
    }

    @Override
    public void onMFARequiredForToken(String unlockResponse) {
        for (TokenCallback listener : (List<TokenCallback>) getListeners()) {
            listener.onMFARequiredForToken(unlockResponse);
        }
    }
}
