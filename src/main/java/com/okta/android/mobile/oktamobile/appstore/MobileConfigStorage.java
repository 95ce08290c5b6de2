/*
 * Keeps the mobile app configuration list as a JSON string in shared preferences, plus an
 * in-memory map from app link keys to Android package names. set stores the JSON and reads it back
 * through get, which parses it with Gson and drops configs without app instances; set then
 * rebuilds the map from that list. getAndroidPackageName and hasNativeAppSupport answer from the
 * map only, so they give null or false until set runs in this instance; clear removes both.
 */
package com.okta.android.mobile.oktamobile.appstore;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.client.app.MobileClientAppInstances;
import com.okta.android.mobile.oktamobile.client.app.MobileConfig;
import com.okta.android.mobile.oktamobile.client.app.MobileConfigList;
import com.okta.android.mobile.oktamobile.client.user.AppLink;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.manager.AppLinkManager;
import com.okta.lib.android.common.utilities.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class MobileConfigStorage {
    private static final String TAG = MobileConfigStorage.class.getSimpleName();

    private final AppLinkManager appLinkManager;
    private final CommonPreferences commonPreferences;
    /**
     * Null until set is called, and again after clear; lookups treat null as no mapping.
     */
    private Map<String, String> appLinkToPackageName;

    @Inject
    public MobileConfigStorage(AppLinkManager appLinkManager,
                               @Named("OktaMobile_SharedPreferences")
                                       CommonPreferences commonPreferences) {
        this.appLinkManager = appLinkManager;
        this.commonPreferences = commonPreferences;
    }

    /**
     * Stores the app list encoded as given JSON string in storage.
     *
     * @param json the app list JSON
     */
    public void set(String json) {
        commonPreferences.set("mobileconfigslist", json);
        // Reading back through get, instead of parsing the argument, builds the map from the
        // filtered list, so configs without app instances add no entries.
        appLinkToPackageName = buildAppLinkToPackageNameMap(get());
        Log.v(TAG, "AppLink to package name: " + appLinkToPackageName.toString());
    }

    /**
     * Returns the app list stored in shared preferences as a JSON.
     *
     * @return the app list JSON
     */
    private String getAsString() {
        return commonPreferences.getString("mobileconfigslist");
    }

    /**
     * Returns the app list stored in shared preferences.
     *
     * @return the app list
     */
    public List<MobileConfig> get() {
        String mobileConfigListJSON;
        mobileConfigListJSON = getAsString();
        // When nothing is stored, the result is an empty list rather than null.
        if (mobileConfigListJSON == null) {
            return new ArrayList<>();
        }

        Gson gson = new Gson();
        // Malformed JSON is not caught here, so a Gson parse error reaches the caller.
        MobileConfigList mobileConfigList = gson.fromJson(mobileConfigListJSON,
                                                          MobileConfigList.class);
        return getAssignedMobileConfigs(mobileConfigList);
    }

    /**
     * Removes the app list from shared preferences.
     */
    public void clear() {
        commonPreferences.removeKey("mobileconfigslist");
        appLinkToPackageName = null;
    }

    public boolean hasNativeAppSupport(AppLink appLink) {
        return getAndroidPackageName(appLink) != null;
    }

    public String getAndroidPackageName(AppLink appLink) {
        // A lookup needs both a built map and a non-empty link URL; if either is missing, the
        // result is null.
        if (appLinkToPackageName == null || TextUtils.isEmpty(appLink.getLinkUrl())) {
            Log.d(TAG, "appLinkToPackageName or appLink is null");
            return null;
        }
        Log.v(TAG, "Checking if " + appLink.getAppInstanceId() +
                " is in " + appLinkToPackageName.toString());
        // The storage-key entry wins; the bare app instance ID is the fallback, and it only holds
        // entries from configs without a link ID.
        String storageKey = appLinkToPackageName.get(appLink.getStorageKey());
        return storageKey == null ? appLinkToPackageName.get(appLink.getAppInstanceId()) :
                storageKey;
    }

    /**
     * A config with a link ID maps under appInstanceId-linkId, so instance A with link L gives key
     * A-L. Without a link ID, an instance is mapped under its bare ID only on its first sighting,
     * and only when AppLinkManager counts it in exactly one app link. Any later sighting without a
     * link ID removes the entry: instance A listed under two configs without link IDs is added and
     * then removed.
     */
    private Map<String, String> buildAppLinkToPackageNameMap(List<MobileConfig> mobileConfigs) {
        Map<String, String> appLinkToPackage = new HashMap<>();
        Set<String> seenInstanceIds = new HashSet<>();
        for (MobileConfig config : mobileConfigs) {
            // The instance list is non-null here because get only returns configs that have at
            // least one instance.
            for (MobileClientAppInstances instance : config.mobileClientAppInstances) {
                String appInstanceId = instance.appInstanceId;
                String linkId = config.getLinkId();
                if (!TextUtils.isEmpty(linkId)) {
                    appLinkToPackage.put(appInstanceId + '-' + linkId, config.getBundleId());
                } else if (!seenInstanceIds.contains(appInstanceId) &&
                        appLinkManager.getCountOfAppInstanceInAllAppLinks(appInstanceId) == 1) {
                        appLinkToPackage.put(appInstanceId, config.getBundleId());
                } else {
                    appLinkToPackage.remove(appInstanceId);
                }
                seenInstanceIds.add(appInstanceId);
            }
        }
        return appLinkToPackage;
    }

    /**
     * Takes a Gson MobileConfigList and returns a list of MobileConfigs filtered by those which
     * have an AppInstanceId.
     *
     * @param mobileConfigList a MobileConfigList
     * @return the list of filtered & assigned MobileConfigs, will never be null.
     */
    private List<MobileConfig> getAssignedMobileConfigs(MobileConfigList mobileConfigList) {
        List<MobileConfig> filteredConfigs = new ArrayList<>();

        // Keeps the original order and drops a config when its instance list is null or empty.
        for (MobileConfig mobileConfig : mobileConfigList.getMobileConfigs()) {
            List<MobileClientAppInstances> instances = mobileConfig.mobileClientAppInstances;
            boolean hasAppInstances = instances != null && !instances.isEmpty();

            if (hasAppInstances) {
                filteredConfigs.add(mobileConfig);
            }
        }

        return filteredConfigs;
    }
}
