/*
 * Reads and updates a single app assignment, selected by id, on top of the MdmApiClient base. Both
 * calls build a request with the base URL and API token read from the superclass at call time,
 * queue it and return at once, so outcomes reach the caller only through the Volley listeners. The
 * update first packs the username and password into a JSON body, and it is the only path here that
 * can stop before queueing.
 */
package com.okta.android.mobile.oktamobile.client.appassignment;

import com.android.volley.Response;
import com.okta.android.mobile.oktamobile.client.MdmApiClient;
import com.okta.android.mobile.oktamobile.client.mim.EnrollmentStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.CachedApiTokenStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.utility.UserAgentManager;

import dagger.Lazy;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class AppAssignmentClient extends MdmApiClient {

    @Inject
    public AppAssignmentClient(final VolleyClient volleyClient,
                               final UserAgentManager userAgentManager,
                               final Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
                               final Lazy<SessionStorage> sessionStorage,
                               final EnrollmentStorage enrollmentStorage,
                               final BaseUrlStorage baseUrlStorage,
                               final DeviceIdentifierStorage deviceIdentifierStorage) {
        super(volleyClient, userAgentManager, cachedApiTokenStorage, sessionStorage, enrollmentStorage,
                baseUrlStorage, deviceIdentifierStorage);
    }

    /**
     * Uses getApiToken(), whereas AppClient's calls use getSession(), so these requests carry an
     * ApiToken rather than a SessionToken. The body is null for the GET.
     */
    public void getAppAssignment(Response.Listener<JSONObject> responseListener,
                                 Response.ErrorListener errorListener,
                                 String appAssignmentId) {
        enqueueRequest(new AppAssignmentGetRequest(getBaseUrl(),
                null,
                responseListener,
                errorListener,
                getApiToken(),
                appAssignmentId));
    }

    /**
     * Builds a body holding exactly two keys; with username "ann" and password "pw1" it is
     * {"username":"ann","password":"pw1"}. A null argument leaves its key out, because
     * JSONObject.put with a null value removes the key.
     */
    public void updateAppAssignment(Response.Listener<JSONObject> responseListener,
                                    Response.ErrorListener errorListener,
                                    String appAssignmentId,
                                    String username,
                                    String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", username);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            Log.e(getTag(), e.getLocalizedMessage());
            return;
        }
        enqueueRequest(new AppAssignmentCredentialUpdateRequest(getBaseUrl(),
                jsonObject,
                responseListener,
                errorListener,
                getApiToken(),
                appAssignmentId));
    }

    /**
     * Returns the fully qualified class name, while AppClient returns the simple name.
     */
    @Override
    public String getTag() {
        return AppAssignmentClient.class.getName();
    }
}
