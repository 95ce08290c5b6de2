/*
 * Callback for two fetches: the sites, as a HashMap of PluginSite keyed by string, and an
 * AuthSiteCred credential. Each fetch reports either success or failure.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

import com.okta.android.mobile.oktamobile.client.sites.AuthSiteCred;
import com.okta.android.mobile.oktamobile.client.sites.PluginSite;

import java.util.HashMap;

public interface SitesManagerCallback {
    void sitesFetchDone(HashMap<String, PluginSite> sites);
    void sitesFetchFailed();
    void authSitesCredFetchDone(AuthSiteCred credential);
    void authSitesCredFetchFailed();
}
