/*
 * Answers feature-flag and org-setting lookups from a JSON copy of the org settings kept in
 * OrgSettingsStorage, and fetches from the server only when that copy is missing or too old for
 * the caller. A caller is either answered at once from the cache, or gets a one-shot listener
 * registered with the base class while getOrgSettings starts a fetch. Only one fetch runs at a
 * time (isCheckingServer), and this manager itself is passed as the network callback. When the
 * server answers, onOrgSettingsReceived stores the JSON and hands the result to every registered
 * listener, and each listener unregisters itself; a failure is handed out the same way.
 * featureFlagCallbackToListenerMap lets a pending flag request be cancelled by the flag callback
 * that made it.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.callbackimpl.FeatureFlagCheckCaller;
import com.okta.android.mobile.oktamobile.callbackimpl.FeatureFlagEvaluatorCaller;
import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagCaller;
import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagEvaluateCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.OrgSettingEvaluator;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.storage.OrgSettingsStorage;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.internal.callback.OrgSettingsCallback;
import com.okta.lib.android.networking.api.internal.client.FeatureClient;
import com.okta.lib.android.networking.api.internal.model.OrgSettingsModel;
import com.okta.lib.android.networking.framework.exception.OktaNetworkingException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * A manager for checking on org settings.
 */
public class OrgSettingsManager extends NetworkCacheManager implements OrgSettingsCallback {

    private static final String TAG = OrgSettingsManager.class.getSimpleName();

    private final FeatureClient featureClient;

    private final OrgSettingsStorage orgSettingsStorage;

    /**
     * True while a server fetch is outstanding: getOrgSettings sets it with compareAndSet and both
     * server callbacks clear it, so requests that miss the cache at the same moment share one
     * fetch.
     */
    private AtomicBoolean isCheckingServer = new AtomicBoolean(false);

    // Maps feature flag callbacks to listener callbacks
    private Map<Object, OrgSettingsCallback> featureFlagCallbackToListenerMap =
        new ConcurrentHashMap<>();

    @Inject
    public OrgSettingsManager(Clock clock, FeatureClient featureClient,
        OrgSettingsStorage orgSettingsStorage) {
        super(clock);
        this.featureClient = featureClient;
        this.orgSettingsStorage = orgSettingsStorage;
    }

    /**
     * Checks for whether or not a feature is enabled.
     *
     * @param flagCallback The callback to call back when a result is retrieved.
     * @param flagName The name of the flag request.
     */
    public void checkFeatureFlag(FeatureFlagCallback flagCallback, String flagName, boolean allowStaleValue) {
        // Wraps the flag name and callback in a FeatureFlagCheckCaller and routes it through
        // makeCall; allowStaleValue decides whether an expired cache may answer.
        Log.i(TAG, "Checking for feature flag: " + flagName);
        makeCall(new FeatureFlagCheckCaller(flagCallback, flagName, allowStaleValue));
    }

    /**
     * Evaluates feature flags, with the intent of only calling the callback once.
     *
     * @param flagCallback The callback to call back when a result is retrieved.
     * @param orgSettingEvaluator The implementation of the flag evaluator to use.
     */
    public void evaluateFeatureFlags(FeatureFlagEvaluateCallback flagCallback, OrgSettingEvaluator orgSettingEvaluator) {
        // Leaves the stale-value choice to FeatureFlagEvaluatorCaller's two-argument constructor.
        makeCall(new FeatureFlagEvaluatorCaller(flagCallback, orgSettingEvaluator));
    }

    /**
     * Evaluates feature flags, with the intent of only calling the callback once.
     *
     * @param flagCallback The callback to call back when a result is retrieved.
     * @param orgSettingEvaluator The implementation of the flag evaluator to use.
     */
    public void evaluateFeatureFlags(FeatureFlagEvaluateCallback flagCallback,
            OrgSettingEvaluator orgSettingEvaluator, boolean allowStaleValue) {
        makeCall(new FeatureFlagEvaluatorCaller(flagCallback, orgSettingEvaluator, allowStaleValue));
    }

