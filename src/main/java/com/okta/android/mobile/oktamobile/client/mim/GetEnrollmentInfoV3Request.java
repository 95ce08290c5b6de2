/*
 * Describes the PUT to the v3 enrollment-status endpoint, authenticated with a SessionToken
 * instead of an ApiToken. Like the v2 request, a reply with an empty body counts as success with
 * an empty JSON object.
 */
package com.okta.android.mobile.oktamobile.client.mim;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.SessionToken;

import org.json.JSONObject;

public class GetEnrollmentInfoV3Request extends OKBaseJsonObjectRequest {

	protected static int httpMethod = Request.Method.PUT;

	public GetEnrollmentInfoV3Request(
			String baseUrl,
			JSONObject payload,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener,
			SessionToken apiToken) {
		super(httpMethod, baseUrl, payload, listener, errorListener, apiToken);
	}

	@Override
	public int getMethod() {
		return httpMethod;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		// A zero-length body would fail as JSON, so the listener gets {} with a null cache entry
		// and nothing is cached; any other body goes to the base parser.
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
		return "/api/internal/v3/mim/enrollmentStatus";
	}
}
