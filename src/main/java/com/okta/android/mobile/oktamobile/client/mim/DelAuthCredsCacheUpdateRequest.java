/*
 * Describes the POST that sends credentials to the MIM cache path, authenticated with an ApiToken.
 * The subclass fixes the method, app name and relative path, and leaves building and sending the
 * JSON body to OKBaseJsonObjectRequest.
 */
package com.okta.android.mobile.oktamobile.client.mim;

import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.ApiToken;

import org.json.JSONObject;

public class DelAuthCredsCacheUpdateRequest extends OKBaseJsonObjectRequest{

	/**
	 * Static and non-final, and used both in the super call and by getMethod, so changing it
	 * affects every instance created later.
	 */
	protected static int httpMethod = Request.Method.POST;

	public DelAuthCredsCacheUpdateRequest(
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
		return "/api/internal/mim/sendEas";
	}
}