    /**
     * Calls the provided call of type {@link FeatureFlagCaller}.
     *
     * @param featureFlagCaller The type of call to make.
     */
    public void makeCall(final FeatureFlagCaller featureFlagCaller) {
        // Answers from the cache when getCachedOrgSettings allows it; otherwise parks a listener
        // and starts or joins a server fetch, so the caller is answered exactly once either way.
        Log.v(TAG, "making call on feature flag evaluation");

        //Check if the cache up to date
        OrgSettingsModel orgSettings = getCachedOrgSettings(featureFlagCaller.isStaleValueValid());
        // Null means nothing is cached, or the cache is stale and this caller does not accept
        // stale values.
        if (orgSettings != null) {
            Log.i(TAG, "Using cached org settings");
            featureFlagCaller.makeCall(orgSettings);
            // A caller that accepts stale values may just have been answered from an expired
            // cache, so a refresh is started; its result only updates storage and any listeners
            // already waiting.
            if (featureFlagCaller.isStaleValueValid()) {
                //Updating cache if its old
                refreshOrgSettingsCacheIfStale();
            }
        } else {
            //If not, register a listener that makes the call once the settings come back from the server
            OrgSettingsCallback orgSettingsCallback = new OrgSettingsCallback() {
                @Override
                public void onOrgSettingsReceived(OrgSettingsModel orgSettings) {
                    // Runs when onOrgSettingsReceived hands the fetched settings to each
                    // registered listener.
                    featureFlagCaller.makeCall(orgSettings);

                    //Unregister and clean up
                    unregisterListener(this);
                    // Dropping the mapping as well means a later unregisterFeatureFlagCallback for
                    // this callback finds nothing and does nothing.
                    removeFeatureFlagCallbackMapping(featureFlagCaller.getCallback());
                }

                @Override
                public void onOrgSettingsFailed(OktaNetworkingException exception) {
                    featureFlagCaller.failCall();
                    //Unregister and clean up
                    unregisterListener(this);
                    removeFeatureFlagCallbackMapping(featureFlagCaller.getCallback());
                }
            };

            // Keyed by the caller's callback object; if the same callback has two pending
            // requests, the second put replaces the first, so a cancel removes only the newer
            // listener.
            mapFeatureFlagCallbackToListener(featureFlagCaller.getCallback(), orgSettingsCallback);

            Log.v(TAG, "Registering org settings callback " + orgSettingsCallback.toString());
            registerListener(orgSettingsCallback);
            // If a fetch is already in flight, no new request is made and this listener waits for
            // that fetch's result.
            getOrgSettings(this);
        }
    }

    private void mapFeatureFlagCallbackToListener(Object featureFlagCallback, OrgSettingsCallback callback) {
        featureFlagCallbackToListenerMap.put(featureFlagCallback, callback);
    }

    private void removeFeatureFlagCallbackMapping(Object callback) {
        featureFlagCallbackToListenerMap.remove(callback);
    }

    /**
     * Cancels a pending flag request; a callback that was already answered, or was never pending,
     * has no mapping, so the lookup returns null and the method returns without effect.
     */
    public synchronized void unregisterFeatureFlagCallback(FeatureFlagCallback featureFlagCallback) {
        OrgSettingsCallback orgSettingsCallback = featureFlagCallbackToListenerMap.get(featureFlagCallback);

        if (orgSettingsCallback != null) {
            unregisterListener(orgSettingsCallback);
            removeFeatureFlagCallbackMapping(featureFlagCallback);
        }

    }


    /**
     * Hands over the whole settings model; any non-empty cached JSON is used whether or not it is
     * stale, and a refresh is then started if storage reports it stale.
     */
    public void fetchOrgSettings(final OrgSettingsCallback callback) {
        Log.i(TAG, "Getting Org Settings");

        String orgSettingsJsonString = orgSettingsStorage.getOrgSettings();
        if (!TextUtils.isEmpty(orgSettingsJsonString)) {
            Log.i(TAG, "Found cached org settings");
            OrgSettingsModel orgSettings = new Gson().fromJson(
                orgSettingsJsonString, OrgSettingsModel.class);
            // The caller is answered before the staleness check, so it may receive old settings
            // while a refresh runs.
            callback.onOrgSettingsReceived(orgSettings);
            refreshOrgSettingsCacheIfStale();
        } else {
            // This listener is not put in featureFlagCallbackToListenerMap, so it cannot be
            // cancelled through unregisterFeatureFlagCallback.
            registerListener(new OrgSettingsCallback() {
                @Override
                public void onOrgSettingsReceived(OrgSettingsModel orgSettings) {
                    callback.onOrgSettingsReceived(orgSettings);
                    unregisterListener(this);
                }

                @Override
                public void onOrgSettingsFailed(OktaNetworkingException exception) {
                    callback.onOrgSettingsFailed(exception);
                    unregisterListener(this);
                }
            });

            getOrgSettings(this);
        }
    }

