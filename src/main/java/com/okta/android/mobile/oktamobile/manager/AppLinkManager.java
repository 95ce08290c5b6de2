package com.okta.android.mobile.oktamobile.manager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okta.android.mobile.oktamobile.callbackinterface.TabsDownloadCallback;
import com.okta.android.mobile.oktamobile.client.user.AppLink;
import com.okta.android.mobile.oktamobile.client.user.OktaTab;
import com.okta.android.mobile.oktamobile.client.user.UserClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.utilities.ClipboardWatcherStarter;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;

/**
 * Fetches and caches the user's home tabs with their app links, and tells every registered
 * TabsDownloadCallback how the fetch went.
 */
@Singleton
public class AppLinkManager extends NetworkCacheManager<TabsDownloadCallback> {
    private static final String TAG = AppLinkManager.class.getSimpleName();
    private static final String TABS_KEY = "tabs";

    private final UserClient userClient;
    private final ClipboardWatcherStarter clipboardWatcherStarter;

    @Inject
    public AppLinkManager(Clock clock, UserClient userClient,
                          ClipboardWatcherStarter clipboardWatcherStarter) {
        super(clock);
        this.userClient = userClient;
        this.clipboardWatcherStarter = clipboardWatcherStarter;
    }

    /**
     * Always makes a network request. The cached tabs are replaced only on success.
     */
    public void fetchTabbedAppLinks() {
        Log.i(TAG, "Fetching tabbed app links");
        Response.Listener<JSONArray> responseListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                List<OktaTab> tabs = new Gson().fromJson(response.toString(),
                        new TypeToken<ArrayList<OktaTab>>() { }.getType());
                cacheItem(TABS_KEY, tabs, -1L);
                // The user is signed in now, so the org's device trust setting can be read.
                clipboardWatcherStarter.startClipboardWatcher();
                for (TabsDownloadCallback listener : getListeners()) {
                    listener.tabsDownloadSuccessful();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                for (TabsDownloadCallback listener : getListeners()) {
                    listener.tabsDownloadFailed();
                }
            }
        };
        userClient.getTabbedAppLinks(responseListener, errorListener);
    }

    /**
     * Null until tabs have been fetched.
     */
    public List<OktaTab> getAllTabs() {
        return getItem(TABS_KEY, ArrayList.class);
    }

    /**
     * The tab's visible app links, or null when the tab is not known.
     */
    public List<AppLink> getAppLinksForTab(String tabId) {
        List<OktaTab> tabs = getAllTabs();
        if (tabs == null) {
            return null;
        }
        for (OktaTab tab : tabs) {
            if (tab.getId().equals(tabId)) {
                List<AppLink> appLinks = new ArrayList<>();
                for (AppLink appLink : tab.getAppLinks()) {
                    if (!appLink.isHidden()) {
                        appLinks.add(appLink);
                    }
                }
                return appLinks;
            }
        }
        return null;
    }

    /**
     * Counts the distinct app links, over all tabs, that belong to the app instance. A link shown
     * in several tabs counts once.
     */
    public int getCountOfAppInstanceInAllAppLinks(String appInstanceId) {
        List<OktaTab> tabs = getAllTabs();
        if (tabs == null) {
            return 0;
        }
        Set<String> linkUrls = new HashSet<>();
        for (OktaTab tab : tabs) {
            for (AppLink appLink : tab.getAppLinks()) {
                if (appInstanceId.equals(appLink.getAppInstanceId())) {
                    linkUrls.add(appLink.getLinkUrl());
                }
            }
        }
        return linkUrls.size();
    }

    public void clearCachedAppLinks() {
        clearItem(TABS_KEY);
    }
}
