package com.okta.android.mobile.oktamobile.client.session;

import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.ApiToken;

import org.json.JSONObject;

/**
 * Request object to create a new session with Api Token.
 */
public class SessionCreateRequest extends OKBaseJsonObjectRequest {

	// Http Method.
	protected static int httpMethod = Request.Method.POST;

	/**
	 * Constructor that specifies how the request is configured;
	 * what listeners to invoke upon response and the json body
     * of the request.
	 * @param url request url
	 * @param sessionRequestModel request body model object
	 * @param listener Some sort of callback for authentication status
	 * @param errorListener Some sort of callback to notify that an error has occurred
	 * @param apiToken api token used to authenticate the request
	 */
	public SessionCreateRequest(String url,
                                JSONObject sessionRequestModel,
                                Response.Listener<JSONObject> listener,
								Response.ErrorListener errorListener,
                                ApiToken apiToken) {

		// apiToken is handed to the base request and is the only credential. The body from
		// SessionClientImpl.createSession is always an empty object.
		super(httpMethod,
              url,
              sessionRequestModel,
              listener,
              errorListener,
              apiToken);
	}

	/**
	 * Return the method for this Request.
	 * @return the HTTP method
	 */
	@Override
	public int getMethod() {
		// This is the static field also given to the constructor. Changing the field changes both
		// for every later request of this type.
		return httpMethod;
	}

    @Override
    public String getAppName() {
        return "OktaMobile";
    }

	/**
	 * Return the URL path appended to the base Okta Domain.
	 * @return The relative url string.
	 */
	@Override
    public String getRelativeUrl() {
        return "/api/v1/sessions/me";
    }
}
