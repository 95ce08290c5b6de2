/*
 * Fetches per-app restrictions from the server through AfwClient and applies them through
 * AfwManager. The "configuration" array becomes a restrictions Bundle, and the "permission" data
 * becomes AppPermissionSettings. Any package whose fetch or configuration parsing fails is added
 * to a failed set in AppRestrictionStorage. setAppRestrictions does this asynchronously with
 * Volley listeners, and setAppRestrictionsSync does it on the calling thread.
 * retryFailedAppRestrictions reads the failed set, clears storage and reruns the synchronous path
 * for each package. Packages that fail again are written back by onGetAppRestrictionsFailed.
 */
package com.okta.android.mobile.oktamobile.manager.afw;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.callbackinterface.AsyncCallback;
import com.okta.android.mobile.oktamobile.client.afw.AfwClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.manager.DelAuthCredsCacheManager;
import com.okta.android.mobile.oktamobile.manager.NetworkCacheManager;
import com.okta.android.mobile.oktamobile.storage.AppPermissionSettings;
import com.okta.android.mobile.oktamobile.storage.afw.AppRestrictionStorage;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.exception.OktaNetworkingException;
import com.okta.lib.android.networking.framework.exception.ValidationException;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationManager extends NetworkCacheManager {

    private static final String TAG = ConfigurationManager.class.getSimpleName();

    private final AfwManager afwManager;
    private final AppRestrictionStorage appRestrictionStorage;
    private final AfwClient afwClient;
    private final AfWUtil afWUtil;
    private final DelAuthCredsCacheManager delAuthCredsCacheManager;

    @Inject
    public ConfigurationManager(Clock clock, AfwManager afwManager,
                                AppRestrictionStorage appRestrictionStorage, AfwClient afwClient,
                                AfWUtil afWUtil,
                                DelAuthCredsCacheManager delAuthCredsCacheManager) {
        super(clock);
        this.afwManager = afwManager;
        this.appRestrictionStorage = appRestrictionStorage;
        this.afwClient = afwClient;
        this.afWUtil = afWUtil;
        this.delAuthCredsCacheManager = delAuthCredsCacheManager;
    }

    public void setAppRestrictions(final String packageName, final AsyncCallback asyncCallback) {
        Log.i(TAG, "Setting app restrictions for " + packageName);

        Response.Listener<JSONObject> responseListener =
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, "Reporting success for app restrictions");
                        // The restrictions are applied before the caller is notified, so onSuccess
                        // sees them already handed to AfwManager.
                        onGetAppRestrictionsSuccess(packageName, response);
                        if (asyncCallback != null) {
                            asyncCallback.onSuccess(response);
                        }
                    }
                };
        Response.ErrorListener errorListener =
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "Reporting failed for app restrictions, setup job to retry");
                        // The package is recorded for retry before the error is passed on to the
                        // caller.
                        onGetAppRestrictionsFailed(packageName, error);
                        if (asyncCallback != null) {
                            asyncCallback.onError(error);
                        }
                    }
                };
        afwClient.getAppRestrictions(packageName, responseListener, errorListener);
    }

    public boolean setAppRestrictionsSync(String packageName) {
        try {
            JSONObject response = afwClient.getAppRestrictions(packageName);
            onGetAppRestrictionsSuccess(packageName, response);
            // The configuration is parsed a second time and the bundle is discarded. A malformed
            // array throws here, which makes the method return false and re-record the package,
            // even though the success handler has already run.
            if (!response.isNull("configuration")) {
                getRestrictionsBundle(response);
            }
            return true;
        } catch (JSONException e) {
            Log.e(TAG, "AFW getAppRestrictions failed with json exception", e);
        } catch (IOException e) {
            Log.e(TAG, "AFW getAppRestrictions failed with IO exception", e);
        } catch (OktaNetworkingException e) {
            Log.e(TAG, "AFW getAppRestrictions failed with OktaNetworkingException exception", e);
        } catch (ValidationException e) {
            Log.e(TAG, "AFW getAppRestrictions failed with ValidationException exception", e);
        }
        // Reached only after one of the caught exceptions, since the success path returns earlier.
        onGetAppRestrictionsFailed(packageName);
        return false;
    }

    /**
     * Retry on failed app restrictions.
     *
     * @return True if all apps retried successfully, false otherwise
     */
    public boolean retryFailedAppRestrictions() {
        Set<String> failedApps = appRestrictionStorage.getFailedRestrictions();
        // A null set means nothing is recorded. An empty set skips the loop and also returns true.
        if (failedApps == null) {
            Log.i(TAG, "No App restrictions to retry");
            return true;
        }
        Log.i(TAG, "Retrying app restrictions on " + failedApps.size() + " apps");
        // Storage is cleared before the loop, so the only packages written back to it are those
        // that fail again during this retry.
        appRestrictionStorage.clear();
        boolean allSuccess = true;
        for (String appToRetry : failedApps) {
            // The non-short-circuit &= retries every package. For example, with three apps where
            // the second fails, the result is false but the third is still tried.
            allSuccess &= setAppRestrictionsSync(appToRetry);
        }
        return allSuccess;
    }

    private void onGetAppRestrictionsSuccess(String packageName, JSONObject response) {
        Log.i(TAG, "Received app restrictions from server, parsing them now.");
        // Configuration and permissions are handled independently. A null or missing key skips
        // only that half.
        if (!response.isNull("configuration")) {
            applyAppConfigurations(packageName, response);
        } else {
            Log.w(TAG, "No configurations found for " + packageName);
        }
        if (!response.isNull("permission")) {
            applyAppPermissions(packageName, response);
        } else {
            Log.w(TAG, "No permissions found for " + packageName);
        }
    }

    private void onGetAppRestrictionsFailed(String packageName, VolleyError error) {
        Log.e(TAG, "Error applying app restrictions for " + packageName);
        VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
        onGetAppRestrictionsFailed(packageName);
    }

    private void onGetAppRestrictionsFailed(String packageName, Exception exception) {
        Log.e(TAG, "Error applying app restrictions for " + packageName, exception);
        onGetAppRestrictionsFailed(packageName);
    }

    private void onGetAppRestrictionsFailed(String packageName) {
        // Read, add, then write back. Because this is a set, a repeated failure for the same
        // package is stored only once.
        Set<String> failedRestrictions = appRestrictionStorage.getFailedRestrictions();
        if (failedRestrictions == null) {
            failedRestrictions = new HashSet<>();
        }
        failedRestrictions.add(packageName);
        appRestrictionStorage.setFailedRestrictions(failedRestrictions);
    }

    private void applyAppConfigurations(String packageName, JSONObject jsonObject) {
        try {
            Bundle restrictionsBundle = getRestrictionsBundle(jsonObject);
            // An empty bundle applies nothing at all.
            if (!restrictionsBundle.isEmpty()) {
                // For this one package id, when delegated-auth credentials are cached and the
                // bundle has no non-empty "Password", the cached credentials are uploaded instead
                // of applying the bundle.
                if (packageName.equalsIgnoreCase("com.google.android.apps.work.pim")
                        && delAuthCredsCacheManager.hasCredsInCache()
                        && TextUtils.isEmpty(restrictionsBundle.getString("Password"))) {
                    delAuthCredsCacheManager.uploadCreds();
                } else {
                    afwManager.setApplicationRestrictions(packageName, restrictionsBundle);
                }
            }
        } catch (JSONException e) {
            // A parse error in the configuration records the failure, but
            // onGetAppRestrictionsSuccess still goes on to apply permissions.
            onGetAppRestrictionsFailed(packageName, e);
        }
    }

    private void applyAppPermissions(String packageName, JSONObject jsonObject) {
        Gson gson = new Gson();
        // The whole response is deserialized, not just the "permission" field. The app identifier
        // is then overwritten with the requested package name.
        AppPermissionSettings appPermissionSettings =
                gson.fromJson(jsonObject.toString(), AppPermissionSettings.class);
        appPermissionSettings.setAppIdentifier(packageName);

        afwManager.setApplicationPermissionStates(appPermissionSettings);
    }

    /**
     * Each array element is an object whose keys are matched case-insensitively. For example,
     * {"Name":"a","value":5} becomes the map entry a→5. An element with no name key is stored
     * under a null key, and a later element with the same name replaces an earlier one. A
     * non-array "configuration" throws JSONException. AfWUtil converts the finished map into the
     * Bundle.
     */
    private Bundle getRestrictionsBundle(JSONObject jsonObject) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        JSONArray jsonArray = jsonObject.getJSONArray("configuration");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject configJson = jsonArray.getJSONObject(i);
            String key = null;
            Object value = null;
            Iterator<String> nameItr = configJson.keys();
            while (nameItr.hasNext()) {
                String name = nameItr.next();
                if (name.equalsIgnoreCase("name")) {
                    key = configJson.getString(name);
                } else if (name.equalsIgnoreCase("value")) {
                    value = configJson.get(name);
                }
            }
            map.put(key, value);
        }
        return afWUtil.restrictionsMapToBundle(map);
    }

}