    /**
     * Check the status of the org setting flag.
     *
     * @param callback The callback to call with the result.
     * @param setting The setting to check for.
     */
    public <T> void checkOrgSetting(final FeatureFlagCallback<T> callback, final String setting, final Class<T> requestedType, final T defaultValue) {
        // Looks up a single typed setting, using the same cache-first flow as fetchOrgSettings;
        // with an empty cache the result comes only after the server fetch finishes.
        Log.i(TAG, "Checking for org setting: " + setting);

        String orgSettingsJsonString = orgSettingsStorage.getOrgSettings();
        if (!TextUtils.isEmpty(orgSettingsJsonString)) {
            Log.i(TAG, "Found cached org settings");
            OrgSettingsModel orgSettings = new Gson().fromJson(
                orgSettingsJsonString, OrgSettingsModel.class);
            checkOrgSetting(callback, setting, requestedType, defaultValue, orgSettings);
            refreshOrgSettingsCacheIfStale();
        } else {
            registerListener(new OrgSettingsCallback() {
                @Override
                public void onOrgSettingsReceived(OrgSettingsModel orgSettings) {
                    checkOrgSetting(callback, setting, requestedType, defaultValue, orgSettings);
                    unregisterListener(this);
                }

                @Override
                public void onOrgSettingsFailed(OktaNetworkingException exception) {
                    // On a failed fetch, only the setting name is reported; defaultValue is not
                    // used on this path.
                    callback.onFailure(setting);
                    unregisterListener(this);
                }
            });

            getOrgSettings(this);
        }
    }

    /**
     * Performs the actual lookup on a model already in hand, passing requestedType and
     * defaultValue on to OrgSettingsModel.getSetting; it is protected so a subclass can change how
     * a setting is read.
     */
    protected <T> void checkOrgSetting(
        FeatureFlagCallback<T> callback,
        String setting,
        Class<T> requestedType,
        T defaultValue,
        OrgSettingsModel orgSettings) {
        Log.i(TAG, "Checking for setting " + setting);

        callback.onOrgSettingChecked(
            setting, orgSettings.getSetting(setting, requestedType, defaultValue));
    }

    private void getOrgSettings(OrgSettingsCallback callback) {
        // The first caller flips false to true and starts the request; any caller arriving before
        // a server callback clears the flag only logs, and relies on its registered listener.
        if (isCheckingServer.compareAndSet(false, true)) {
            Log.i(TAG, "Fetching org settings from server");
            featureClient.fetchOrgSettings(callback, "com.okta.android.mobile.oktamobile", "OktaMobile");
        } else {
            Log.v(TAG, "Already checking server for org settings");
        }
    }

    @Override
    public void onOrgSettingsReceived(OrgSettingsModel orgSettings) {
        Log.i(TAG, "Org settings received from server");
        Log.d(TAG, "Org feature flags: " + orgSettings.getFeatures().toString());
        Log.d(TAG, "Org settings: " + orgSettings.getSettings().toString());

        // Cleared before storing and notifying, so a request made from inside a listener below can
        // start a new fetch.
        isCheckingServer.set(false);

        // Stored before the listeners run, so any lookup a listener makes reads the new settings
        // from storage.
        String orgSettingsJsonString = new Gson().toJson(orgSettings);
        orgSettingsStorage.setOrgSettings(orgSettingsJsonString);

        // The one-shot listeners unregister themselves while this loop runs.
        for (OrgSettingsCallback featureFlagCaller : (List<OrgSettingsCallback>) getListeners()) {
            Log.v(TAG, "Calling back " + featureFlagCaller.toString());
            featureFlagCaller.onOrgSettingsReceived(orgSettings);
        }
    }

    @Override
    public void onOrgSettingsFailed(OktaNetworkingException exception) {
        Log.w(TAG, "Failed to fetch org settings from server");

        isCheckingServer.set(false);

        // Storage is left unchanged on failure, so previously cached JSON stays available to later
        // cache-first lookups.
        for (OrgSettingsCallback featureFlagCaller : (List<OrgSettingsCallback>) getListeners()) {
            Log.v(TAG, "Calling back " + featureFlagCaller.toString());
            featureFlagCaller.onOrgSettingsFailed(exception);
        }
    }

    /**
     * Starts a fetch only when storage reports the cache stale, and goes through getOrgSettings so
     * it never duplicates an in-flight fetch; the result goes to this manager's
     * onOrgSettingsReceived.
     */
    public void refreshOrgSettingsCacheIfStale() {
        Log.d(TAG, "Checking if org settings are stale.");
        if (orgSettingsStorage.isOrgSettingsCacheStale()) {
            Log.d(TAG, "Org settings stale, attempting to refresh.");
            getOrgSettings(this);
        }
    }

    /**
     * Example: allowStaleValue true with stale but non-empty JSON returns the parsed model, while
     * allowStaleValue false with the same JSON returns null; empty JSON always returns null.
     */
    private OrgSettingsModel getCachedOrgSettings(boolean allowStaleValue) {
        String orgSettingsJsonString = orgSettingsStorage.getOrgSettings();
        if (TextUtils.isEmpty(orgSettingsJsonString)) {
            Log.d(TAG, "Org settings not cached, attempting to fetch.");
            return null;
        } else if (!allowStaleValue && orgSettingsStorage.isOrgSettingsCacheStale()) {
            Log.d(TAG, "Org settings stale, attempting to refresh.");
            return null;
        } else {
            Log.i(TAG, "Found fresh cached org settings");
            return new Gson().fromJson(orgSettingsJsonString, OrgSettingsModel.class);
        }
    }
}
