/*
 * Builds and queues the two app-related requests on top of the inherited MdmApiClient methods. One
 * is a GET of the native apps listed for this device instance. The other is a PUT of an app
 * inventory body to a path the caller picks. Both methods read the base URL and session token from
 * the superclass at call time, pass the request to enqueueRequest and return at once, so results
 * arrive only through the supplied Volley listeners. The injected DeviceInfoCollector is the only
 * state this class adds.
 */
package com.okta.android.mobile.oktamobile.client.app;

import com.android.volley.Response;
import com.okta.android.mobile.oktamobile.client.MdmApiClient;
import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * API client to fetch native applications assigned to the user can also send the app inventory
 * data to the server
 */
public class AppClient extends MdmApiClient {

    /**
     * Supplies the device instance id for the GET path; the other collaborators are handed to the
     * superclass and kept there.
     */
    private final DeviceInfoCollector deviceInfoCollector;

    @Inject
    public AppClient(final VolleyClient volleyClient,
                     final UserAgentManager userAgentManager,
                     final Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
                     final Lazy<SessionStorage> sessionStorage,
                     final EnrollmentStorage enrollmentStorage,
                     final BaseUrlStorage baseUrlStorage,
                     final DeviceIdentifierStorage deviceIdentifierStorage,
                     final DeviceInfoCollector deviceInfoCollector) {
        super(volleyClient, userAgentManager, cachedApiTokenStorage, sessionStorage, enrollmentStorage,
                baseUrlStorage, deviceIdentifierStorage);
        this.deviceInfoCollector = deviceInfoCollector;
    }

    /**
     * Calls getOktaId() on each fetch instead of caching it, so a changed id is picked up by the
     * next call. The body is null because the GET carries none.
     */
    public void getApps(Response.Listener<JSONObject> responseListener,
                        Response.ErrorListener errorListener) {
        enqueueRequest(new AppGetRequest(getBaseUrl(),
                deviceInfoCollector.getOktaId(),
                null,
                responseListener,
                errorListener,
                getSession()));
    }

    /**
     * relativeUrl is passed through unchanged as the request path. An empty reply body is turned
     * into a success with an empty JSONObject by AppInventoryPutRequest.
     */
    public void putAppInventory(String relativeUrl,
                                JSONObject jsonObject,
                                Response.Listener<JSONObject> responseListener,
                                Response.ErrorListener errorListener) {
        enqueueRequest(new AppInventoryPutRequest(getBaseUrl(),
                relativeUrl,
                jsonObject,
                responseListener,
                errorListener,
                getSession()));
    }

    @Override
    public String getTag() {
        return AppClient.class.getSimpleName();
    }
}
