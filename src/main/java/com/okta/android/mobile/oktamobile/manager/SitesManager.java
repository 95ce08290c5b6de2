/*
 * Loads the user's site lists over the network, keeps them in the inherited cache, and resolves a
 * host to the credential endpoint of a matching auth site. fetchSites turns one response into auth
 * sites keyed by auth URL and plugin sites keyed by app instance id, caches both, then notifies
 * listeners. loadSites serves cached plugin sites or falls back to fetchSites. fetchCreds reads
 * only the cached auth sites, so a fetch must have finished before it can succeed. The class is
 * its own SitesManagerCallback, and its four callback methods pass each result on to the
 * registered listeners.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.callbackinterface.SitesManagerCallback;
import com.okta.android.mobile.oktamobile.client.sites.AuthSite;
import com.okta.android.mobile.oktamobile.client.sites.AuthSiteCred;
import com.okta.android.mobile.oktamobile.client.sites.AuthSiteCredClient;
import com.okta.android.mobile.oktamobile.client.sites.PluginSite;
import com.okta.android.mobile.oktamobile.client.sites.SitesClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class SitesManager extends NetworkCacheManager<SitesManagerCallback> implements SitesManagerCallback {
    private static final String TAG = SitesManager.class.getSimpleName();

    private final SitesClient sitesClient;
    private final AuthSiteCredClient authSiteCredClient;

    @Inject
    public SitesManager(Clock clock, SitesClient sitesClient, AuthSiteCredClient authSiteCredClient) {
        super(clock);
        this.sitesClient = sitesClient;
        this.authSiteCredClient = authSiteCredClient;
    }

    public void fetchSites() {
        Log.i(TAG, "Fetching sites");
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            // Both maps belong to this one listener, so each fetchSites call starts with empty
            // maps; a duplicate authURL or appInstanceId in the response keeps only the later
            // entry.
            HashMap<String, PluginSite> pluginSites = new HashMap<>();
            HashMap<String, AuthSite> authSites = new HashMap<>();

            @Override
            public void onResponse(JSONObject response) {
                // Each array has its own try block, so a missing or malformed authSite array is
                // logged and skipped while the site array is still processed. If an element fails
                // midway, entries parsed before it stay in the map, but setAuthSites is not
                // reached and the earlier cache stays as it was.
                try {
                    JSONArray jsonArray = response.getJSONArray("authSite");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonSite = (JSONObject) jsonArray.get(i);
                        AuthSite site = parseAuthSiteResponse(jsonSite);
                        authSites.put(site.getAuthURL(), site);
                    }
                    setAuthSites(authSites);
                } catch (JSONException e) {
                    Log.e(TAG, "Error fetching authSites", e);
                }

                try {
                    JSONArray jsonArray = response.getJSONArray("site");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonSite = (JSONObject) jsonArray.get(i);
                        PluginSite site = parsePluginSiteResponse(jsonSite);
                        pluginSites.put(site.appInstanceId(), site);
                    }
                    setPluginSites(pluginSites);
                } catch (JSONException e) {
                    Log.e(TAG, "Error fetching pluginSites", e);
                }
                // Runs whether or not parsing worked, so listeners get what was parsed: with two
                // good plugin entries and a bad third, they receive those two while the cache
                // keeps its previous plugin sites. sitesFetchFailed comes only from the error
                // listener below.
                sitesFetchDone(pluginSites);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                sitesFetchFailed();
            }
        };

        sitesClient.getSites(responseListener, errorListener);
    }

    public void loadSites() {
        HashMap<String, PluginSite> pluginSites = getPluginSites();
        // A cache hit notifies listeners synchronously, inside this call; a miss starts a request
        // and listeners hear back later. Only the plugin-site cache is checked, so a fetch is
        // skipped even when no auth sites are cached.
        if (pluginSites != null) {
            sitesFetchDone(pluginSites);
        } else {
            fetchSites();
        }
    }

    public void fetchCreds(String siteStr) {
        Log.i(TAG, "Fetching site creds");

        // Drop anything after the first colon, e.g. a port
        String matchStr = siteStr;
        if (siteStr.indexOf(':') >= 0) {
            matchStr = siteStr.split(":")[0];
        }

        // Fails at once, with no request, when auth sites have not been cached yet or after
        // clearSites.
        HashMap<String, AuthSite> sites = getAuthSites();
        if (sites == null) {
            Log.v(TAG, "No auth sites found");
            authSitesCredFetchFailed();
            return;
        }

        // Checks for regular family of URLs
        Pattern p = Pattern.compile("^https?://" + Pattern.quote(matchStr) + "/");
        for (String key : sites.keySet()) {
            Log.v(TAG, "Checking " + matchStr + " against " + key);
            if (p.matcher(key).find()) {
                // Fetch auth credential
                Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        AuthSiteCred cred = parseAuthSiteCredResponse(response);
                        authSitesCredFetchDone(cred);
                    }
                };

                Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                        authSitesCredFetchFailed();
                    }
                };

                authSiteCredClient.getCred(sites.get(key).getCredURI(), responseListener, errorListener);
                // Only the first match sends a request, and returning here keeps the failure
                // report below from also firing.
                return;
            }
        }
        Log.d(TAG, "Did not find " + siteStr + " in authSites");
        authSitesCredFetchFailed();
    }

    @Override
    public void sitesFetchFailed() {
        // Sends the event to each listener registered on the inherited manager, in list order; the
        // other three callback methods work the same way.
        for (SitesManagerCallback listener : (List<SitesManagerCallback>) getListeners()) {
            listener.sitesFetchFailed();
        }
    }

    @Override
    public void sitesFetchDone(HashMap<String, PluginSite> pluginSites) {
        for (SitesManagerCallback listener : (List<SitesManagerCallback>) getListeners()) {
            listener.sitesFetchDone(pluginSites);
        }
    }

    @Override
    public void authSitesCredFetchFailed() {
        for (SitesManagerCallback listener : (List<SitesManagerCallback>) getListeners()) {
            listener.authSitesCredFetchFailed();
        }
    }

    @Override
    public void authSitesCredFetchDone(AuthSiteCred cred) {
        for (SitesManagerCallback listener : (List<SitesManagerCallback>) getListeners()) {
            listener.authSitesCredFetchDone(cred);
        }
    }

    public void clearSites() {
        // Removes both cache entries, so the next loadSites fetches again and fetchCreds fails
        // until that fetch is done.
        clearItem("authSites");
        clearItem("pluginSites");
    }

    private AuthSiteCred parseAuthSiteCredResponse(JSONObject jsonSite) {
        Gson gson = new Gson();
        return gson.fromJson(jsonSite.toString(), AuthSiteCred.class);
    }

    private AuthSite parseAuthSiteResponse(JSONObject jsonSite) {
        Gson gson = new Gson();
        return gson.fromJson(jsonSite.toString(), AuthSite.class);
    }

    private PluginSite parsePluginSiteResponse(JSONObject jsonSite) {
        Gson gson = new Gson();
        return gson.fromJson(jsonSite.toString(), PluginSite.class);
    }

    private void setAuthSites(HashMap<String, AuthSite> authSites) {
        cacheItem("authSites", authSites, -1L);
    }

    private HashMap<String, AuthSite> getAuthSites() {
        return getItem("authSites", HashMap.class);
    }

    private void setPluginSites(Map<String, PluginSite> pluginSites) {
        cacheItem("pluginSites", pluginSites, -1L);
    }

    private HashMap<String, PluginSite> getPluginSites() {
        return getItem("pluginSites", HashMap.class);
    }
}
