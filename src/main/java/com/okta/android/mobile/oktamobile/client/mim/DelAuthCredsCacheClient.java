/*
 * Builds and queues two authenticated requests against the MIM credential cache endpoints through
 * the MdmApiClient base class. One posts a username and password together with the device
 * identifier; the other asks whether the current user is eligible. Both read the base URL and API
 * token from the base class at call time. Results reach the caller later through the supplied
 * Volley listeners, never as a return value.
 */
package com.okta.android.mobile.oktamobile.client.mim;

import com.android.volley.Response;
import com.okta.android.mobile.oktamobile.client.MdmApiClient;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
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

public class DelAuthCredsCacheClient extends MdmApiClient {

	/**
	 * Supplies the device identifier put into every credentials payload; the other dependencies
	 * are handed to the base class.
	 */
	private final DeviceInfoCollector deviceInfoCollector;

	@Inject
	public DelAuthCredsCacheClient(
			VolleyClient okHttpClient,
			UserAgentManager userAgentManager,
			Lazy<CachedApiTokenStorage> cachedApiTokenStorage,
			Lazy<SessionStorage> sessionStorage,
			EnrollmentStorage enrollmentStorage,
			BaseUrlStorage baseUrlStorage,
			DeviceIdentifierStorage deviceIdentifierStorage,
			DeviceInfoCollector deviceInfoCollector) {
		// The base class keeps these dependencies and provides the getBaseUrl, getApiToken and
		// enqueueRequest calls used below.
		super(
				okHttpClient,
				userAgentManager,
				cachedApiTokenStorage,
				sessionStorage,
				enrollmentStorage,
				baseUrlStorage,
				deviceIdentifierStorage);
		this.deviceInfoCollector = deviceInfoCollector;
	}

	/**
	 * Returns at once; the server's reply or failure arrives later through listener or
	 * errorListener.
	 */
	public void sendCreds(
			String username,
			String password,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener){

		JSONObject requestBody = new JSONObject();
		// If building the body fails, the error is logged and rethrown unchecked, so the caller
		// sees an exception and nothing is queued.
		try {
			requestBody.put("oktaMobileId", deviceInfoCollector.getOktaId());
			requestBody.put("username", username);
			requestBody.put("password", password);
		} catch (JSONException e) {
			Log.e(getTag(), e.getLocalizedMessage());
			throw new RuntimeException(e);
		}

		// The token is fetched on each send, not stored, so a replaced token is used by the next
		// call.
		final DelAuthCredsCacheUpdateRequest request = new DelAuthCredsCacheUpdateRequest(
				getBaseUrl(),
				requestBody,
				listener,
				errorListener,
				getApiToken());

		enqueueRequest(request);
	}

	public void isCurrentUserEligibleForCachedDelauthCreds(
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener){
		// Passes a null payload because this request is a GET with no body.
		final DelAuthCredsCacheIsEligibleRequest request = new DelAuthCredsCacheIsEligibleRequest(
				getBaseUrl(),
				null,
				listener,
				errorListener,
				getApiToken());
		enqueueRequest(request);
	}

	/**
	 * Tag used when logging the payload error in sendCreds.
	 */
	@Override
	public String getTag(){
		return DelAuthCredsCacheClient.class.getSimpleName();
	}
}
