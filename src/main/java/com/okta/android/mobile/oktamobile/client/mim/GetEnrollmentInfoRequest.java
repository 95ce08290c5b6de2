/*
 * Describes the PUT to the v2 enrollment-status endpoint, authenticated with an ApiToken. A reply
 * with an empty body counts as success with an empty JSON object, so those bytes never reach the
 * base JSON parser.
 */
package com.okta.android.mobile.oktamobile.client.mim;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.ApiToken;

import org.json.JSONObject;

public class GetEnrollmentInfoRequest extends OKBaseJsonObjectRequest {

	protected static int httpMethod = Request.Method.PUT;

	public GetEnrollmentInfoRequest(
			String baseUrl,
			JSONObject payload,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener,
			ApiToken apiToken) {
		super(httpMethod, baseUrl, payload, listener, errorListener, apiToken);
	}

	@Override
	public int getMethod() {
	  return httpMethod;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		// An empty body is not valid JSON. Passing a null cache entry means the listener receives
		// {} and Volley caches nothing for this reply, while any non-empty body goes to the base
		// parser.
		if (response.data.length == 0) {
			return Response.success(new JSONObject(), null);
		} else {
			return super.parseNetworkResponse(response);
		}
	}

	@Override
	public String getAppName() {
		return "OktaMobile";
	}

	@Override
	public String getRelativeUrl() {
		return "/api/internal/v2/mim/enrollmentStatus";
	}
}
