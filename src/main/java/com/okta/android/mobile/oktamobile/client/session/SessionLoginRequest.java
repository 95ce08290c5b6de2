package com.okta.android.mobile.oktamobile.client.session;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.okta.lib.android.networking.framework.request.OKBaseJsonObjectRequest;
import com.okta.lib.android.networking.framework.token.Token;

import org.json.JSONObject;

/**
 * Request object to create a new session with Username and Password.
 */
public class SessionLoginRequest extends OKBaseJsonObjectRequest {

	// Http Method.
	protected static int httpMethod = Request.Method.POST;

	private static final String TAG = SessionLoginRequest.class.getSimpleName();

	/**
	 * Constructor that specifies how the request is configured;
	 * what listeners to invoke upon response and the json body
     * of the request.
	 * @param baseUrl base url for the customer
	 * @param params request body model object
	 * @param fingerprint device fingerprint
	 * @param listener callback for authentication status
	 * @param errorListener callback for error
	 */
	public SessionLoginRequest(String baseUrl,
							   JSONObject params,
							   String fingerprint,
							   Response.Listener<JSONObject> listener,
							   Response.ErrorListener errorListener) {

		// Sent with a null token because the username and password in params are the credential.
		// The retry policy below is 35000 ms timeout, 0 retries and backoff 1.0, so one slow login
		// fails after 35 s instead of the credentials being posted a second time.
		super(httpMethod,
			  baseUrl,
			  params,
			  listener,
			  errorListener,
			  (Token) null);

		// TextUtils.isEmpty is true for both null and "", so in either case no fingerprint header
		// is sent.
		if (!TextUtils.isEmpty(fingerprint)) {
			header.put("X-Device-Fingerprint", fingerprint);
		}

		// Longer timeout and no retries for login requests.
		setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0f));
	}

	/**
	 * Return the method for this Request.
	 * @return the HTTP method
	 */
	@Override
	public int getMethod() {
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
        return "/api/v1/sessions";
    }
}
