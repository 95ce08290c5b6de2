/*
 * Describes the GET request for the cached-credentials eligibility check, authenticated with an
 * ApiToken. The subclass fixes the method, app name and relative path, and passes the URL,
 * payload, listeners and token to OKBaseJsonObjectRequest.
 */
package com.okta.android.mobile.oktamobile.client.mim;

import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.ApiToken;

import org.json.JSONObject;

public class DelAuthCredsCacheIsEligibleRequest extends OKBaseJsonObjectRequest{

	/**
	 * Static and non-final, and read both by the constructor and by getMethod, so changing it
	 * affects every instance created later.
	 */
	protected static int httpMethod = Request.Method.GET;

	public DelAuthCredsCacheIsEligibleRequest(
			String baseUrl,
			JSONObject payload,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener,
			ApiToken apiToken){
		super(httpMethod, baseUrl, payload, listener, errorListener, apiToken);
	}

	@Override
	public int getMethod(){
		return httpMethod;
	}

	@Override
	public String getAppName() {
		return "OktaMobile";
	}

	@Override
	public String getRelativeUrl() {
		return "/api/internal/mim/easDelauth";
	}
}
